/*
 * Dialog button handler that, for any button, asks the owning PaymentService to show its login
 * dialog using the stored context.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.content.Context;
import android.content.DialogInterface;

class ExitLoginListener implements android.content.DialogInterface.OnClickListener {
    final PaymentService owner;
    final Context context;

    ExitLoginListener(PaymentService paymentService, Context context) {
        super();
        this.owner = paymentService;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showLoginDialog(context);
    }

}
