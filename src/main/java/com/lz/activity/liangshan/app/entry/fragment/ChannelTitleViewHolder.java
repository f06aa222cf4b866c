package com.lz.activity.liangshan.app.entry.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps one title row's three views, so a recycled row can be refilled without looking them up
 * again.
 */
class ChannelTitleViewHolder {
    final ChannelTitleAdapter adapter;

    ChannelTitleViewHolder(ChannelTitleAdapter adapter) {
        this.adapter = adapter;
    }
    /**标题*/
	TextView title;
    /**描述*/
	TextView headline;
    /**图片*/
	ImageView thumbnail;
}
