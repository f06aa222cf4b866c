/*
 * Receives a fetched page on the thread that created it and updates the search result view. It
 * removes the load-more and loading views, appends the list to the view's searches when that list
 * exists, and renders the new entries for the page.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class LoadResultHandler extends Handler {
    final LoadMoreClickListener owner;

    LoadResultHandler(LoadMoreClickListener loadmoreclicklistener) {
        owner = loadmoreclicklistener;
    }

    @Override
    public void handleMessage(Message message) {
        owner.owner.removeView(owner.moreView);
        owner.owner.removeView(owner.container);
        List list = (List)message.obj;
        if (owner.owner.searches != null)
            owner.owner.searches.addAll(list);
        owner.owner.buildSearchList(list, owner.page);
    }
}
