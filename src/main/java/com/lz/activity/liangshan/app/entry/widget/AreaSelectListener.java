/*
 * Callback through which the area picker hands back the district and business circle the user
 * confirmed.
 */
package com.lz.activity.liangshan.app.entry.widget;

import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;

public interface AreaSelectListener {

	public abstract void onDistrictSelected(District district,
			BussinessCicle bussinesscicle);
}
