/*
 * Puts the icon for the activity's todayForecast into todayImage. It reads the cache file first
 * and falls back to a download, touching the activity's fields directly, so those must be set and
 * run must execute on the UI thread.
 */
package com.renbevel.library;

import android.graphics.Bitmap;

import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.location.BitmapUtils;

class ForecastIcon1Loader implements Runnable {
    final TianqiDetailActivity activity;

    ForecastIcon1Loader(TianqiDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The file name is the forecast code plus "d.png", so a code of 32 gives cacheDir/32d.png.
        // On a miss, the same name is requested from the icon server.
        Bitmap bitmap = BitmapUtils.loadPathBitmap(StoragePaths.cacheDir + "/" + this.activity.todayForecast.getCode() + "d.png");
        if (bitmap != null) {
            this.activity.todayImage.setImageBitmap(bitmap);
            return;
        }
        new BitmapDownloadTask(this.activity).execute(new Object[]{this.activity.todayImage, com.renbevel.library.core.location.FileUtil.loadNetConfig().getProperty("YAHOO_ICON_SERVER") + "/a/i/us/nws/weather/gr/" + this.activity.todayForecast.getCode() + "d.png"});
    }
}
