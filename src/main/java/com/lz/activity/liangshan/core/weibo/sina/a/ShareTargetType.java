package com.lz.activity.liangshan.core.weibo.sina.a;

/**
 * 0：不评论；
 * 1：评论本微博；
 * 2：评论原微博；
 * 3：评论给当前微博和原微博
 */
public enum ShareTargetType {
	/**
	 * StatusApi.repost sends the ordinal as is_comment, so this order must stay 0–3 as documented.
	 */
	NONE,
	CUR_STATUSES,
	ORIGAL_STATUSES,
	BOTH
}
