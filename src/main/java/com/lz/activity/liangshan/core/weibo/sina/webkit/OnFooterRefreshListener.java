/*
 * Callback that PullToRefreshView calls once a long enough upward pull ends.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

/**
 * 上拉加载更多回调。
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
