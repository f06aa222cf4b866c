/*
 * Back-button handler for the About panel: it empties the container and puts the replacement
 * layout back in place of the panel that ActivityLauncher.showAbout inflated.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.view.View;
import android.widget.LinearLayout;

//返回按钮监听
class AboutBackListener implements View.OnClickListener {
	final ActivityLauncher controller;
	final LinearLayout container;
	final LinearLayout replacement;
	AboutBackListener(ActivityLauncher controller, LinearLayout container, LinearLayout replacement){
		this.controller = controller;
		this.container = container;
		this.replacement = replacement;
	}
	
	public void onClick(View v) {
		  container.removeAllViews();
		  container.addView(replacement);
	}
}
