/*
 * On click, opens the status's own image through the activity's openPicture, using info.image with
 * "/460" appended, so "x" becomes "x/460".
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

class DiscussImageListener implements View.OnClickListener {
    final WeiboQQDiscussActivity activity;
    final QQUserTimeLineInfo info;

    DiscussImageListener(WeiboQQDiscussActivity activity, QQUserTimeLineInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void onClick(View v) {
        String imageUrl = info.image + "/460";
        if (imageUrl != null) {
            activity.openPicture(imageUrl);
        }
    }
}
