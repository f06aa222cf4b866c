/*
 * Loads the comments that follow the last row now shown, then closes the load-more indicator.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

class CommentLoadMoreRunnable implements Runnable {
    final WeiboQQListCommentActivity activity;

    CommentLoadMoreRunnable(WeiboQQListCommentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // With no adapter or no rows there is no last item to page from, so only the indicator is
        // closed.
        if (activity.listView.getAdapter() == null
                || activity.listView.getAdapter().getCount() == 0) {
            activity.refreshView.onLoadMoreComplete();
            return;
        }
        // This static flag is true here and false in CommentRefreshRunnable, and it is set before
        // loadComments runs.
        WeiboQQListCommentActivity.appendMode = true;
        // 最后一条数据的时间戳
        QQUserTimeLineInfo info = (QQUserTimeLineInfo) activity.listView
                .getAdapter().getItem(
                        activity.listView.getAdapter().getCount() - 1);
        long ftime = info.timestamp;
        long stime = info.tweetId;
        // The last row's timestamp and tweetId are passed with 1 as the mode, the same value
        // LoadMoreRunnable gives for the timeline.
        activity.loadComments(activity.statusId, 1, ftime, stime);
        activity.refreshView.onLoadMoreComplete();
    }

}
