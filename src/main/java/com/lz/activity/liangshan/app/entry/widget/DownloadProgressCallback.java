/*
 * Turns download listener events into messages for the handler of the DownloadCenterActivity that
 * hosts the owner view, so the status text is updated on that handler's thread. Each event posts a
 * message with what = 2, the status view as obj, and a bundle holding the display text under
 * "content" and this download's key under "key". Failure, progress and pause differ only in the
 * text sent and in whether the progress bar is moved.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.news.DownloadListener;
import com.lz.activity.liangshan.core.util.Logger;

class DownloadProgressCallback implements DownloadListener {
    final VolumeListView owner;
    final ProgressBar progressBar;
    final TextView statusView;
    final String key;

    DownloadProgressCallback(VolumeListView paperListView2,
                             ProgressBar progressBar, TextView progress, String key) {
        this.owner = paperListView2;
        this.progressBar = progressBar;
        this.statusView = progress;
        this.key = key;
    }

    @Override
    public void onFailed() {
        Logger.logWarn("on download failure.");
        // The owner's context is cast to DownloadCenterActivity, so this callback only works when
        // the list view lives in that activity; any other context throws ClassCastException.
        Handler handler = ((DownloadCenterActivity) (owner.getContext()))
                .getHandler();
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = statusView;
        // The failure text tells the user the download failed and that tapping retries; the key
        // travels with it so the receiver can tell which download it belongs to.
        message.getData().putString("content", "下载失败，点击重试。");
        message.getData().putString("key", key);
        handler.sendMessage(message);
    }

    @Override
    public void onProgress(int progressValue) {
        // The bar is set here on whatever thread delivers the callback, while the text goes
        // through the handler; for example, 42 sets the bar to 42 and sends the text "42%".
        progressBar.setProgress(progressValue);
        Handler handler = ((DownloadCenterActivity) (owner.getContext()))
                .getHandler();
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = statusView;
        message.getData().putString("content", progressValue + "%");
        message.getData().putString("key", key);
        handler.sendMessage(message);
    }

    @Override
    public void onPausedAt(int progress) {
        progressBar.setProgress(progress);
        Handler handler = ((DownloadCenterActivity) (owner.getContext()))
                .getHandler();
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = statusView;
        // Same layout as onProgress, but the text carries a pause prefix before the percentage,
        // for example a pause at 42 shows the prefix followed by "42%".
        message.getData().putString("content", "暂停中 " + progress + "%");
        message.getData().putString("key", key);
        handler.sendMessage(message);
    }

}
