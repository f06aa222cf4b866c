/*
 * Handler that ends FramedImageLoader's background loads. It runs on its own thread and forwards
 * the Drawable in msg.obj, with the url given at construction, to the ImageViewCallback.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * @# FramedLoadHandler.java
 * <p/>
 * 处理系统异步请求事件callback,关联AsyncDrawable,用它的url来更新Drawable.
 * <p/>
 * <p/>
 * <p/>
 */

class FramedLoadHandler extends Handler {
    final FramedImageLoader loader;
    final ImageViewCallback callback;
    final String url;

    FramedLoadHandler(FramedImageLoader loader, ImageViewCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    public void handleMessage(Message msg) {

        callback.onImageLoaded((Drawable) msg.obj, url);
    }
}
