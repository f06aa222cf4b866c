/*
 * ScrollView that tells a listener, after every scroll change, when it has reached its bottom or
 * top edge, judged by the first child's height.
 */
package com.renbevel.library.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {

	private BorderListener l;

	private View v;

	public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);

		checkScrollBorder();
	}

	private void checkScrollBorder() {
		// Bottom wins over top: a 2000px child in an 800px view at scrollY 1200 fires onBottom,
		// and content shorter than the view fires onBottom even at 0.
		if (v != null && v.getMeasuredHeight() <= getScrollY() + getHeight()) {
			if (l != null) {
				l.onBottom();
			}
		} else if (getScrollY() == 0) {
			if (l != null) {
				l.onTop();
			}
		}
	}

	public void setOnBorderListener(BorderListener l) {
		this.l = l;

		// The child is taken once, when a listener is set, so set it after the content is added or
		// only onTop can fire.
		if (l != null && v == null) {
			v = getChildAt(0);
		}
	}
}
