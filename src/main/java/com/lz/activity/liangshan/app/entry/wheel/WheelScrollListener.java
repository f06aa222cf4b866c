/*
 * Callbacks for when a WheelView starts scrolling and when it finishes.
 */
package com.lz.activity.liangshan.app.entry.wheel;

import com.lz.activity.liangshan.app.entry.view.WheelView;

public interface WheelScrollListener
{

    public abstract void onScrollingFinished(WheelView wheelview);

    public abstract void onScrollingStarted(WheelView wheelview);
}
