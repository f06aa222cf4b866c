/*
 * Row that adds each given menu item with a width of the screen's max width times widthRatio,
 * divided by columns, e.g. 1080 × 1 / 5 = 216.
 */
package com.renbevel.library.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbevel.library.core.location.ScreenInfo;

public class BottomMenus extends LinearLayout {
  
  private static int columns = 5;
  
  /**
   * Static, so a change affects every BottomMenus laid out afterwards.
   */
  public static double widthRatio = 1;
  
  private MenuItemView[] menuItems;
  
  public BottomMenus(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  private void layoutItems() {
    for (MenuItemView item : menuItems) {
      this.addView(item, (int) (ScreenInfo.getInstance().getMaxWidth() * widthRatio) / columns,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
  
  public void setMenuItems(MenuItemView[] menuItems) {
    this.menuItems = menuItems;
    this.layoutItems();
  }
  
}
