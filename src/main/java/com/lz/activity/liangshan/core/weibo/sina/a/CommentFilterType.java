/*
 * Three comment filter values: ALL, ATTENTIONS and STRANGER.
 */
package com.lz.activity.liangshan.core.weibo.sina.a;

/**
 * 评论过滤器
 */
public enum CommentFilterType {
	ALL,
	ATTENTIONS,
	STRANGER
}
