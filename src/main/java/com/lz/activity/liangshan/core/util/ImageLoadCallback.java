package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;

/**
 * @# ImageLoadCallback.java
 * <p/>
 * 加载完成回调
 * <p/>
 * <p/>
 * <p/>
 */

public interface ImageLoadCallback {

    /**
     * d is null when loading failed. url tells which request finished.
     */
    public void onImageLoaded(Drawable d, String url);
}
