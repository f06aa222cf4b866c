/*
 * Builds a screen listing the download records of one paper's volumes, and does it once, at
 * construction. The screen has a header with the paper name and a close button, then a scroll view
 * with one row per record. Each record's numeric status picks a DownloadState, and that state
 * decides whether the row gets a progress bar and which status text it shows. Rows that are not
 * downloaded read the static DownloadTask.waitCollection and DownloadTask.progress. They also
 * register a DownloadProgressCallback in the static DownloadTask.listeners map, so they depend on
 * download state shared across the app.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.news.DownloadTask;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;
import java.util.Map;

/**
 * Full-screen list of one paper's volumes, placed in the container frame. Each row shows the
 * volume name and, unless the volume is downloaded, a progress bar with status text.
 */
public class VolumeListView extends LinearLayout {
    /**
     * Looked up from ServiceLocator by the CacheService class each time a view is created, then
     * cast to DataService. The cast throws ClassCastException if the registered object is not a
     * DataService.
     */
    DataService api = (DataService) ServiceLocator.getInstance()
            .findByClass(CacheService.class);
    FrameLayout container;
    private Paper paper;
    private List volumes;

    /**
     * Builds the whole view during construction. The volumes list holds DownloadRecord items, and
     * paperContainer is the frame that the close button restores.
     */
    public VolumeListView(Context context, FrameLayout paperContainer, Paper paper,
                          List volumes) {
        super(context);
        this.container = paperContainer;
        this.paper = paper;
        this.volumes = volumes;
        // Rows are built only here, so later changes to the list or to record statuses are not
        // shown until a new VolumeListView is made.
        buildContent();
    }

    /**
     * Maps a record status code to a state: 0 is waiting, 1 downloading, 2 downloaded and 3
     * failure. Any other code gives null, and such a row gets no progress bar and no name color.
     */
    private DownloadState stateFromCode(int code) {
        if (code == 0) {
            return DownloadState.waiting;
        } else if (code == 1) {
            return DownloadState.downloading;
        } else if (code == 2) {
            return DownloadState.downloaded;
        } else if (code == 3) {
            return DownloadState.failure;
        }
        return null;
    }

