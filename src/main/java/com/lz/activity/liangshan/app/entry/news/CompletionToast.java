/*
 * Shows a "download finished" toast for a paper from its own thread. The thread prepares a Looper
 * so the toast can be posted.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.core.db.bean.Paper;

class CompletionToast extends Thread {
    final DownloadTask outer;
    final Activity activity;
    final Paper paper;
    CompletionToast(DownloadTask outer, Activity activity, Paper paper) {
        this.outer = outer;
        this.activity = activity;
        this.paper = paper;
    }

    // 在子线程中准备Looper后显示下载完成提示
    @Override
    public void run() {
        Looper.prepare();
        // The volume name is read from outer.currentItem when this thread runs, not when it is
        // created.
        Toast.makeText(this.activity, "《" + paper.getName()+"》," + outer.currentItem.getVolumelName() + " 下载完成。", 200)
                .show();
        Looper.loop();
    }
}
