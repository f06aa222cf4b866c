/*
 * Checks a newly entered username and password against the remote service on a background thread,
 * then reports the outcome on that same thread. The remote call runs first and a passing account
 * is saved locally. Only then is a Looper prepared so toasts and dialogs can be shown. Success
 * stores the credentials in system properties and records either read permission or a pending
 * payment for the owner's current paper. Failure reopens the login dialog.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.db.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The parent supplies the context and the owner, whose remote service, paper, paidItems and
 * pendingOrders are read and changed.
 */
class AuthThread extends Thread{
    final LoginConfirmListener parent;
    final String username;
    final String password;
    final ProgressDialog dialog;

    AuthThread(LoginConfirmListener loginConfirmListener, String username, String password, ProgressDialog progressDialog) {
        super();
        this.parent = loginConfirmListener;
        this.username = username;
        this.password = password;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        User user = new User(username, password, 0);
        Map map = this.parent.owner.remote.fetchPaperResult(this.parent.context, user,
                this.parent.owner.paper);
        // A result passes when the map is non-empty and its "result" entry is missing or empty.
        // For example, {"result":"", "isLevel":"1"} passes, while {"result":"x"} or an empty map
        // fails.
        if (map != null && map.size() != 0 && (map.get("result") == null
                || map.get("result").toString().equals(""))) {
            user.setStatus(0);
            // 保存到本地
            this.parent.owner.remote.saveUser(user);
        }
        // A Toast needs a Looper on the calling thread, so one is prepared before any UI call.
        Looper.prepare();
        dialog.dismiss();
        if (map == null || map.size() == 0 || (map.get("result") != null
                && !map.get("result").toString().equals(""))) {
            Toast.makeText(this.parent.context, "认证失败！", 500).show();
            this.parent.owner.showLoginDialog(this.parent.context);
        } else {
            System.setProperty("wendaoUsername", username);
            System.setProperty("wendaoPassword", password);
            System.setProperty("userId", map.get("userId").toString());
            // An isLevel of "1" grants reading and "0" leads to payment. Any other value shows no
            // toast and changes no permission.
            if (map.get("isLevel").toString().equals("1")) {
                Toast.makeText(this.parent.context, "认证成功，请继续您的阅读！",
                        500).show();
                // The plate number is added to this paper's list in paidItems, and a one-element
                // list is created the first time.
                if (this.parent.owner.paidItems.get(this.parent.owner.paper.getId()) == null) {
                    List list = new ArrayList();
                    list.add(this.parent.owner.paper.getPlateNum());
                    this.parent.owner.paidItems.put("" + this.parent.owner.paper.getId(),
                            list);
                } else {
                    ((List) this.parent.owner.paidItems.get(this.parent.owner.paper.getId())).add(this.parent.owner.paper
                            .getPlateNum());
                }

                this.parent.owner.pendingOrders.put("" + this.parent.owner.paper.getId(),
                        LoginPermission.loginHasPermission);
            } else if (map.get("isLevel").toString().equals("0")) {
                Toast.makeText(this.parent.context, "认证成功，请付费后继续阅读！",
                        500).show();
                this.parent.owner.pendingOrders.put("" + this.parent.owner.paper.getId(),
                        LoginPermission.loginNoPermission);
                this.parent.owner.showPaymentOptions(this.parent.context);
            }

        }
        // This call blocks so that queued toast messages are delivered, and it returns only if the
        // looper is quit.
        Looper.loop();
    }

}
