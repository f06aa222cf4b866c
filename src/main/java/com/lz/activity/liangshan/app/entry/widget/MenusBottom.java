/*
 * Lays out a row of toggle menu items. Each item is as tall as the row and takes widthRatio of the
 * screen width split over menuCount, e.g. (int)(0.8 × 720) / 4 = 576 / 4 = 144 pixels.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.core.util.ScreenInfo;

public class MenusBottom extends LinearLayout {
	private BackgroundToggleLayout[] menuItems;
	public static double widthRatio = 0.8;
	private static int menuCount = 4;
	public MenusBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenusBottom(Context context) {
		super(context);
	}

	private void addMenuItems(){
		for(BackgroundToggleLayout layout: menuItems){
			addView(layout, (int)(widthRatio * (double)ScreenInfo.getInstance().getScreenWidth()) / menuCount, LayoutParams.FILL_PARENT);
		}
	}
	/**
	 * Each call adds the given items after any already present; nothing is removed first.
	 */
	public void setMenuItems(BackgroundToggleLayout[] menuItems) {
		this.menuItems = menuItems;
		addMenuItems();
	}
	
}
