/*
 * Saves a copy of a failed download record with status 3 and calls onFailed on that volume's
 * listener. It then shows a failure toast naming the paper and volume, on this thread, after
 * giving it a Looper.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.bean.Paper;

/**
 *
 * 失败弹出框
 */
class FailureToast extends Thread {
    private final com.lz.activity.liangshan.app.entry.news.DownloadTask outer;
    final DownloadRecord item;
    FailureToast(com.lz.activity.liangshan.app.entry.news.DownloadTask outer, DownloadRecord item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void run() {
        // 设置状态码为失败
        item.setStatus(3);
        DownloadDao.getInstance().updateDownload(item);

        Paper query = new Paper();
        query.setId(item.getPaperId());
        // If the paper is not found, the toast shows an empty title.
        Paper paper = PaperDao.getInstance().findPaper(query);
        // Uses the same "paperId_volumeId" key as progress updates and overwrites the task's
        // listener field, which the download loops also use for pause callbacks.
        outer.listener = (DownloadListener) com.lz.activity.liangshan.app.entry.news.DownloadTask.listeners.get(item.getPaperId() + "_" + item.getVolumelId());

        if (outer.listener != null) {
            outer.listener.onFailed();
        }

        Looper.prepare();
        Toast.makeText(outer.context, "下载《" + (paper != null ? paper.getName() : "") + "》，" + item.getVolumelName()
                +
                "失败，请检查您的网络！", 200).show();
        Looper.loop();
    }
}
