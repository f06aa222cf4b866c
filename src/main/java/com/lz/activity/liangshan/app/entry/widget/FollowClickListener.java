/*
 * Handles a tap on a search result's follow button by showing the shared loading indicator and
 * starting a FollowPaperThread, which hides that indicator when it finishes.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.FileUtils;

class FollowClickListener implements View.OnClickListener {

    final SearchResultView parent;
    final Paper paper;

    FollowClickListener(SearchResultView parent, Paper paper) {
        this.parent = parent;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        FileUtils.showLoadProgress();
        Thread thread = new FollowPaperThread(this);
        thread.start();
    }

}
