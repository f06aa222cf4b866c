/*
 * Opens WeiboQQWriteAndReport for the status held by this listener. The status goes in as the
 * Parcelable "statuse", and the boolean extra "zhuangfa" is set to false.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

class CommentForwardListener implements View.OnClickListener {
    final WeiboQQListCommentActivity activity;
    final QQUserTimeLineInfo info;

    CommentForwardListener(WeiboQQListCommentActivity activity, QQUserTimeLineInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.context,
                WeiboQQWriteAndReport.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("statuse", info);
        intent.putExtras(bundle);
        // DiscussActionListener passes true under this key to the same screen, so this flag is
        // what tells the two launches apart.
        intent.putExtra("zhuangfa", false);
        activity.context.startActivity(intent);
    }
}
