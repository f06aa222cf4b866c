/*
 * On click, shows the panel's district picker, but only when advertisement data is present and the
 * network is reachable.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

class NetworkDialogClickListener implements View.OnClickListener {
	
	final ServiceFragment panel;

	NetworkDialogClickListener(ServiceFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// A null or empty adverList gives the same no-network toast as a lost connection, so the
		// picker never opens without entries to pick from.
		if (panel.adverList == null || panel.adverList.size() == 0
				|| !FileUtils.isNetworkAvailable(panel.context)) {
			ToastUtil.showToast(panel.context, R.string.nonet);
			return;
		}
		panel.districtPicker.show();
	}
}
