/*
 * Static text helpers for the Tencent timeline. Timestamps in seconds become Chinese relative or
 * absolute dates, and strings are URL-encoded. The stored authorization time and lifetime decide
 * whether the login has expired.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.content.Context;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TextUtil {

	/**
	 * 返回与当前时间的关系
	 * 
	 * @param unixtime
	 * @return
	 */
	public static String formatRelativeTime(long unixtime) {
		// Seconds elapsed since the post; a time in the future gives a negative value and falls
		// through to "刚刚". For example, 7200 gives "2小时前", and exactly 3600 gives "60分钟前".
		long result = System.currentTimeMillis() / 1000 - unixtime;
		String time = "";
		if (result > 86400) {// 一天
			time = result / 86400 + "天前";

			// The day count is parsed back out of the text: 400000 seconds gives 4 and stays
			// relative, while 500000 gives 5 and switches to a full date.
			int days = Integer.parseInt(time.substring(0, time
					.lastIndexOf("天")));
			if (days > 4) {// 4天前的直接显示日期

				time = TextUtil.formatAbsoluteDate(unixtime);
			}
		} else if (result > 3600) {// 一小时以前
			time = result / 3600 + "小时前";
		} else if (result > 60) {// 一分钟以前
			time = result / 60 + "分钟前";
		} else {
			time = "刚刚";
		}
		return time;
	}

	/*
	 * 判断是否为空
	 * */
	public static boolean isEmpty(String str) {
		if (str == null || str.equals(""))
			return true;
		return false;
	}

	/**
	 * 返回特定格式的发表日期
	 * 
	 * @param unixtime
	 * @return
	 */
	public static String formatAbsoluteDate(long unixtime) {
		SimpleDateFormat sdm;
		Date currday = new Date();
		Date day = new Date(unixtime * 1000);
		// The year is left out only when the post falls in the current year, both judged in the
		// default time zone.
		if (day.getYear() == currday.getYear()) {
			sdm = new SimpleDateFormat("MM月dd日 HH:mm");
		} else {
			sdm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		}
		return sdm.format(day);
	}

	/**
	 * 将字符串转为utf-8编码的URL
	 * 
	 * @param value
	 * @return
	 */
	public static String urlEncode(String value) {
		try {
			// Null gives an empty string rather than an exception.
			return (value == null) ? "" : URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 判断腾讯微博授权是否过期：AUTHORIZETIME + EXPIRES_IN（秒）早于当前时间时为 true；
	 * 没有保存有效期时视为未过期。
	 */
	public static boolean isAuthExpired(Context context) {
		String authorizeTime = TencentAuthHelper.getValue(context, "AUTHORIZETIME");
		String expiresIn = TencentAuthHelper.getValue(context, "EXPIRES_IN");
		if (isEmpty(expiresIn) || isEmpty(authorizeTime))
			return false;
		try {
			return Long.parseLong(authorizeTime) + Long.parseLong(expiresIn) < System.currentTimeMillis() / 1000;
		} catch (NumberFormatException e) {
			// A value that doesn't parse as a long counts as not expired, the same as a missing
			// one.
			return false;
		}
	}

	/**
	 * 分享链接的短地址。没有可用的短链接服务，原样返回链接。
	 */
	public static String shortenUrl(String url) {
		return url;
	}
}
