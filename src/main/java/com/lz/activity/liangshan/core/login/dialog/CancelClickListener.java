/*
 * Dialog button handler that cancels whichever dialog it is attached to. It stores the
 * PaymentService but does not read it when clicked.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final PaymentService owner;

    CancelClickListener(PaymentService paymentService) {
        super();
        this.owner = paymentService;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
