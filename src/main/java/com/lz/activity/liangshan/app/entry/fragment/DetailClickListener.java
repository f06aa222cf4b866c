package com.lz.activity.liangshan.app.entry.fragment;

import android.view.View;

import com.lz.activity.liangshan.app.service.NewsChannelNewsDetail;

/**
 * Opens the activity's share dialog for one loaded news detail. The detail is captured when the
 * listener is made, so each load binds the share button to its own article.
 */
class DetailClickListener implements View.OnClickListener {
    final DetailHandler handler;
    final NewsChannelNewsDetail detail;

    DetailClickListener(DetailHandler handler, NewsChannelNewsDetail detail) {
        this.handler = handler;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        handler.activity.showShareDialog(detail, v);
    }
}
