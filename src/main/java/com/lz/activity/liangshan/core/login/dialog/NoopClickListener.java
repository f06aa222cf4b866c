/*
 * Dialog button handler whose click does nothing beyond the dialog's own built-in behaviour. The
 * PaymentService reference is stored but never read.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener{
    final PaymentService owner;

    NoopClickListener(PaymentService paymentService) {
        super();
        this.owner = paymentService;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
