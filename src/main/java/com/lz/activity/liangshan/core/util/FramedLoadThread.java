/*
 * Background task for FramedImageLoader. It calls loader.loadDrawable with the stored Context and
 * url, puts the result into the loader's memoryCache as a SoftReference, and sends it in a Message
 * to the handler, which invokes the callback.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * @# FramedLoadThread.java
 * <p/>
 * 实现异步请求Drawalbe的线程
 * <p/>
 * <p/>
 * <p/>
 */

class FramedLoadThread extends Thread {

    final FramedImageLoader loader;
    final Context context;
    final String url;
    final Handler handler;

    FramedLoadThread(FramedImageLoader loader, String url, Context context, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.context = context;
        this.handler = handler;
    }

    public void run() {

        // A null url skips loading and messaging, so the callback is never called for it. A null
        // Drawable is still cached and sent.
        if (url != null) {
            Drawable tmp = loader.loadDrawable(context, url);
            loader.memoryCache.put(url, new SoftReference(tmp));
            Message msg = new Message();
            msg.obj = tmp;
            handler.sendMessage(msg);
        }

    }

}
