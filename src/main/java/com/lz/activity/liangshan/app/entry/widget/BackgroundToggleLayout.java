/*
 * A vertical, centered LinearLayout whose background switches between a selected and an unselected
 * drawable resource. A flag tracks which of the two is showing, and the layout starts out
 * selected.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class BackgroundToggleLayout extends LinearLayout {
    private int selectedBackgroundRes;
    private int unselectedBackgroundRes;
    private int focusedBackgroundRes;
    private int pressedBackgroundRes;
    private int disabledBackgroundRes;
    private boolean selected = true;

    /**
     * Arguments arrive in the order selected, unselected, disabled, pressed, focused, which
     * differs from the field order, so callers must follow this parameter list.
     */
    public BackgroundToggleLayout(Context context, int selectedBackgroundRes, int unselectedBackgroundRes, int disabledBackgroundRes, int pressedBackgroundRes, int focusedBackgroundRes) {
        super(context);
        this.selectedBackgroundRes = selectedBackgroundRes;
        this.unselectedBackgroundRes = unselectedBackgroundRes;
        this.disabledBackgroundRes = disabledBackgroundRes;
        this.pressedBackgroundRes = pressedBackgroundRes;
        this.focusedBackgroundRes = focusedBackgroundRes;
        initLayout(context);
    }

    private void initLayout(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setSelectedBackground();
    }

    /**
     * Applies the selected resource and records the state; initLayout calls this, so a new
     * instance always starts selected.
     */
    public void setSelectedBackground() {
        setBackgroundResource(selectedBackgroundRes);
        selected = true;
    }

    public void setUnselectedBackground() {
        setBackgroundResource(unselectedBackgroundRes);
        selected = false;
    }
}
