/*
 * Lists a paper's volumes as tappable rows so several can be picked. Volumes already in the cached
 * "downloads" records are drawn gray, and VolumeClickListener treats gray titles as not
 * selectable. Picks are stored in the two static lists shared by every instance.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VolumeSelectView extends LinearLayout {
    /**
     * These lists are static, so selections outlive any single view and are shared by all
     * instances; they hold the maps VolumeClickListener builds alongside the title views that go
     * with them.
     */
    public static List selectedVolumes = new ArrayList();
    public static List selectedVolumeViews = new ArrayList();

    String paperId;
    private List volumes;
    private VolumeSelectDelegate delegate;
    /**
     * Looked up once per instance when the view is created; its cache supplies the download
     * records.
     */
    private DataService userService = (DataService) ServiceLocator.getInstance().findByClass(
            CacheService.class);

    public VolumeSelectView(Context context, String paperId, List volumes) {
        super(context);
        this.paperId = paperId;
        this.volumes = volumes;
        buildVolumeList();
    }

    /**
     * Returns unavaliable when any record matches both ids and unchecked otherwise, including when
     * the records are null; checked is never returned here.
     */
    private VolumeState getVolumeState(List downloadRecords, int paperId,
                                       int volumeId) {
        if (downloadRecords != null) {
            for (Iterator iterator = downloadRecords.iterator(); iterator
                    .hasNext(); ) {
                DownloadRecord record = (DownloadRecord) iterator.next();
                if (record.getPaperId() == paperId
                        && record.getVolumelId() == volumeId) {
                    return VolumeState.unavaliable;
                }
            }

        }
        return VolumeState.unchecked;
    }

    private void buildVolumeList() {
        if (volumes == null || volumes.size() == 0) {
            return;
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.rgb(232, 242, 254));
        // This is the same "downloads" cache list that DeleteDownloadThread prunes, so a deleted
        // volume shows as available the next time the view is built.
        List downloadRecords = (List) userService.getCache().get(
                "downloads");
        for (int i = 0; i < volumes.size(); i++) {
            Volume volume = (Volume) volumes.get(i);
            // paperId must parse as an int; it is parsed once for each volume.
            VolumeState state = getVolumeState(downloadRecords, Integer
                    .parseInt(paperId), volume.getId());
            LinearLayout volumeLayout = new LinearLayout(getContext());
            volumeLayout.setGravity(Gravity.CENTER);
            volumeLayout.setOrientation(LinearLayout.VERTICAL);
            // line
            TextView lineTitle = new TextView(getContext());
            // Unlike in PaperListView, every row, the first included, starts with a 2px gray line.
            lineTitle.setBackgroundColor(Color.GRAY);
            volumeLayout.addView(lineTitle, new LayoutParams(-1, 2));
            // title
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.LEFT);
            textView.setTag(Integer.valueOf(textView.getId()));
            textView.setTextSize(20);
            textView.getPaint().setFakeBoldText(true);
            if (state == VolumeState.unavaliable) {
                textView.setTextColor(Color.GRAY);
            } else {
                textView.setTextColor(Color.BLACK);
            }
            textView.setText(volume.getName());
            textView.setPadding(20, 20, 0, 20);
            volumeLayout.addView(textView, new LayoutParams(-1, -2));
            // The whole row is clickable, but the listener reads and recolors only the title.
            volumeLayout.setOnClickListener(new VolumeClickListener(this,
                    textView, volume));
            volumeLayout.setBackgroundColor(Color.WHITE);
            addView(volumeLayout, new LayoutParams(-1, -2));
        }
    }

    public VolumeSelectDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(VolumeSelectDelegate delegate) {
        this.delegate = delegate;
    }
}
