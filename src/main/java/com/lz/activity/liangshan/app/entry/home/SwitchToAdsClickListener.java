/*
 * On click, switches the service panel to page 1. It highlights productSelectView, clears
 * districtSelectView's background, and starts a LoadClassificationsTask to rebind the grid.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.view.View;

import com.lz.activity.liangshan.R;

class SwitchToAdsClickListener implements View.OnClickListener {
	
	final ServiceFragment panel;

	SwitchToAdsClickListener(ServiceFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.productSelectView
				.setBackgroundResource(R.drawable.ls_service_button_bg);
		panel.districtSelectView.setBackgroundDrawable(null);
		// The backgrounds are updated on every click, but the reload starts only when the page
		// actually changes.
		if (panel.currentPage == 1)
			return;
		panel.currentPage = 1;
		new LoadClassificationsTask(panel)
				.execute();
	}
}
