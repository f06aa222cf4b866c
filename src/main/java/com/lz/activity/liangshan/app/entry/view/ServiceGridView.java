package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that reports its full content height instead of limiting itself to the height it is
 * offered. It does this by replacing the height spec with a large AT_MOST bound.
 */
public class ServiceGridView extends GridView {

	public ServiceGridView(Context context) {
		super(context);
	}

	public ServiceGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ServiceGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size inside the bits MeasureSpec gives it, since the top
		// two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
