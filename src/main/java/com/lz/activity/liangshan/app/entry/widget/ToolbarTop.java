/*
 * Builds a top bar of three text tabs, with a row of three indicator strips below them and a
 * colored line under those, stacked vertically. Each tab gets a click listener object handed this
 * toolbar, which holds the delegate set through setDelegate. setSelection paints every strip gray
 * and then colors the one at the given index, so after a call exactly one strip stands out.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToolbarTop extends LinearLayout {

	private TextView paperTab;
	private TextView rssTab;
	private TextView topicTab;

	private LinearLayout tabBar;
	ToolbarTopDelegate delegate;

	LinearLayout indicatorBar;
	private TextView indicator1;
	private TextView indicator2;
	private TextView indicator3;

	private LinearLayout bottomLine;

	/**
	 * Strips in the order they were added, so index 0 pairs with paperTab, 1 with topicTab and 2
	 * with rssTab.
	 */
	private List indicatorViews = new ArrayList();

	/**
	 * Height in pixels used for the strips, the strip bar and the bottom line.
	 */
	private int indicatorHeight = 5;

	/**
	 * All three tab texts also use this color, so selection shows only through the strips, never
	 * through the text.
	 */
	private int selectedColor = Color.rgb(0, 168, 230);

	public ToolbarTop(Context context) {
		super(context);
		this.initViews(context);
	}

	public ToolbarTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public void setDelegate(ToolbarTopDelegate delegate) {
		this.delegate = delegate;
	}

	private void initViews(Context context) {
		tabBar = new LinearLayout(context);
		tabBar.setGravity(Gravity.CENTER);
		tabBar.setBackgroundResource(R.drawable.bg_top_bar);

		paperTab = new TextView(context);
		paperTab.setGravity(Gravity.CENTER);
		paperTab.setText(R.string.paperTab);
		paperTab.setTextColor(selectedColor);
		paperTab.setTextSize(18);
		paperTab.getPaint().setFakeBoldText(true);
		paperTab.setPadding(0, 5, 0, 5);
		paperTab.setOnClickListener(new PaperTabClickListener(this));
		// WRAP_CONTENT width with weight 1 lets the three tabs split the bar's spare width
		// equally.
		tabBar.addView(paperTab, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1));

		topicTab = new TextView(context);
		topicTab.setGravity(Gravity.CENTER);
		topicTab.setText(R.string.topicTab);
		topicTab.setTextColor(selectedColor);
		topicTab.setTextSize(18);
		topicTab.getPaint().setFakeBoldText(true);
		topicTab.setPadding(0, 5, 0, 5);
		topicTab.setOnClickListener(new TopicTabClickListener(this));
		tabBar.addView(topicTab, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1));

		rssTab = new TextView(context);
		rssTab.setGravity(Gravity.CENTER);
		rssTab.setText(R.string.rssTab);
		rssTab.setTextColor(selectedColor);
		rssTab.setTextSize(18);
		rssTab.getPaint().setFakeBoldText(true);
		rssTab.setPadding(0, 5, 0, 5);
		rssTab.setOnClickListener(new RssTabClickListener(this));
		tabBar.addView(rssTab, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1));

		indicatorBar = new LinearLayout(context);
		// The same gray that setSelection gives to unselected strips, so before any selection the
		// strips blend into the bar.
		indicatorBar.setBackgroundColor(Color.rgb(238, 238, 238));

		indicator1 = new TextView(context);
		// The empty TextView's height is fixed here, and its layout params repeat the same height.
		indicator1.setHeight(indicatorHeight);
		indicatorBar.addView(indicator1, new LayoutParams(
				LayoutParams.WRAP_CONTENT, indicatorHeight, 1));

		indicator2 = new TextView(context);
		indicator2.setHeight(indicatorHeight);
		indicatorBar.addView(indicator2, new LayoutParams(
				LayoutParams.WRAP_CONTENT, indicatorHeight, 1));

		indicator3 = new TextView(context);
		indicator3.setHeight(indicatorHeight);
		indicatorBar.addView(indicator3, new LayoutParams(
				LayoutParams.WRAP_CONTENT, indicatorHeight, 1));

		indicatorViews.add(indicator1);
		indicatorViews.add(indicator2);
		indicatorViews.add(indicator3);

		bottomLine = new LinearLayout(context);
		bottomLine.setBackgroundColor(selectedColor);
		bottomLine.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				indicatorHeight));
		// Children stack in order from top to bottom: tab bar, strip bar, bottom line.
		this.setOrientation(LinearLayout.VERTICAL);

		this.addView(tabBar, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.addView(indicatorBar, LayoutParams.FILL_PARENT, indicatorHeight);
		this.addView(bottomLine, LayoutParams.FILL_PARENT, indicatorHeight);
	}

	/**
	 * Strips have no color of their own until the first call. index must be 0 to 2; any other
	 * value makes the list lookup throw, after every strip has already been turned gray.
	 */
	public void setSelection(int index) {
		for (Iterator it = indicatorViews.iterator(); it.hasNext();) {
			TextView v = (TextView) it.next();
			v.setBackgroundColor(Color.rgb(238, 238, 238));
		}
		((TextView) indicatorViews.get(index))
				.setBackgroundColor(selectedColor);
	}

}
