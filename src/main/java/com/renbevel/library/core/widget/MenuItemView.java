package com.renbevel.library.core.widget;

import android.widget.LinearLayout;

public class MenuItemView extends LinearLayout {
  
  /**
   * Protected, so only subclasses and this package can construct it.
   */
  protected MenuItemView() {
    super(null);
  }

}
