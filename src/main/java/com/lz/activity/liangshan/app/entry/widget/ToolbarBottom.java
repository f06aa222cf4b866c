/*
 * Builds a bottom bar of four equal tabs, each an icon inside a clickable centered layout that
 * sits inside a padded cell. Each cell gets a quarter of the screen width plus weight 1. Each
 * inner layout gets its own click listener object, which is handed this toolbar and through it the
 * delegate set by setDelegate. setupTabs sets no image on the icons; they are kept both in fields
 * and in the tabIcons list.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

public class ToolbarBottom extends LinearLayout {
	/**
	 * Padding in pixels on every side of each tab cell.
	 */
	private int itemPadding = 6;
	/**
	 * Filled at the end of setupTabs, in an order that differs from the on-screen order.
	 */
	List tabIcons = new ArrayList();
	ToolbarBottomDelegate delegate;
	ImageView firstTabIcon;
	ImageView secondTabIcon;
	ImageView thirdTabIcon;
	ImageView fourthTabIcon;

	/**
	 * The only constructor, used when inflating from XML; all four tabs are built immediately.
	 */
	public ToolbarBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTabs(context);
	}

	private void setupTabs(Context context) {
		setBackgroundResource(R.drawable.cz_bottombar);
		setGravity(Gravity.CENTER);
		firstTabIcon = new ImageView(context);
		// Adds 5 pixels above and below each icon inside its layout.
		firstTabIcon.setPadding(0, 5, 0, 5);
		LinearLayout cLayout = new LinearLayout(context);
		cLayout.setGravity(Gravity.CENTER);
		cLayout.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
		LinearLayout divLayout = new LinearLayout(context);
		divLayout.setGravity(Gravity.CENTER);
		divLayout.addView(firstTabIcon);
		// The listener is on the inner layout that fills the cell's content area, so taps on the
		// cell's own padding do not reach it.
		divLayout.setOnClickListener(new BottomFirstClickListener(this));
		cLayout.addView(divLayout, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// The width is screenWidth / 4 with weight 1, e.g. 720 / 4 = 180 pixels; the weight then
		// shares out any spare width equally.
		addView(cLayout, new LinearLayout.LayoutParams(
				ScreenInfo.getInstance().getScreenWidth() / 4, LayoutParams.FILL_PARENT, 1));
		
		secondTabIcon = new ImageView(context);
		secondTabIcon.setPadding(0, 5, 0, 5);
		LinearLayout cLayout1 = new LinearLayout(context);
		cLayout1.setGravity(Gravity.CENTER);
		cLayout1.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
		LinearLayout divLayout1 = new LinearLayout(context);
		divLayout1.setGravity(Gravity.CENTER);
		divLayout1.addView(secondTabIcon);
		divLayout1.setOnClickListener(new BottomSecondClickListener(this));
		cLayout1.addView(divLayout1, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(cLayout1, new LinearLayout.LayoutParams(
				ScreenInfo.getInstance().getScreenWidth() / 4, LayoutParams.FILL_PARENT, 1));
		
		thirdTabIcon = new ImageView(context);
		thirdTabIcon.setPadding(0, 5, 0, 5);
		LinearLayout cLayout2 = new LinearLayout(context);
		cLayout2.setGravity(Gravity.CENTER);
		cLayout2.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
		LinearLayout divLayout2 = new LinearLayout(context);
		divLayout2.setGravity(Gravity.CENTER);
		divLayout2.addView(thirdTabIcon);
		divLayout2.setOnClickListener(new BottomThirdClickListener(this));
		cLayout2.addView(divLayout2, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(cLayout2, new LinearLayout.LayoutParams(
				ScreenInfo.getInstance().getScreenWidth() / 4, LayoutParams.FILL_PARENT, 1));
		
		fourthTabIcon = new ImageView(context);
		fourthTabIcon.setPadding(0, 5, 0, 5);
		LinearLayout cLayout3 = new LinearLayout(context);
		cLayout3.setGravity(Gravity.CENTER);
		cLayout3.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
		LinearLayout divLayout3 = new LinearLayout(context);
		divLayout3.setGravity(Gravity.CENTER);
		divLayout3.addView(fourthTabIcon);
		divLayout3.setOnClickListener(new BottomFourthClickListener(this));
		cLayout3.addView(divLayout3, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(cLayout3, new LinearLayout.LayoutParams(
				ScreenInfo.getInstance().getScreenWidth() / 4, LayoutParams.FILL_PARENT, 1));

		// The list order is first, fourth, second, third, so index 1 holds the fourth tab's icon
		// and index 3 the third.
		tabIcons.add(firstTabIcon);
		tabIcons.add(fourthTabIcon);
		tabIcons.add(secondTabIcon);
		tabIcons.add(thirdTabIcon);
	}

	public void setDelegate(ToolbarBottomDelegate delegate) {
		this.delegate = delegate;
	}

}
