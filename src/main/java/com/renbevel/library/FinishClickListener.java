/*
 * Click handler that closes the activity it was built with by calling finish on it.
 */
package com.renbevel.library;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TianqiDetailActivity activity;

    FinishClickListener(TianqiDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
