/*
 * Switches the reader to another volume. The worker thread records the volume's publish date and
 * queries ChannelTitleLoader for that paper and volume. On the UI thread, a non-empty result
 * replaces the loader's plates, rebuilds the views and shows the first plate.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.core.db.bean.Volume;

import java.util.List;
import java.util.Map;

class VolumeLoadTask extends AsyncTask {
    private Volume volume;
    private Context context;
    private String paperId;
    final PaperLoadTask loader;

    VolumeLoadTask(PaperLoadTask loader) {
        this.loader = loader;
    }

    protected Map loadVolumeInBackground(Object... params) {
        this.context = (Context) params[0];
        this.paperId = params[1].toString();
        this.volume = (Volume) params[2];
        // 卷更改
        AppConfig.currentVolumeDate = volume.getPublishDate();
        return ChannelTitleLoader.getInstance().queryWithFilter(context, paperId, volume);
    }

    protected void onVolumeLoaded(Map result) {
        super.onPostExecute(result);
        if (result != null && result.size() != 0) {
            // The old list is emptied only for a non-empty result, so a null or empty map leaves
            // the current plates untouched.
            loader.plates.clear();
            loader.plates = (List) result.get("listPlates");
            loader.populateViews();
            // Plate 0 is shown after populateViews, which may already have shown the plate
            // matching selectedPlateId.
            loader.showPlate(0);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadVolumeInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onVolumeLoaded((Map) result);
    }
}
