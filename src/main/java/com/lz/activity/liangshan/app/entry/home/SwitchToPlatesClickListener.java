/*
 * On click, switches the service panel to page 0. It highlights districtSelectView, clears
 * productSelectView's background, and starts a LoadClassificationsTask to rebind the grid.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.view.View;

import com.lz.activity.liangshan.R;

class SwitchToPlatesClickListener implements View.OnClickListener {
	
	final ServiceFragment panel;
	
	SwitchToPlatesClickListener(ServiceFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.productSelectView
		.setBackgroundDrawable(null);
		panel.districtSelectView
		.setBackgroundResource(R.drawable.ls_service_button_bg);

		// currentPage must be set before the task runs, because its onPostExecute reads it to pick
		// the list.
		if (panel.currentPage == 0)
			return;
		panel.currentPage = 0;
		new LoadClassificationsTask(panel)
		.execute();
	}
}
