/*
 * Background worker for one image load: it calls the loader's loadLocalDrawable for url, stores
 * the result in the loader's memoryCache as a SoftReference, and posts it as msg.obj to the
 * handler. The handler then delivers it on its own thread.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * @# AsyncFetchThread.java
 * <p/>
 * 实现异步请求Drawalbe的线程
 * <p/>
 * <p/>
 * <p/>
 */

class AsyncFetchThread extends Thread {

    final ImageLoader loader;
    final String url;
    final Handler handler;

    AsyncFetchThread(ImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    public void run() {

        if (url != null) {
            Drawable tmp = loader.loadLocalDrawable(url);
            // The result is cached even when it is null. When url is null, nothing is loaded or
            // sent, so the callback never runs.
            loader.memoryCache.put(url, new SoftReference(tmp));
            Message msg = new Message();
            msg.obj = tmp;
            handler.sendMessage(msg);
        }

    }

}
