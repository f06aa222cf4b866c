/*
 * Click handler that shows a non-cancelable progress dialog, then hands authentication to a
 * LoginThread so the work runs off the calling thread.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lz.activity.liangshan.core.util.FileUtils;

import java.util.List;

class LoginClickListener implements android.content.DialogInterface.OnClickListener {
    final PaymentService owner;
    final Context context;
    final List items;

    LoginClickListener(PaymentService paymentService, Context context, List items) {
        super();
        this.owner = paymentService;
        this.context = context;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressDialog progressDialog = FileUtils.showProgressDialogWithText(context, "提示", "用户认证中...",
                false, false);
        // The thread receives this listener, which gives it the context and items, along with the
        // click's which value and the progress dialog.
        LoginThread loginThread = new LoginThread(this, which, progressDialog);
        loginThread.start();
    }

}
