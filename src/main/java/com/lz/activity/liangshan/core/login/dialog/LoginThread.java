/*
 * Signs in again with an account already stored locally and chosen by position from the parent's
 * list, using a background thread. A failed check deletes that stored account and reopens the
 * login dialog. A successful check sets the system properties and replaces the owner's paidItems
 * with the server's "readResult" map. It then records read permission, or a pending payment, for
 * the current paper.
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

class LoginThread extends Thread{
    final LoginClickListener parent;
    final int index;
    final ProgressDialog dialog;

    LoginThread(LoginClickListener parent, int index, ProgressDialog dialog) {
        super();
        this.parent = parent;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The index must fall within parent.items, and the entry there is cast to User.
        User user = (User) parent.items.get(index);
        Map map = parent.owner.remote.fetchPaperResult(parent.context, user,
                parent.owner.paper);
        // Failure means a null or empty map, or a non-empty "result". Only in that case is the
        // stored account deleted.
        if (map == null || map.size() == 0 || (map.get("result") != null
                && !map.get("result").toString().equals(""))) {
            parent.owner.remote.deleteUser(user);
        }

        // The Looper is prepared after the network call so the Toast and dialogs below can run on
        // this thread.
        Looper.prepare();
        dialog.dismiss();
        if (map == null || map.size() == 0 || (map.get("result") != null
                && !map.get("result").toString().equals(""))) {
            Toast.makeText(parent.context, "认证失败！", 500).show();
            parent.owner.showLoginDialog(parent.context);
        } else {
            System.setProperty("wendaoUsername", user.getUsername());
            System.setProperty("wendaoPassword", user.getPassword());
            System.setProperty("userId", map.get("userId").toString());
            // 将服务器端付费列表更新
            parent.owner.paidItems = (Map)map.get("readResult");
            // Because paidItems was just replaced by the server map, the plate number below is
            // added into that map.
            if (map.get("isLevel").toString().equals("1")) {
                Toast.makeText(parent.context, "认证成功，请继续您的阅读！",
                        500).show();
                if (parent.owner.paidItems.get(parent.owner.paper.getId()) == null) {
                    List list = new ArrayList();
                    list.add(parent.owner.paper.getPlateNum());
                    parent.owner.paidItems.put("" + parent.owner.paper.getId(),
                            list);
                } else {
                    ((List) parent.owner.paidItems.get(parent.owner.paper.getId())).add(parent.owner.paper
                            .getPlateNum());
                }
                parent.owner.pendingOrders.put("" + parent.owner.paper.getId(),
                        LoginPermission.loginHasPermission);
            } else if (map.get("isLevel").toString().equals("0")) {
                Toast.makeText(parent.context, "认证成功，请付费后继续阅读！",
                        500).show();
                // Without permission the paper is marked loginNoPermission and the payment options
                // are opened.
                parent.owner.pendingOrders.put("" + parent.owner.paper.getId(),
                        LoginPermission.loginNoPermission);
                parent.owner.showPaymentOptions(parent.context);
            }
        }
        // This call keeps the thread running so the toasts are shown, and it returns only if the
        // looper is quit.
        Looper.loop();
    }

}
