/*
 * Click handler that removes the container's second child and makes its first child visible again,
 * so the container needs at least two children.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VolumeListView owner;

    CloseClickListener(VolumeListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.container.removeViewAt(1);
        owner.container.getChildAt(0).setVisibility(View.VISIBLE);
    }
}
