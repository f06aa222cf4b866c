/*
 * Positive-button handler of the login dialog. It reads the username and password from the
 * inflated layout and rejects empty input with a toast. Otherwise it shows a progress dialog and
 * starts an AuthThread with the two credentials.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

class LoginConfirmListener implements android.content.DialogInterface.OnClickListener {
    final PaymentService owner;
    final View view;
    final Context context;

    LoginConfirmListener(PaymentService paymentService, View loginDialogLayout, Context context) {
        super();
        this.owner = paymentService;
        this.view = loginDialogLayout;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String username = ((EditText) view.findViewById(R.id.username_edit))
                .getText().toString();
        String password = ((EditText) view.findViewById(R.id.password_edit))
                .getText().toString();
        // If either field is empty, the method stops here with a toast and makes no network call.
        // For example, user "alice" with a blank password ends at this branch.
        if (username == null || username.equals("") || password == null
                || password.equals("")) {
            Toast.makeText(context, "用户名或密码不可为空。", 500).show();
        } else {
            // 向服务器发送登录验证
            ProgressDialog progressDialog = FileUtils.showProgressDialogWithText(context, "提示", "用户认证中...",
                    false, false);
            // The check moves to a separate thread so onClick returns at once. The thread gets
            // this listener, which lets it reach the owner and the context.
            AuthThread thread = new AuthThread(this,
                    username, password, progressDialog);
            thread.start();
        }
    }

}
