/*
 * Pull-to-refresh action for the browse timeline. It passes the first row's timestamp and tweetId
 * to loadTimeline with 2, then closes the refresh header.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

/**
 * 刷新数据线程 增加数据finish
 *
 */
class RefreshRunnable implements Runnable {
    final WeiboQQBrowseActivity activity;

    RefreshRunnable(WeiboQQBrowseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Setting this to false makes BrowseHandler route the result to mergeOlderData.
        WeiboQQBrowseActivity.isRefresh = false;

        // 第一条数据的时间戳和tid
        QQUserTimeLineInfo info = (QQUserTimeLineInfo) activity.listView
                .getAdapter().getItem(0);
        long ftime = info.timestamp;
        long tid = info.tweetId;
        activity.loadTimeline(ftime, tid, 2);
        activity.pullToRefreshView.onRefreshComplete();
    }
}
