/*
 * Closes the download panel opened by DownloadPanelClickListener and refreshes the download list.
 * It undoes that listener's steps in reverse order. The hidden content at frame child 0 is shown
 * again, the panel view stored in the activity's rootView is removed, and a DownloadListTask is
 * started with the activity's context, handler, list view and frame.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

import com.lz.activity.liangshan.app.entry.news.DownloadListTask;

class ClosePanelClickListener implements
        View.OnClickListener {
    final DownloadPanelClickListener downloadClick;

    ClosePanelClickListener(DownloadPanelClickListener downloadClick) {
        this.downloadClick = downloadClick;
    }

    @Override
    public void onClick(View v) {
        // 恢复显示本身
        downloadClick.activity.frameLayout.getChildAt(0).setVisibility(
                View.VISIBLE);
        // 隐藏面板
        downloadClick.activity.frameLayout
                .removeView(downloadClick.activity.rootView);
        // 更新数据
        Object[] downloadListParams = new Object[4];
        downloadListParams[0] = downloadClick.activity.context;
        downloadListParams[1] = downloadClick.activity.handler;
        downloadListParams[2] = downloadClick.activity.paperList;
        downloadListParams[3] = downloadClick.activity.frameLayout;

        new DownloadListTask()
                .execute(downloadListParams);
    }
}
