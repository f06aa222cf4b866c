/*
 * Downloads one bitmap off the UI thread for AsyncImageLoader. Then, on the UI thread, it stores
 * the bitmap under its URL and tells the adapter to redraw, and the rebind finds the bitmap
 * cached. The execute arguments are the URL string and the adapter; the third, an ImageView, is
 * not read.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadTask extends AsyncTask {
    final AsyncImageLoader loader;
    BaseAdapter adapter;
    String url;

    ImageLoadTask(AsyncImageLoader tmploader) {
        super();
        loader = tmploader;
    }

    protected Bitmap downloadBitmap(Object... params) {
        Bitmap bitmap1 = null;
        // url and adapter are kept in fields because onPostExecute needs them, and AsyncTask makes
        // writes in doInBackground visible there.
        url = (String) params[0];
        adapter = (BaseAdapter) params[1];
        try {
            URL url1 = new URL(url);
            BitmapDrawable drawable = WeiboTextUtils.loadDrawable(url1);
            Bitmap bitmap = null;
            if (drawable != null) {
                bitmap = drawable.getBitmap();
                bitmap1 = bitmap;
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        return bitmap1;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        // A malformed URL or failed load gives null, which leaves the cache and the list
        // untouched.
        if (bitmap != null) {
            loader.putBitmap(url, bitmap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverBitmap((Bitmap) result);
    }
}
