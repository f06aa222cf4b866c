/*
 * StatusApi sends the ordinal, 0 to 4 in declaration order, as the feature parameter.
 */
package com.lz.activity.liangshan.core.weibo.sina.a;

/**
 * 加精筛选
 */
public enum FeatureType {
	ALL,
	ORIGINAL,
	PICTURE,
	VIDEO,
	MUSICE
}
