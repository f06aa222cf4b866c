/*
 * Callback receiving a loaded Drawable, possibly null, with its url.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;

public interface TagDrawableCallback {

    public void onImageLoaded(Drawable d, String url);
}
