/*
 * Processes the QQ login results that QQAuthListener posts, where what 0 means success, 1 error
 * and 2 cancel. Success saves the session through AccountHelper, shows a toast and passes the JSON
 * on. An error shows a dialog with the SDK message and detail. Each case then calls the owner's
 * callback if one was given.
 */
package com.lz.activity.liangshan.core.weibo.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQAuthHandler extends Handler {
    final QQAuthListener owner;

    QQAuthHandler(QQAuthListener owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                JSONObject values = (JSONObject) msg.obj;
                AccountHelper.saveSession(values, owner.context);
                // The cast requires the listener's context to be an Activity.
                ToastUtil.showToast((Activity) owner.context, "登录成功");
                if (owner.callback != null) {
                    owner.callback.onComplete(values);
                }
                break;

            case 1:
                UiError e = (UiError) msg.obj;
                FileUtils.showMessageDialog(owner.context, "errorMsg:" + e.errorMessage + "errorDetail:" + e.errorDetail, "onError");
                if (owner.callback != null) {
                    owner.callback.onError(e);
                }
                break;

            case 2:
                if (owner.callback != null) {
                    owner.callback.onCancel();
                }
                break;

        }
    }
}
