/*
 * Callback that PullToRefreshView calls once a long enough downward pull ends.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

/**
 * 下拉刷新回调。
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(PullToRefreshView view);
}
