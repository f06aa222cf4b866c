/*
 * Requests the timeline items that follow the last visible row, then closes the load-more footer.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

/**
 * 加载更多数据线程 滑动到listview最后一个finish
 *
 */
class LoadMoreRunnable implements Runnable {
    final WeiboQQBrowseActivity activity;

    LoadMoreRunnable(WeiboQQBrowseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // With an empty list there is nothing to page from, so only the footer is closed.
        if (activity.listView.getAdapter() == null
                || activity.listView.getAdapter().getCount() == 0) {
            activity.pullToRefreshView.onLoadMoreComplete();
            return;
        }
        // Setting this to true makes BrowseHandler pass the next result to appendData.
        WeiboQQBrowseActivity.isRefresh = true;
        // 最后一条数据的时间戳和tid
        QQUserTimeLineInfo info = (QQUserTimeLineInfo) activity.listView
                .getAdapter().getItem(
                        activity.listView.getAdapter().getCount() - 1);
        long ftime = info.timestamp;
        long tid = info.tweetId;
        // The last row's timestamp and tweetId bound the request, with 1 as the third argument;
        // RefreshRunnable passes 2 and the reload after login passes 0, 0, 0.
        activity.loadTimeline(ftime, tid, 1);
        activity.pullToRefreshView.onLoadMoreComplete();
    }
}
