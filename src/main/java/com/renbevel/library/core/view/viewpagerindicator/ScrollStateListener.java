/*
 * Callbacks fired by ScrollCheckRunnable once the tab strip stops scrolling.
 */
package com.renbevel.library.core.view.viewpagerindicator;

public interface ScrollStateListener {
  
  public void onFits();
  
  public void onAtStart();
  
  public void onStartAndFits();
  
  public void onScrollable();
}
