package com.lz.activity.liangshan.app.entry.fragment;

import android.graphics.drawable.Drawable;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

/**
 * 图片异步加载回调
 */
class ThumbnailLoadCallback implements ImageLoadCallback {
    /**
     * Holds the holder rather than the row's data; a recycled row's tag tells whether the image that
     * arrives is still the one it shows.
     */
    final ChannelTitleAdapter adapter;
    final ChannelTitleViewHolder holder;

    ThumbnailLoadCallback(ChannelTitleAdapter adapter, final ChannelTitleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // A row reused for another item carries that item's url as its tag; the old image is dropped.
        if (holder.thumbnail != null && !url.equals(holder.thumbnail.getTag())) {
            return;
        }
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
