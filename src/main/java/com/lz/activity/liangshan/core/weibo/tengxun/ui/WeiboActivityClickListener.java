/*
 * Dispatches WeiBoActivity's button clicks. Back closes the screen, share_picture toggles the
 * picture panel, change_account forces re-authorization, and send_shareContent starts a
 * SendWeiboTask only when the network is available.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.util.Log;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

class WeiboActivityClickListener implements View.OnClickListener {
    final WeiBoActivity activity;

    WeiboActivityClickListener(WeiBoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:

                activity.finish();
                break;
            case R.id.share_picture:// 分享插图
                // Showing the panel copies picture into picturePath. Hiding it leaves picturePath
                // set, and SendWeiboTask then skips the image because the panel is INVISIBLE.
                if (activity.pictureControl.getVisibility() == View.VISIBLE) {
                    activity.pictureControl.setVisibility(View.INVISIBLE);

                } else {
                    activity.pictureControl.setVisibility(View.VISIBLE);
                    activity.picturePath = activity.picture;
                }
                break;

            case R.id.change_account: {
                activity.authorize(activity.context, true);
            }
            break;

            case R.id.send_shareContent:
                if (!FileUtils.isNetworkAvailable(activity.context)) {
                    ToastUtil.showToast(activity.context, R.string.loadServiceDatasError);
                    // With no network, only a toast is shown; the send button stays enabled.
                    break;
                }
                String[] share = {activity.content, activity.picturePath};
                new SendWeiboTask(activity).execute(share);
                // The button is disabled right after execute so another tap cannot start a second
                // send; SendWeiboCallback re-enables it when the result arrives.
                activity.sendButton.setEnabled(false);
                break;
        }

        Log.i("MainActivity", "");
    }
}
