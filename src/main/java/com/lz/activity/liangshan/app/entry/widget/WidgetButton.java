/*
 * Swaps a button's look while it is pressed: on down the icon shows pressedImage and the label
 * turns blue, and on up they go back to normalImage and black. The image resource ids are public
 * fields for the caller to set.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WidgetButton extends LinearLayout {
	public int normalImage;
	public int pressedImage;

	ImageView icon;
	TextView label;

	public WidgetButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			icon.setImageResource(pressedImage);
			label.setTextColor(Color.BLUE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			icon.setImageResource(normalImage);
			label.setTextColor(Color.BLACK);
		}

		// Every event, whatever its action, is still passed to LinearLayout for its own handling.
		return super.onTouchEvent(event);
	}

}
