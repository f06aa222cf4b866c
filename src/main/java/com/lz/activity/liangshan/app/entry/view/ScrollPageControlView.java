/*
 * A LinearLayout page indicator that listens for page events. Each selection replaces its content
 * with one gray "n/count" label. When the pages finish and the owning activity is a HelpActivity,
 * it opens WelcomeActivity. The count defaults to zero, and with no activity set, onPagesFinished
 * does nothing.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.HelpActivity;
import com.lz.activity.liangshan.app.entry.WelcomeActivity;

public class ScrollPageControlView extends LinearLayout implements ScrollToScreenListener {
	private Context context;
	private int count;
	private Activity activity;
	
	public ScrollPageControlView(Context context) {
		super(context);
		init(context);
	}

	public ScrollPageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setFocusable(true);
	}

	@Override
	public void onPagesFinished() {
		// Only the help screen moves on. Finishing it after starting WelcomeActivity keeps it out
		// of the back stack.
		if(activity != null && (activity instanceof HelpActivity)) {
			Intent intent = new Intent(context, WelcomeActivity.class);
			context.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onPageSelected(int item) {
		showPageIndicator(item);
	}

	public void showPageIndicator(int item) {
		// Clearing first keeps exactly one label. The item is zero-based, so item 0 of 3 shows
		// "1/3".
		removeAllViews();
		TextView pageIndicator = new TextView(context);
		pageIndicator.setText((item + 1) + "/" + count);
		pageIndicator.setTextColor(Color.GRAY);
		addView(pageIndicator);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
