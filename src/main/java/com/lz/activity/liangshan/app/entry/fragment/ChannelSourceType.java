package com.lz.activity.liangshan.app.entry.fragment;

/**
 * 数据来源
 */
public enum ChannelSourceType {
    /**
     * Stored in fragment arguments by ordinal, so the order of these constants matters.
     */
    channel,// 频道
    topic// 专题
}
