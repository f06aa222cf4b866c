/*
 * Callback that reports a selection as two ints; TabClickListener passes 2 and a tab's tag value.
 */
package com.lz.activity.liangshan.app.entry.widget;

public interface OnPositionSelectedListener {

    public abstract void onPositionSelected(int i, int j);
}
