/*
 * Singleton loader for images fetched straight from a URL with BitmapUtils, with no file cache.
 * loadImage returns a Drawable from memoryCache while its SoftReference holds one. Otherwise it
 * queues a NetLoadThread on this instance's pool and returns null. That thread calls fetchBitmap,
 * caches only non-null results, and posts to a NetLoadHandler, which calls the ImageCallback.
 */
package com.lz.activity.liangshan.core.util;

import com.renbevel.library.core.location.BitmapUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Asynchronous image loader implementation.
 */
public class NetImageLoader {
    private static NetImageLoader instance = new NetImageLoader();
    /**
     * Up to eight fetches run at once; further ones queue.
     */
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newFixedThreadPool(8);

    /**
     * Written by pool threads and read by callers without locking. Because ConcurrentHashMap
     * rejects null keys, loadImage with a null url throws NullPointerException at containsKey.
     */
    Map memoryCache = new ConcurrentHashMap();

    private NetImageLoader() {
    }

    /**
     * Returns a new BitmapDrawable, or null when loadUrlBitmap returns null or anything throws,
     * including a MalformedURLException from a bad uri.
     */
    final Drawable fetchBitmap(String uri) {

        Logger.logWarn(uri);
        BitmapDrawable d = null;

        try {
            Bitmap mBitmap = BitmapUtils.loadUrlBitmap(new URL(uri));
            if (mBitmap == null) {
                d = null;
            } else {
                SoftReference sRef = new SoftReference(mBitmap);

                d = new BitmapDrawable((Bitmap) sRef.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
            d = null;
        }
        return d;
    }

    public static NetImageLoader getInstance() {
        return instance;
    }

    public Drawable loadImage(String url, ImageCallback callback) {

        if (memoryCache.containsKey(url)) {
            SoftReference softDrawable = (SoftReference) memoryCache.get(url);
            if (((Drawable) softDrawable.get()) != null) {
                return ((Drawable) softDrawable.get());
            }
        }

        // The Handler is bound to the calling thread's Looper, and the callback runs on that
        // thread.
        NetLoadHandler handler = new NetLoadHandler(this, callback, url);
        executor.execute(new NetLoadThread(this, url, handler));

        return null;
    }

}
