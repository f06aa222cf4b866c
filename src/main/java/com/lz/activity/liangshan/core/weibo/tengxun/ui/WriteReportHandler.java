/*
 * Turns result codes for the write/forward screen into toasts. Codes 2 (comment posted) and 1
 * (repost) close the screen after the toast. Code 3 keeps it open with an error message, and any
 * other code does nothing.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.core.util.ToastUtil;

class WriteReportHandler extends Handler{
    final WeiboQQWriteAndReport report;

    WriteReportHandler(WeiboQQWriteAndReport report) {
        this.report = report;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 添加评论成功
        if (msg.what == 2) {
            ToastUtil.showToast(report.context, "评论成功");
            report.finish();
        } else if (msg.what == 1) {
            ToastUtil.showToast(report.context, "转发成功");
            report.finish();
        } else if (msg.what == 3) {
            ToastUtil.showToast(report.context, "发送错误!");
        }
    }
}
