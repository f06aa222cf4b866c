/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

class EmptyPlaceholder {
}
