/*
 * Receiving end of ImageLoader's background loads. It runs on the thread that owns this Handler,
 * takes the Drawable the worker put in msg.obj, and passes it with the url captured at
 * construction to the callback.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * @# CallbackHandler.java
 * <p/>
 * 处理系统异步请求事件callback,关联AsyncDrawable,用它的url来更新Drawable.
 * <p/>
 * <p/>
 * <p/>
 */

class CallbackHandler extends Handler {
    final ImageLoader loader;
    final AsyncDrawableCallback callback;
    final String url;

    CallbackHandler(ImageLoader loader, AsyncDrawableCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    public void handleMessage(Message msg) {

        callback.onImageLoaded((Drawable) msg.obj, url);
    }
}
