/*
 * Confirm-button handler of the registration dialog. It checks three text fields in a fixed order
 * and reports the first failure as a short toast. If all checks pass, it shows a progress dialog
 * and starts a RegisterThread. Before any check, it clears the dialog's private mShowing flag by
 * reflection. RegisterThread sets the flag back to true only after a successful registration, and
 * KeepDialogOpenListener sets it back on cancel.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PatternUtils;

import java.lang.reflect.Field;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final RegisterClickListener parent;
    final View view;

    RegisterConfirmListener(RegisterClickListener paymentService, View view) {
        super();
        this.parent = paymentService;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Writes false into mShowing on the dialog's superclass. If reflection fails, the
            // error is printed and the checks still run.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String username = ((EditText) view.findViewById(R.id.reg_username_edit))
                .getText().toString();
        String password = ((EditText) view.findViewById(R.id.reg_password_edit))
                .getText().toString();
        String passwordConfirm = ((EditText) view
                .findViewById(R.id.reg_password_confirm_edit)).getText().toString();
        System.out.println("register dialog : " + (parent.owner.dialog == null));
        // Only the first failing check is reported. The order is: an empty field, the username
        // length, the password length, the username pattern, and finally whether the passwords
        // match.
        if (username == null || username.equals("") || password == null
                || password.equals("") || passwordConfirm == null
                || passwordConfirm.equals("")) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(parent.context, "输入不完整，请重新输入。", 0).show();
        } else if (username.length() < 6 || username.length() > 16) {
            Toast.makeText(parent.context, "注册失败，用户名长度为6-16个字符、数字、下划线组合。",
                    0).show();
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(parent.context, "注册失败，密码长度为6-16个字符、数字、下划线组合。", 0)
                    .show();
        } else if (!PatternUtils.isValidUsername(username)) {
            Toast.makeText(parent.context, "注册失败，用户名只能为字符、数字、下划线组合。",
                    0).show();
        } else if (!password.equals(passwordConfirm)) {
            Toast.makeText(parent.context, "注册失败，两次输入的密码不同。", 0).show();
        } else {
            // 发送注册请求
            ProgressDialog progressDialog = FileUtils
                    .showProgressDialogWithText(parent.context, "提示", "用户注册中...",
                            false, false);
            // The registration dialog itself is passed along so the thread can reset mShowing once
            // the server accepts the account.
            RegisterThread registerThread = new RegisterThread(this, username, password, progressDialog, dialog);
            registerThread.start();
        }
    }

}
