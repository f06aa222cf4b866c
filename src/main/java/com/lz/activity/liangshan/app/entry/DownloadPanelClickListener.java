/*
 * Opens the download panel over the download center's content when the network is available, and
 * otherwise only shows a toast. It signals the activity to show loading and inflates the panel
 * layout into the frame. It then hides the original content at child 0, wires the close button to
 * ClosePanelClickListener, and starts a DownloadCenterTask that fills the panel.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.DownloadCenterTask;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ToastUtil;

class DownloadPanelClickListener implements View.OnClickListener {
    final DownloadCenterActivity activity;

    DownloadPanelClickListener(DownloadCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!FileUtils.isNetworkAvailable(activity.context))
            ToastUtil.showToast(activity.context, R.string.nonet);
        else {
            activity.sendLoadMessage();
            activity.rootView = View.inflate(activity.context, R.layout.downpanel,
                    null);
            // For example, a screen height of 800 px and a ratio of 0.1 give a title 80 px high.
            LinearLayout titleLayout = (LinearLayout) activity.rootView
                    .findViewById(R.id.downpanelTitleLayout);
            // Title height is the screen height times AppConfig.titleBarRatio.
            titleLayout
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            (int) (ScreenInfo.getInstance().getScreenHeight() *
                                    AppConfig.titleBarRatio)));
            // Added after the content, the panel becomes child 1 while the frame holds just the
            // content, which is where DownloadMessageHandler looks for it.
            activity.frameLayout.addView(activity.rootView);

            activity.frameLayout.getChildAt(0).setVisibility(View.GONE);// 隐藏本身。
            Button close = (Button) activity.rootView
                    .findViewById(R.id.close);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new ClosePanelClickListener(this));
            // Only the first two slots are filled; slots 2 and 3 stay null.
            Object[] downPanelParams = new Object[4];
            downPanelParams[0] = activity.context;
            downPanelParams[1] = activity.rootView;
            DownloadCenterTask downloadCenterTask = new DownloadCenterTask();
            downloadCenterTask.execute(downPanelParams);
        }
    }
}
