/*
 * Click handler for the area picker's confirm button. It reads both wheels' positions, looks up
 * the chosen district and that district's business circle, reports them, then closes the dialog.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;

class AreaConfirmListener implements android.view.View.OnClickListener {
	final AreaPickerDialog owner;

	AreaConfirmListener(AreaPickerDialog areapickerdialog) {
		owner = areapickerdialog;
	}

	@Override
	public void onClick(View view) {
		// With no districts loaded there is nothing to report, so the dialog just closes.
		if (owner.districts != null && owner.districts.size() != 0) {
			int i = owner.areaWheel.getCurrentItem();
			District district = (District) owner.districts
					.get(owner.areaWheel.getCurrentItem());
			BussinessCicle bussinesscicle = (BussinessCicle) ((District) owner.districts
					.get(i)).businessCircles.get(owner.businessWheel.getCurrentItem());
			owner.areaListener.onDistrictSelected(district, bussinesscicle);
			owner.dismiss();
		} else {
			owner.dismiss();
		}
	}
}
