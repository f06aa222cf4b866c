/*
 * Declares another package-private class that has no members.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

class EmptyUtil {
}
