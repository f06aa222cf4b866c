/*
 * Back-button handler for MoreFragment. It finishes the Activity behind the fragment's context, so
 * that context must be an Activity.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.app.Activity;
import android.view.View;

class MoreBackListener implements View.OnClickListener {
    final MoreFragment owner;

    MoreBackListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity) owner.context).finish();
    }
}
