/*
 * Closes the authorization web view activity when the bound view is clicked.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

// 添加绑定服务事件监听
class FinishClickListener implements View.OnClickListener {
    final WebViewAuthorActivity activity;

    FinishClickListener(WebViewAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
