/*
 * Read-permission states, plus the string form used when one is stored.
 */
package com.lz.activity.liangshan.core.permission;

/**
 * 阅读权限状态
 */
public enum LoginPermission {
	/** 未登录 */
	none,
	/** 正在验证阅读权限 */
	verifying,
	/** 已登录，未付费 */
	loginNoPermission,
	/** 已登录，已付费 */
	loginHasPermission;

	/**
	 * 保存到系统属性（如 dzzqRead）时使用的值
	 */
	public static String toPropertyValue(LoginPermission permission) {
		// A null permission gives null instead of throwing; otherwise the constant's name, e.g.
		// "verifying".
		return permission == null ? null : permission.name();
	}
}
