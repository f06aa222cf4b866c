/*
 * Handles a click on ToolbarBottom's third tab. It resets all tab containers to light grey, marks
 * the third tab's container as pressed, and then calls onThirdTab on the delegate if one is set.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;

import java.util.Iterator;

class BottomThirdClickListener implements View.OnClickListener {
	final ToolbarBottom owner;

	BottomThirdClickListener(ToolbarBottom toolbarbottom) {
		owner = toolbarbottom;
	}

	@Override
	public void onClick(View view) {
		ImageView imageview;
		// Every tab's parent is reset to light grey before this tab is highlighted. Each icon's
		// parent must be a ViewGroup.
		for (Iterator iterator = owner.tabIcons.iterator(); iterator
				.hasNext(); ((ViewGroup) imageview.getParent())
				.setBackgroundColor(Color.rgb(238, 238, 238)))
			imageview = (ImageView) iterator.next();

		((ViewGroup) owner.thirdTabIcon.getParent())
				.setBackgroundResource(R.drawable.ic_pressed);
		// The reset runs before the highlight, so this tab ends up pressed even though its icon is
		// in tabIcons. The delegate call is skipped when none is set.
		if (owner.delegate != null)
			owner.delegate.onThirdTab();
	}
}
