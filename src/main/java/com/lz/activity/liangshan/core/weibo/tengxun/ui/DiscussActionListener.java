/*
 * Handles the two action buttons on the discuss screen for one status. R.id.pinglun opens
 * WeiboQQListCommentActivity. R.id.zhuanfaCount opens WeiboQQWriteAndReport with "zhuangfa" set to
 * true. Both pass the status as the Parcelable "statuse", and any other view id does nothing.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

class DiscussActionListener implements View.OnClickListener {
    final WeiboQQDiscussActivity activity;
    /**
     * Unlike the activity field, this one is not final, so the status can be replaced after
     * construction.
     */
    QQUserTimeLineInfo info;

    public DiscussActionListener(WeiboQQDiscussActivity activity, QQUserTimeLineInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pinglun:
                Intent intent = new Intent(activity.context,
                        WeiboQQListCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("statuse", info);
                intent.putExtras(bundle);
                activity.context.startActivity(intent);
                break;
            case R.id.zhuanfaCount:
                Intent intent_zhuanfa = new Intent(activity.context,
                        WeiboQQWriteAndReport.class);
                // This reuses the bundle variable declared in the pinglun case; all switch cases
                // share one scope in Java, which is also why the second intent needs a different
                // name.
                bundle = new Bundle();
                bundle.putParcelable("statuse", info);
                intent_zhuanfa.putExtras(bundle);
                intent_zhuanfa.putExtra("zhuangfa", true);
                activity.context.startActivity(intent_zhuanfa);
                break;
            default:
                break;
        }

    }
}
