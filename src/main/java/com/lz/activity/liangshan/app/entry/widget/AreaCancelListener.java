/*
 * Click handler that closes its AreaPickerDialog without reporting any choice to the dialog's
 * selection listener.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class AreaCancelListener implements android.view.View.OnClickListener {
	final AreaPickerDialog owner;

	AreaCancelListener(AreaPickerDialog areapickerdialog) {
		owner = areapickerdialog;
	}

	@Override
	public void onClick(View view) {
		owner.dismiss();
	}
}