    /**
     * Adds the header, then a weighted scroll view whose single vertical child gets one row per
     * record. Each row holds the bold name, an optional progress line, a 2-pixel gray divider,
     * click and long-click listeners, and a tag. paper must be non-null whenever volumes is
     * non-null, since its name titles the header.
     */
    private void buildContent() {
        // With null volumes the view stays empty, without even the header.
        if (volumes == null) {
            return;
        }
        this.setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent, so the layout's root parameters are dropped; the addView call
        // below supplies the width and height instead.
        View headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.top_header, null);
        Button closeBtn = (Button) headerView.findViewById(R.id.close);
        closeBtn.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) headerView.findViewById(R.id.title);
        Button gotoDownloadBtn = (Button) headerView
                .findViewById(R.id.gotoDownload);
        // The header layout is shared; this screen shows only the close button and hides the
        // download shortcut.
        gotoDownloadBtn.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        titleView.setText(paper.getName());
        // Header height is the screen height times AppConfig.headerHeightRatio, truncated to int.
        this.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.headerHeightRatio));

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.WHITE);

        // Weight 1 lets the scroll view take the height left below the header.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        this.addView(scrollView, lp);

        // ScrollView accepts one direct child, so every row goes into this vertical layout
        // instead.
        LinearLayout contentView = new LinearLayout(getContext()); // 列表项布局
        contentView.setGravity(Gravity.CENTER);
        contentView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < volumes.size(); ++i) {
            // Every element must be a DownloadRecord, or the cast throws ClassCastException.
            DownloadRecord record = (DownloadRecord) volumes.get(i);

            LinearLayout recordView = new LinearLayout(getContext());
            recordView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            recordView.setOrientation(LinearLayout.VERTICAL);
            // This padding and the sizes below are raw pixels, not density-independent units.
            recordView.setPadding(10, 0, 10, 0);

            TextView name = new TextView(getContext());
            name.setText(record.getVolumelName());
            // Size 25 is in scaled pixels, the default unit of TextView.setTextSize(float).
            name.setTextSize(25);
            name.setPadding(20, 20, 20, 20);
            name.getPaint().setFakeBoldText(true);
            recordView.addView(name, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT); // 增加版面名称

            // A null state from an unknown code skips both branches below; the row still gets its
            // divider, listeners and tag.
            DownloadState state = stateFromCode(record.getStatus());
            // Created for every row, even downloaded ones, because the click listener below takes
            // it.
            TextView progress = new TextView(getContext());
            if (state == DownloadState.waiting
                    || state == DownloadState.downloading
                    || state == DownloadState.failure) // 增加状态进度指示
            {
                // The default horizontal orientation puts the bar and the status text side by
                // side.
                LinearLayout progresses = new LinearLayout(getContext());
                // The horizontal style gives a determinate bar whose maximum defaults to 100,
                // matching the percentage shown from DownloadTask.progress.
                ProgressBar progressBar = new ProgressBar(getContext(), null,
                        android.R.attr.progressBarStyleHorizontal);
                progressBar.setPadding(5, 0, 0, 5);
                // Bar width is 70% of the screen width, e.g. width 100 gives 70 pixels;
                // height is 10 pixels.
                progresses.addView(progressBar, (int) (ScreenInfo.getInstance()
                        .getScreenWidth() * 0.7), 10);

                progress.setPadding(0, 0, 5, 0);
                progress.setGravity(Gravity.RIGHT);

                // The status text depends on the state; the failure text is fixed and does not
                // consult the pending task list.
                if (state == DownloadState.waiting) {
                    // A waiting row that is not in the pending task list can only be restarted by
                    // a click.
                    if (isInDownloadList(record.getPaperId(), record.getVolumelId())) {
                        progress.setText("等待下载");
                    } else {
                        progress.setText("点击重新下载");
                    }
                } else if (state == DownloadState.downloading) {
                    // DownloadTask.progress is one static value shared by all rows. At 0 a
                    // downloading row is shown like a waiting row; otherwise the row shows the
                    // shared value as paused.
                    if (DownloadTask.progress == 0) {
                        if (isInDownloadList(record.getPaperId(), record.getVolumelId())) {
                            progress.setText("等待下载");
                        } else {
                            progress.setText("点击重新下载");
                        }
                    } else {
                        // Example: a shared progress of 40 fills the bar to 40 of 100, and the
                        // text ends in 40%.
                        progressBar.setProgress(DownloadTask.progress);
                        progress.setText("暂停中 " + DownloadTask.progress + "%");
                    }
                } else if (state == DownloadState.failure) {
                    progress.setText("下载失败，点击重试。");
                }
                // All three unfinished states gray the name; only a downloaded row turns it black.
                name.setTextColor(Color.GRAY);
                progresses.addView(progress, FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                recordView.addView(progresses, FrameLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // 注册监听，使下载进度能更新到本行
                String key = record.getPaperId() + "_" + record.getVolumelId();
                // The key "paperId_volumeId" matches the row tag set below. put replaces any
                // earlier listener for the same volume, so only the newest row receives progress.
                DownloadProgressCallback callback = new DownloadProgressCallback(
                        this, progressBar, progress, key);
                DownloadTask.listeners.put(key, callback);
            } else if (state == DownloadState.downloaded) {
                name.setTextColor(Color.BLACK);
            }
            // A 2-pixel gray strip under each row acts as the divider.
            TextView bottomBar = new TextView(getContext());
            bottomBar.setBackgroundColor(Color.GRAY);
            recordView.addView(bottomBar,
                    FrameLayout.LayoutParams.MATCH_PARENT, 2);
            // Both listeners get this view and the row's record; the click listener also gets the
            // status text view and the name view built above.
            recordView.setOnClickListener(new PaperClickListener(this, record,
                    progress, name));
            recordView.setOnLongClickListener(new PaperLongClickListener(this,
                    record));
            // Same key format as the listener key, so a row can be found from a download event.
            recordView.setTag(record.getPaperId() + "_" + record.getVolumelId());
            // Rows are added in list order.
            contentView.addView(recordView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * True when a pending task has this paper id and volume id, compared as strings. Each task map
     * must hold String values under "paperId" and "volumelId"; a missing value throws
     * NullPointerException.
     */
    final boolean isInDownloadList(int paperId, int recordId) {
        // Linear scan of the shared task list; an empty list gives false, and the first match
        // returns at once.
        for (int i = 0; i < DownloadTask.waitCollection.size(); ++i) {
            Map task = (Map) DownloadTask.waitCollection.get(i);
            // Ids are compared as decimal strings: paperId 7 becomes 7, so a stored string 07
            // would not match.
            if (((String) task.get("paperId")).toString().equals(paperId + "")
                    && ((String) task.get("volumelId")).toString().equals(
                    recordId + "")) {
                return true;
            }
        }
        return false;
    }
}
