/*
 * Shows the icon for the activity's dayAfterForecast in dayAfterImage. A cached file is used when
 * it decodes; otherwise a BitmapDownloadTask fetches it. The activity's fields are read directly,
 * so they must be set and run must be called on the UI thread.
 */
package com.renbevel.library;

import android.graphics.Bitmap;

import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.location.BitmapUtils;

class ForecastIcon3Loader implements Runnable {
    final TianqiDetailActivity activity;

    ForecastIcon3Loader(TianqiDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // A code of 32 maps to cacheDir/32d.png here. Only when this decode gives null does the
        // method fall through to the network request for the same file name.
        Bitmap bitmap = BitmapUtils.loadPathBitmap(StoragePaths.cacheDir + "/" + this.activity.dayAfterForecast.getCode() + "d.png");
        if (bitmap != null) {
            this.activity.dayAfterImage.setImageBitmap(bitmap);
            return;
        }
        new BitmapDownloadTask(this.activity).execute(new Object[]{this.activity.dayAfterImage, com.renbevel.library.core.location.FileUtil.loadNetConfig().getProperty("YAHOO_ICON_SERVER") + "/a/i/us/nws/weather/gr/" + this.activity.dayAfterForecast.getCode() + "d.png"});
    }
}
