/*
 * Closes the DownloadCenterActivity when the attached view is clicked, by calling finish on it.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DownloadCenterActivity activity;

    FinishClickListener(DownloadCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
