/*
 * Fills tomorrowImage with the icon for the activity's tomorrowForecast. It tries the cached PNG
 * first and downloads it only when the file yields no bitmap. Both fields are read straight from
 * the activity, so run belongs on the UI thread after the forecasts are set.
 */
package com.renbevel.library;

import android.graphics.Bitmap;

import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.location.BitmapUtils;

class ForecastIcon2Loader implements Runnable {
    final TianqiDetailActivity activity;

    ForecastIcon2Loader(TianqiDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The name is the code with "d.png" appended, e.g. code 32 gives 32d.png under cacheDir.
        // The download below uses that same name under the server's icon path.
        Bitmap bitmap = BitmapUtils.loadPathBitmap(StoragePaths.cacheDir + "/" + this.activity.tomorrowForecast.getCode() + "d.png");
        if (bitmap != null) {
            this.activity.tomorrowImage.setImageBitmap(bitmap);
            return;
        }
        new BitmapDownloadTask(this.activity).execute(new Object[]{this.activity.tomorrowImage, com.renbevel.library.core.location.FileUtil.loadNetConfig().getProperty("YAHOO_ICON_SERVER") + "/a/i/us/nws/weather/gr/" + this.activity.tomorrowForecast.getCode() + "d.png"});
    }
}
