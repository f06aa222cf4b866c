package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;

/**
 * @# ImageViewCallback.java
 * <p/>
 * 加载完成回调
 * <p/>
 * <p/>
 * <p/>
 */

public interface ImageViewCallback {

    /**
     * d is the framed image, or null on failure.
     */
    public void onImageLoaded(Drawable d, String url);
}
