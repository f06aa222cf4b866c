/*
 * Pool task for ImageCache. It calls loadDrawable for url, records the result in the cache's
 * memoryCache as a SoftReference, and posts it to the PlainLoadHandler, which calls the callback.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * @# PlainLoadThread.java
 * <p/>
 * 实现异步请求Drawalbe的线程
 * <p/>
 * <p/>
 * <p/>
 */

class PlainLoadThread extends Thread {

    final ImageCache cache;
    final String url;
    final Handler handler;

    PlainLoadThread(ImageCache imageCache, String url, Handler handler) {
        this.cache = imageCache;
        this.url = url;
        this.handler = handler;
    }

    public void run() {

        // A null url sends no message, so that request's callback is never called.
        if (url != null) {
            Drawable tmp = cache.loadDrawable(url);
            // A null result is cached too; loadImage then sees get() return null and starts a new
            // load.
            cache.memoryCache.put(url, new SoftReference(tmp));
            Message msg = new Message();
            msg.obj = tmp;
            handler.sendMessage(msg);
        }

    }

}
