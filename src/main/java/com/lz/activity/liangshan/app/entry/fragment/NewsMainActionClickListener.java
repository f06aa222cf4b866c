/*
 * Forwards a click to the fragment's popup controller as an action click, passing the clicked
 * view.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.view.View;

class NewsMainActionClickListener implements View.OnClickListener {
    final NewsMainFragment fragment;

    NewsMainActionClickListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupController.onActionClick(v);
    }
}
