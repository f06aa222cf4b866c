/*
 * Posts a Tencent Weibo status for WeiBoActivity in the background. onPreExecute checks
 * authorization first: if it has expired, the task re-authorizes and cancels itself; otherwise it
 * shows a progress dialog. doInBackground then sends the edit box text, with or without the chosen
 * image, and attaches the device location when one is known. The outcome reaches the UI through
 * SendWeiboCallback. Callers pass two strings: the share text and the image path.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TextUtil;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.FileUtils;

class SendWeiboTask extends AsyncTask<String, Integer, String> {
    final WeiBoActivity activity;
    /**
     * This is never reassigned, so doInBackground returns it unchanged; the real outcome arrives
     * only through the callback.
     */
    String result = "";
    String text;
    String imagePath;
    /**
     * Each task builds its own callback around itself, which is how the callback reaches the
     * activity.
     */
    HttpCallback callback = new SendWeiboCallback(this);

    SendWeiboTask(WeiBoActivity activity) {
        this.activity = activity;
    }

    protected String sendShare(String... param) {
        text = param[0];
        imagePath = param[1];
        // Both stay 0 when no location is available, and those zeros are sent as they are.
        double longitude = 0, latitude = 0;
        Location mLocation = TencentAuthHelper.getLocation(activity.context);
        if (mLocation != null) {
            longitude = mLocation.getLongitude();
            latitude = mLocation.getLatitude();
        }
        // Logged before any send, so this shows the suffix left from an earlier send, not the one
        // computed below.
        Log.v("weiboSHortUrl:", activity.urlSuffix);
        // The image is used only when the path is non-blank and the picture panel is not
        // INVISIBLE, the state the share_picture toggle sets when hiding it.
        if (imagePath != null
                && !imagePath.trim().equals("")
                && activity.pictureControl.getVisibility() != View.INVISIBLE) {
            if (imagePath != null) {
                // The posted body comes from contentEdit, not from param[0]; text is only searched
                // for "http".
                if (text.indexOf("http") == -1) {
                    activity.apiClient.sendWeiboWithImage(activity.context,
                            activity.contentEdit.getText().toString(),
                            "json", longitude, latitude, BitmapUtils
                                    .loadPathBitmap(imagePath), 0,
                            0, callback, null, 4);
                } else {
                    activity.urlSuffix = TextUtil
                            .shortenUrl(text.substring(text
                                    .indexOf("http")));

                    activity.apiClient.sendWeiboWithImage(activity.context,
                            activity.contentEdit.getText()
                                    + activity.urlSuffix, "json", longitude,
                            latitude, BitmapUtils.loadPathBitmap(imagePath), 0,
                            0, callback, null, 4);
                }

            }
        } else {

            // This is the text-only path, with the same "http" rule as the image branch.
            if (text.indexOf("http") == -1) {
                activity.apiClient.sendWeibo(activity.context,
                        activity.contentEdit.getText().toString(),
                        "json", longitude, latitude, 0, 0,
                        callback, null, 4);

            } else {
                activity.urlSuffix = TextUtil
                        .shortenUrl(text.substring(text
                                .indexOf("http")));

                activity.apiClient.sendWeibo(activity.context,
                        activity.contentEdit.getText() + activity.urlSuffix,
                        "json", longitude, latitude, 0, 0,
                        callback, null, 4);
            }

        }

        return result;
    }

    @Override
    protected String doInBackground(String... param) {
        return this.sendShare(param);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 判断是否需要重新授权
        if (TextUtil.isAuthExpired(activity)) {
            activity.authorize(activity.context, true);
            this.cancel(true);
        } else {
            activity.progressDialog = FileUtils.showProgressDialog(
                    activity.context,
                    R.string.tip,
                    R.string.share_loading);
        }
    }

}
