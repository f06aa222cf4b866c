/*
 * Back button of the write/forward screen: clears WeiboQQListCommentActivity.appendMode, so the
 * list's next delivered page goes to mergeOlderData, then closes the screen.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final WeiboQQWriteAndReport report;

    ReportClickListener(WeiboQQWriteAndReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        WeiboQQListCommentActivity.appendMode = false;
        report.finish();
    }
}
