/*
 * Offers static logging methods that all do nothing, though callers still build their message
 * strings.
 */
package com.renbevel.library.core.location;

/**
 * 日志输出类，向外提供静态方法；当前不输出任何日志。
 */

public class Logger {
	public static void verbose(String msg) {
	}
	public static void debug(String msg) {
	}
	public static void info(String msg) {
	}
	public static void warn(String msg) {
	}
}
