/*
 * Receives the index of a tab clicked while it was already the pager's current item.
 */
package com.renbevel.library.core.view.viewpagerindicator;

public interface TabSelectListener {
  
  public void onTabSelected(int tabIndex);
  
}
