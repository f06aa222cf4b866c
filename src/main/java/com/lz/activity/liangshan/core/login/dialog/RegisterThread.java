/*
 * Background thread that submits a new User to the owner's remote service and then reports the
 * outcome on the same thread. On success it restores the registration dialog's mShowing flag and
 * dismisses the owner's dialog. It then stores the credentials as system properties and opens the
 * login dialog. On failure it only shows a toast.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.core.db.bean.User;

import java.lang.reflect.Field;

class RegisterThread extends Thread{
    final RegisterConfirmListener parent;
    final String username;
    final String password;
    final ProgressDialog dialog;
    final DialogInterface dialogInterface;

    RegisterThread(RegisterConfirmListener registerConfirmListener, String username, String password, ProgressDialog progressDialog, DialogInterface dialog) {
        super();
        this.parent = registerConfirmListener;
        this.username = username;
        this.password = password;
        this.dialog = progressDialog;
        this.dialogInterface = dialog;
    }

    @Override
    public void run() {
        User user = new User(username, password, 2);
        // The remote call blocks this thread rather than the UI thread, and its boolean result
        // selects the branch below.
        boolean result = parent.parent.owner.remote.remoteValidate(parent.parent.context,
                user);

        // A looper is prepared so this non-UI thread can create toasts and dialogs. Looper.loop at
        // the end then runs this thread's message queue, so run does not return while the looper
        // is active.
        Looper.prepare();
        dialog.cancel();

        if (result) {
            try {
                Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialogInterface, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(parent.parent.context, "注册成功，请登录。", 0).show();
            // Dismisses the dialog only when one is stored and currently showing.
            if (parent.parent.owner.dialog != null && parent.parent.owner.dialog.isShowing())
                parent.parent.owner.dialog.dismiss();
            // The credentials become process-wide system properties that any code in this process
            // can read, and they are set before the login dialog opens.
            System.setProperty("regUsername", username);
            System.setProperty("regPassword", password);
            parent.parent.owner.showLoginDialog(parent.parent.context);
        } else {
            Toast.makeText(parent.parent.context, "注册失败，请检查网络或存在重复的用户名。", 0)
                    .show();
        }

        Looper.loop();
    }

}
