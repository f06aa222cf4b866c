/*
 * Caches bitmaps by URL in two tiers and downloads missing ones for list adapters. getBitmap tries
 * the access-ordered strong map first, then the soft-reference map that BitmapLruMap fills as it
 * evicts past ten entries. On a miss, loadImage starts an ImageLoadTask that stores the result
 * through putBitmap and asks the adapter to redraw, so the next bind finds the bitmap cached.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Icon load.
 */
public class AsyncImageLoader {
    private HashMap cache;
    ConcurrentHashMap softCache;
    private Runnable clearTask;
    private Handler handler;

    public AsyncImageLoader() {
        cache = new BitmapLruMap(this, 5, 0.75F, true);
        softCache = new ConcurrentHashMap(5);
        clearTask = new CacheClearTask(this);
        // Handler() binds to the calling thread's Looper, so the loader must be built on a thread
        // that has one, such as the UI thread, and CacheClearTask then runs on that thread.
        handler = new Handler();
    }

    private void scheduleClear() {
        // Removing first keeps a single pending clear, so it runs ten seconds after the latest
        // call: calls at 0 s and 4 s empty both tiers at 14 s.
        handler.removeCallbacks(clearTask);
        handler.postDelayed(clearTask, 10000L);
    }

    private Bitmap getFromSoftCache(String url) {
        Bitmap bitmap = null;
        SoftReference softRef = (SoftReference) softCache.get(url);
        if (softRef != null) {
            bitmap = (Bitmap) softRef.get();
            if (bitmap == null) {
                // A cleared reference means the bitmap was collected, so the stale key is dropped
                // and null is returned.
                softCache.remove(url);
            }
        }
        return bitmap;
    }

    final void clearCaches() {
        cache.clear();
        softCache.clear();
    }

    private Bitmap getFromLruCache(String url) {
        Bitmap bitmap;
        synchronized (cache) {
            bitmap = (Bitmap) cache.get(url);
            if (bitmap != null) {
                cache.remove(url);
                cache.put(url, bitmap);
            }
        }
        return bitmap;
    }

    public Bitmap getBitmap(String url) {
        Bitmap bitmap;
        if (url == null) {
            bitmap = null;
        } else {
            bitmap = getFromLruCache(url);
            if (bitmap == null)
                bitmap = getFromSoftCache(url);
        }
        return bitmap;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        if (bitmap != null && url != null)
            synchronized (cache) {
                cache.put(url, bitmap);
            }
    }

    public void loadImage(String url, BaseAdapter adapter, ImageView imageView) {
        scheduleClear();
        if (url != null) {
            Bitmap bitmap = getBitmap(url);
            if (bitmap == null)
                (new ImageLoadTask(this)).execute(new Object[] { url, adapter, imageView });
            else
                imageView.setImageBitmap(bitmap);
        }
    }
}
