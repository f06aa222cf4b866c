/*
 * Switches the bottom tab shown in WelcomeActivity. A tap on the tab that is already current does
 * nothing, and the tab tagged "6" opens SettingCenterActivity instead of switching. Other taps
 * hide the soft keyboard, search tags 0 to index-1 for the tapped one, swap the tab backgrounds,
 * replace the content frame through ContentViewFactory and update currentPosition.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lz.activity.liangshan.app.entry.factory.ContentViewFactory;
import com.lz.activity.liangshan.app.entry.widget.BackgroundToggleLayout;

import java.util.ArrayList;

class TabClickListener implements View.OnClickListener {
	final WelcomeActivity activity;
	final BackgroundToggleLayout item;
	final int index;
	final ArrayList items;

	TabClickListener(WelcomeActivity activity, BackgroundToggleLayout item, int index, ArrayList items) {
		this.activity = activity;
		this.item = item;
		this.index = index;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		if (!item.getTag().toString().equals("" + activity.currentPosition)) {
			if (!v.getTag().equals("6")) {
				// 隐藏键盘
				InputMethodManager im = (InputMethodManager) activity.context.getSystemService(
					Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Example: with currentPosition 0 and index 5, a tap on tag "2" stops the loop at
				// i=2, the content switches to 2 and currentPosition becomes 2; a tag of 5 or more
				// matches nothing.
				for (int i = 0; i < index; i++) {
					if (v.getTag().equals("" + i)) {
						((BackgroundToggleLayout) items.get(i)).setUnselectedBackground();
						ContentViewFactory.getInstance().switchContent(
							activity.context, activity.contentFrame, i);
						((BackgroundToggleLayout) items.get(activity.currentPosition)).setSelectedBackground();
						activity.currentPosition = i;
						break;
					}
				}
			} else {
				Intent intent = new Intent(activity.context, SettingCenterActivity.class);
				activity.context.startActivity(intent);
			}
		}
	}
}
