/*
 * Handles a tap on the first bottom cell: paints every icon's parent light grey, gives firstIcon's
 * parent the pressed drawable, then calls delegate.onHomeTabSelected if a delegate is set.
 */
package com.renbevel.library.core.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevel.library.DrawableRes;

import java.util.Iterator;

class BottomTabClickListener implements View.OnClickListener {

  final ToolbarBottom toolbar;

  BottomTabClickListener(ToolbarBottom toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void onClick(View v) {
    // The reset runs before the highlight so the highlight is not overwritten.
    Iterator iter = toolbar.icons.iterator();
    while (iter.hasNext()) {
      ImageView element = (ImageView) iter.next();
      ViewGroup vg = (ViewGroup) (element.getParent());
      vg.setBackgroundColor(Color.rgb(238, 238, 238));
    }
    ((ViewGroup) toolbar.firstIcon.getParent()).setBackgroundResource(DrawableRes.ic_pressed);

    if (toolbar.delegate != null) {
      toolbar.delegate.onHomeTabSelected();
    }

  }
}
