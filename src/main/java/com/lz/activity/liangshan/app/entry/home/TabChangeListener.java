/*
 * Restyles SearchFragment's two tab buttons when the tab changes and shows the selected tab's
 * grid. The selected tab gets the ls_pic_bar background and white text, and the other gets
 * ls_pic_bar_on and black text.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.graphics.Color;
import android.util.Log;
import android.widget.TabHost;

import com.lz.activity.liangshan.R;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final SearchFragment owner;
	TabChangeListener(SearchFragment owner){
		this.owner = owner;
	}
	@Override
	public void onTabChanged(String arg0) {
		Log.d("hu", "haha arg0 = " + arg0);
		// Any tag other than "tabs1" is handled as the second tab.
		if(arg0.equals("tabs1")){
			owner.picTab.setBackgroundResource(R.drawable.ls_pic_bar);
			owner.newsTab.setBackgroundResource(R.drawable.ls_pic_bar_on);
			owner.newsTab.setTextColor(Color.BLACK);
			owner.picTab.setTextColor(Color.WHITE);
			// currentTab is set before showPicTab in this branch and after showNewsTab in the
			// other. Neither method reads it.
			owner.currentTab = 0;
			owner.showPicTab();
		}else {
			owner.newsTab.setBackgroundResource(R.drawable.ls_pic_bar);
			owner.picTab.setBackgroundResource(R.drawable.ls_pic_bar_on);
			owner.picTab.setTextColor(Color.BLACK);
			owner.newsTab.setTextColor(Color.WHITE);
			owner.showNewsTab();
			owner.currentTab = 1;
		}
	}

}
