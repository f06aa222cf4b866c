package com.lz.activity.liangshan.app.entry.fragment;

import android.view.View;

/**
 * Closes the topic list screen when the view this listener is attached to is clicked.
 */
class FinishOnClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    FinishOnClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
