/*
 * Empty LinearLayout base for BottomMenus items; only subclasses and package code can construct
 * it.
 */
package com.renbevel.library.core.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class MenuItemView extends LinearLayout {
  
  protected MenuItemView(Context context) {
    super(context);
  }

}
