/*
 * On click, opens the image of the status's original through openPicture, with "/460" appended to
 * its address.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.view.View;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

class DiscussOriginalImageListener implements View.OnClickListener {
    final WeiboQQDiscussActivity activity;
    final QQUserTimeLineInfo info;

    DiscussOriginalImageListener(WeiboQQDiscussActivity activity, QQUserTimeLineInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void onClick(View v) {
        String imageUrl = null;
        // The URL is built only when the original has an image, so an unset image leaves imageUrl
        // null and the click does nothing; info.original itself must be non-null.
        if (info.original.image != null) {
            imageUrl = info.original.image + "/460";
        }
        if (imageUrl != null) {
            activity.openPicture(imageUrl);
        }
    }
}
