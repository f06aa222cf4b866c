/*
 * Applies a parsed comment timeline to the comment list on the handler's thread. A non-empty
 * result hides the empty-data hint. On first delivery it installs a new QQCommentAdapter; when the
 * list already has one, it passes the data to appendData or mergeOlderData, depending on the
 * shared static appendMode flag. A null or empty result refreshes the hint text instead.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;
import com.lz.activity.liangshan.core.weibo.tengxun.util.QQCommentAdapter;

class CommentListHandler extends Handler{
    final WeiboQQListCommentActivity activity;

    CommentListHandler(WeiboQQListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QQUserTimeLineData timeline = (QQUserTimeLineData) msg.obj;
        // msg.what is not inspected, so any message counts as "no data" when its obj is null or
        // has a null or empty infoList.
        if (timeline != null && timeline.infoList != null && timeline.infoList.size() != 0) {
            // 隐藏先前的空数据提示
            TextView emptyView = activity.showEmptyHint();
            emptyView.setVisibility(View.GONE);

            // 评论列表的Adapter尚未创建
            if (activity.listView.getAdapter() == null) {
                QQCommentAdapter commentAdapter = new QQCommentAdapter(
                        activity.context, timeline);
                activity.listView.setAdapter(commentAdapter);
            } else {
                // 追加列表

                QQCommentAdapter commentAdapter = (QQCommentAdapter) activity.listView.getAdapter();

                if (WeiboQQListCommentActivity.appendMode) {
                    commentAdapter.appendData(timeline);
                } else {
                    commentAdapter.mergeOlderData(timeline);
                }

            }
        } else {
            // 显示空数据提示
            activity.showEmptyHint();
        }
    }
}
