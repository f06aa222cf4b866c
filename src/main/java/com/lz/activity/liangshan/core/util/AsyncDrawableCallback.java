package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;

/**
 * @# AsyncDrawableCallback.java
 * <p/>
 * 加载完成回调
 * <p/>
 * <p/>
 * <p/>
 */

public interface AsyncDrawableCallback {

    /**
     * d may be null. url tells which request finished.
     */
    public void onImageLoaded(Drawable d, String url);
}
