/*
 * Loads a bitmap from a URL off the UI thread and puts it into an ImageView. execute takes the
 * view, then the URL string. doInBackground fetches the image through BitmapUtils, and
 * onPostExecute, back on the UI thread, sets the image only when a bitmap came back.
 */
package com.renbevel.library;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.renbevel.library.core.location.BitmapUtils;

import java.net.MalformedURLException;
import java.net.URL;

class BitmapDownloadTask extends AsyncTask {
    final TianqiDetailActivity activity;
    private ImageView imageView;
    private String url;

    BitmapDownloadTask(TianqiDetailActivity paramTianqiDetailActivity) {
        this.activity = paramTianqiDetailActivity;
        this.url = null;
    }

    protected Object doInBackground(Object... paramVarArgs) {
        Bitmap localBitmap = null;
        // Index 0 must be an ImageView and index 1 a String, or the casts fail on the background
        // thread.
        this.imageView = ((ImageView) paramVarArgs[0]);
        this.url = ((String) paramVarArgs[1]);
        try {
            localBitmap = BitmapUtils.loadUrlBitmap(new URL(this.url));
        } catch (MalformedURLException localMalformedURLException) {
            localMalformedURLException.printStackTrace();
            localBitmap = null;
        }
        return localBitmap;
    }

    protected void onPostExecute(Object paramObject) {
        super.onPostExecute(paramObject);
        // A null result, from a bad URL or a failed load, leaves the view's current image in
        // place.
        if (paramObject != null)
            this.imageView.setImageBitmap((Bitmap) paramObject);
    }
}
