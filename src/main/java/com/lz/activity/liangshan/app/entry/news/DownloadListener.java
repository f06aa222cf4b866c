/*
 * Callbacks a download sends on failure, on progress percent and on pause.
 */
package com.lz.activity.liangshan.app.entry.news;

public interface DownloadListener {

    void onFailed();

    void onProgress(int progress);

    void onPausedAt(int progress);

}
