/*
 * Pool task for NetImageLoader. It fetches url through fetchBitmap, caches the Drawable only when
 * it is non-null, and always posts a Message. The callback therefore runs even when the fetch
 * fails, receiving null.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * @# NetLoadThread.java
 * <p/>
 * 实现异步请求Drawalbe的线程
 * <p/>
 * <p/>
 * <p/>
 */

class NetLoadThread extends Thread {

    final NetImageLoader loader;
    final String url;
    final Handler handler;

    NetLoadThread(NetImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    public void run() {
        Drawable tmp = loader.fetchBitmap(url);
        // Leaving failures out of the cache means the next loadImage for this url tries the
        // network again.
        if (tmp != null) {
            loader.memoryCache.put(url, new SoftReference(tmp));
        }
        Message msg = new Message();
        msg.obj = tmp;
        handler.sendMessage(msg);
    }

}
