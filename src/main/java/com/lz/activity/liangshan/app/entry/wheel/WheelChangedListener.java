/*
 * Callback for a WheelView whose value changes; it receives the wheel and two int values.
 */
package com.lz.activity.liangshan.app.entry.wheel;

import com.lz.activity.liangshan.app.entry.view.WheelView;

public interface WheelChangedListener
{

    public abstract void onValueChanged(WheelView wheelview, int i, int j);
}
