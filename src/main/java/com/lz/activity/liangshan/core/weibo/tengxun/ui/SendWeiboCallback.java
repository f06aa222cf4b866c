/*
 * Handles the send result. It always dismisses the progress dialog and re-enables the send button,
 * then shows send_failed or send_sucess, finishing WeiBoActivity only on success.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.ModelResult;

class SendWeiboCallback implements HttpCallback {
    final SendWeiboTask task;

    SendWeiboCallback(SendWeiboTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object retValue) {
        task.activity.progressDialog.dismiss();
        task.activity.sendButton.setEnabled(true);
        // A null result only restores the dialog and button; no toast is shown.
        if (retValue != null) {
            ModelResult jsonRet = (ModelResult) retValue;
            // An error result and a non-error result that is not a success both lead to the same
            // failure toast.
            if (jsonRet.isError()) {
                ToastUtil.showToast(task.activity.context, R.string.send_failed);
            } else {
                if (jsonRet.isSuccess()) {
                    ToastUtil.showToast(task.activity.context, R.string.send_sucess);
                    task.activity.finish();
                } else {
                    ToastUtil.showToast(task.activity.context, R.string.send_failed);
                }
            }
        }
    }

}
