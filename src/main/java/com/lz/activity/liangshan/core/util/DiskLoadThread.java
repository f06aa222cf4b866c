/*
 * Pool or thread task for PaperCacheImageLoader. It logs the url, calls loader.loadDrawable,
 * caches the result as a SoftReference in the loader's memoryCache, and posts it to the handler.
 * That handler hands it to the callback.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * @# DiskLoadThread.java
 * <p/>
 * 实现异步请求Drawalbe的线程
 * <p/>
 * <p/>
 * <p/>
 */

class DiskLoadThread extends Thread {

    final PaperCacheImageLoader loader;
    final String url;
    final Handler handler;
    DiskLoadThread(PaperCacheImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    public void run() {
        // With a null url nothing is logged, cached or sent. The result is cached even when
        // loadDrawable returns null.
        if (url != null) {
            Log.d("hu", "image Url : " + url);
            Drawable tmp = loader.loadDrawable(url);
            loader.memoryCache.put(url, new SoftReference(tmp));
            Message msg = new Message();
            msg.obj = tmp;
            handler.sendMessage(msg);
        }

    }

}
