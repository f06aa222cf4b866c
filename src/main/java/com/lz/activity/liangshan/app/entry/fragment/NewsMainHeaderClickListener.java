/*
 * Forwards a click to the fragment's popup controller as a header click, passing the clicked view.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.view.View;

class NewsMainHeaderClickListener implements View.OnClickListener {
    final NewsMainFragment fragment;

    NewsMainHeaderClickListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupController.onHeaderClick(v);
    }
}
