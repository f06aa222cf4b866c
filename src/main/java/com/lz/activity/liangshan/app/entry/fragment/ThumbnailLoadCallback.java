package com.lz.activity.liangshan.app.entry.fragment;

import android.graphics.drawable.Drawable;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

/**
 * 图片异步加载回调
 */
class ThumbnailLoadCallback implements ImageLoadCallback {
    /**
     * Holds the holder rather than the row's data, so a recycled row can receive an image that was
     * requested for an earlier position.
     */
    final ChannelTitleAdapter adapter;
    final ChannelTitleViewHolder holder;

    ThumbnailLoadCallback(ChannelTitleAdapter adapter, final ChannelTitleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // A failed load (null drawable) falls back to the same placeholder logo used before
        // loading.
        if (drawable == null && holder.thumbnail != null) {
            holder.thumbnail.setBackgroundResource(R.drawable.bg_logo);
        }

        if (drawable != null && holder.thumbnail != null) {
            holder.thumbnail.setBackgroundDrawable(drawable);
        }
    }
}
