/*
 * Negative-button handler for the registration dialog that uses reflection to restore the dialog's
 * private mShowing flag.
 */
package com.lz.activity.liangshan.core.login.dialog;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class KeepDialogOpenListener implements android.content.DialogInterface.OnClickListener {
    final RegisterClickListener parent;

    KeepDialogOpenListener(RegisterClickListener registerClickListener) {
        super();
        this.parent = registerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Looks up mShowing on the dialog's superclass and writes true, undoing the false that
            // RegisterConfirmListener writes there. Any reflection failure is only printed.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
