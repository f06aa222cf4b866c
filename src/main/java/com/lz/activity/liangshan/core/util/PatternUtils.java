/*
 * Checks strings against regular expressions, including a fixed rule for user names.
 */
package com.lz.activity.liangshan.core.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本类用来检测用户名
 */
public class PatternUtils {

	private static String sensitiveWordKey = "sensitivityWord";

	private static String sensitiveAllTextKey = "sensitivityWord_allText";

	/**
	 * Accepts 6 to 16 characters: a letter or digit, then letters, digits or underscores;
	 * "ab_1234" passes, "_abc123" and "abc12" fail.
	 */
	public static boolean isValidUsername(String name) {
		return matches("^[a-z0-9A-Z][a-zA-Z0-9_]{5,15}$", name);
	}

	/**
	 * 根据regex的正则表达式,检查字符串input是否匹配 判断是否匹配
	 * 
	 * @param regex
	 *            指定的正则表达式
	 * @param input
	 *            指定的字符串
	 * @return 匹配, 返回true, 否则返回false
	 */
	public static boolean matches(String regex, String input) {
		// Null or empty regex or input returns false without compiling, so empty input never
		// matches.
		if (regex == null || "".equals(regex) || input == null
				|| "".equals(input)) {
			return false;
		} else {
			// The pattern is compiled anew on every call.
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(input);
			return m.matches();
		}
	}
}
