/*
 * Click handler that builds the registration dialog from the user_register layout, shows it, and
 * stores it in the owner's dialog field so later handlers can reach it.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.lz.activity.liangshan.R;

class RegisterClickListener implements android.content.DialogInterface.OnClickListener{
    final PaymentService owner;
    final LayoutInflater inflater;
    final Context context;

    RegisterClickListener(PaymentService paymentService,
                          LayoutInflater inflater, Context context) {
        super();
        this.owner = paymentService;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        View loginDialogLayout = inflater.inflate(R.layout.user_register, null);
        // The confirm button gets RegisterConfirmListener with this listener and the inflated
        // view, so it can read the fields and reach the owner and context. The cancel button gets
        // KeepDialogOpenListener.
        owner.dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle("注册")
                .setView(loginDialogLayout)
                .setPositiveButton(R.string.sure,
                        new RegisterConfirmListener(this, loginDialogLayout))
                .setNegativeButton("取消", new KeepDialogOpenListener(this))
                .create();
        // This replaces any dialog the owner held before. RegisterThread later checks this field
        // to dismiss it.
        owner.dialog.show();
    }

}
