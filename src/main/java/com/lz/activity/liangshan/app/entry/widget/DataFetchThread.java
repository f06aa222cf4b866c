/*
 * Runs a page query for the search result view off the main thread and hands the resulting list
 * back through a Handler. LoadMoreClickListener starts it and supplies both the view (through its
 * owner) and the page number.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class DataFetchThread extends Thread {
    final LoadMoreClickListener owner;
    final Handler handler;

    DataFetchThread(LoadMoreClickListener loadmoreclicklistener, Handler handler1) {
        owner = loadmoreclicklistener;
        handler = handler1;
    }

    @Override
    public void run() {
        List list;
        // The start position is the owner's offset plus one, so an offset of 0 asks from position
        // 1, and the page comes from the launching listener.
        if (owner.owner.resultCount == 1)
            list = owner.owner.task.query("5", String.valueOf(1 + owner.owner.offset), String.valueOf(owner.page));
        else
            list = owner.owner.task.query("5", String.valueOf(1 + owner.owner.offset), String.valueOf(owner.page));
        // The list travels in obj with no what code, and LoadResultHandler casts obj back to a
        // List.
        Message message = handler.obtainMessage();
        message.obj = list;
        handler.sendMessage(message);
    }
}
