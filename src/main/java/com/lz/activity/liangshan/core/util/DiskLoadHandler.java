/*
 * Handler that finishes PaperCacheImageLoader's background loads. On its own thread it casts the
 * msg.obj posted by DiskLoadThread to Drawable and passes it with the stored url to the
 * ImageLoadCallback.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * @# DiskLoadHandler.java
 * <p/>
 * 处理系统异步请求事件callback,关联AsyncDrawable,用它的url来更新Drawable.
 * <p/>
 * <p/>
 * <p/>
 */

class DiskLoadHandler extends Handler {
    final PaperCacheImageLoader loader;
    final ImageLoadCallback callback;
    final String url;

    DiskLoadHandler(PaperCacheImageLoader loader, ImageLoadCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    public void handleMessage(Message msg) {
        callback.onImageLoaded((Drawable) msg.obj, url);
    }
}
