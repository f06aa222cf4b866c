/*
 * Click listener that finishes the comment list activity it was given, closing that screen.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {
    final WeiboQQListCommentActivity activity;

    CommentCloseListener(WeiboQQListCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
