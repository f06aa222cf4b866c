/*
 * Bottom-toolbar tap handler that paints every icon container light gray, gives the pressed
 * drawable to the container of thirdIcon alone, then calls onSecondTabSelected when a delegate is
 * set.
 */
package com.renbevel.library.core.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevel.library.DrawableRes;

import java.util.List;

/**
 * 底部工具条第三个按钮点击事件处理器。
 */
class BottomSecondClickListener implements View.OnClickListener {

	final ToolbarBottom toolbar;

	BottomSecondClickListener(ToolbarBottom toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		// The gray reset runs before the highlight so only one container stays pressed; each icon
		// must be an ImageView held by a ViewGroup, or a cast fails.
		for (ImageView iconView : (List<ImageView>) toolbar.icons) {
			ViewGroup container = (ViewGroup)(iconView.getParent());
			container.setBackgroundColor(Color.rgb(238, 238, 238));
		}
		ViewGroup container = (ViewGroup)(toolbar.thirdIcon.getParent());
		container.setBackgroundResource(DrawableRes.ic_pressed);
		if(null != toolbar.delegate) {
			toolbar.delegate.onSecondTabSelected();
		}
	}

}
