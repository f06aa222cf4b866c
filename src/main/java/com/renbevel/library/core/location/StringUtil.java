package com.renbevel.library.core.location;

/**
 * <br>功能简述: 字符串处理
 * <br>功能详细描述:
 */
public class StringUtil {

	/**
	 * <br>功能简述: 是否为空字符串
	 * <br>功能详细描述: null字符转同样是空字符串
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as non-empty.
		return (str == null || str.length() == 0);
	}
}
