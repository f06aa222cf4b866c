package com.renbevel.library.core.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Unified interface for implementing viewPager OnPageChangeListener
 */
public interface TabPageChangeListener extends ViewPager.OnPageChangeListener {

}
