/*
 * Keeps the two tab headers of WeiBoHostActivity visually in step with the selected tab.
 */
package com.lz.activity.liangshan.app.entry;

import android.util.Log;
import android.widget.TabHost;

import com.lz.activity.liangshan.R;

class WeiBoTabChangeListener implements TabHost.OnTabChangeListener {
	final WeiBoHostActivity activity;


	WeiBoTabChangeListener(WeiBoHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String arg0) {
		Log.d("", "haha arg0 = " + arg0);
		// Only the id "tabs1" gives ribaoTab its selector background; every other id, including an
		// unknown one, gives wanbaoTab the selector and resets ribaoTab to normal.
		if (arg0.equals("tabs1")) {
			activity.ribaoTab.setBackgroundResource(R.drawable.xiangyang_ribao_weibo_selector);
			activity.wanbaoTab.setBackgroundResource(R.drawable.xiangyang_wanbao_weibo_normal);
		} else {
			activity.wanbaoTab.setBackgroundResource(R.drawable.xiangyang_wanbao_weibo_selector);
			activity.ribaoTab.setBackgroundResource(R.drawable.xiangyang_ribao_weibo_normal);
		}
	}
}
