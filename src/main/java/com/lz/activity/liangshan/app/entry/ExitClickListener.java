/*
 * Finishes the FlashPaperActivity when its exit view is clicked, requesting a garbage collection
 * just before finishing.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final FlashPaperActivity activity;

    ExitClickListener(FlashPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        System.gc();
        activity.finish();
    }
}
