package com.lz.activity.liangshan.app.entry.widget;

import android.widget.AbsListView;

/**
 * Moves the floating header by removing it and adding it back, at full width and 50 px high.
 */
class ReattachRunnable implements Runnable {

    final CollapseClickListener clickListener;

    ReattachRunnable(CollapseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Re-adds the floating header to the container after the group has collapsed
        clickListener.container.removeView(clickListener.listView.floatingHeader);
        clickListener.container.addView(clickListener.listView.floatingHeader, new AbsListView.LayoutParams(-1, 50));
    }

}
