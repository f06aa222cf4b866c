/*
 * Reloads comments relative to the first row, using its timestamp and tweetId with mode 2, then
 * closes the pull-to-refresh indicator.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;
import com.lz.activity.liangshan.core.weibo.tengxun.util.QQCommentAdapter;

class CommentRefreshRunnable implements Runnable {
    final WeiboQQListCommentActivity activity;

    CommentRefreshRunnable(WeiboQQListCommentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        WeiboQQListCommentActivity.appendMode = false;
        // This requires a QQCommentAdapter with at least one item already in the list; nothing
        // here checks for an empty list.
        QQUserTimeLineInfo info = (QQUserTimeLineInfo) ((QQCommentAdapter) activity.listView
                .getAdapter()).getItem(0);
        long ftime = info.timestamp;
        long stime = info.tweetId;
        activity.loadComments(activity.statusId, 2, ftime, stime);

        activity.refreshView.onRefreshComplete();
    }

}
