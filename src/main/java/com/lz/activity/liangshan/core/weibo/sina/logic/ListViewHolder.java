package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one timeline row's child views, like CommentViewHolder, plus the layout that holds the
 * reposted status; filled once on inflation and stored as the view tag.
 */
class ListViewHolder {
    public ImageView portrait;
    public TextView name;
    public TextView date;
    public TextViewAuto content;
    public ImageView verifiedIcon;
    public ImageView contentPic;
    public TextView source;
    public TextView commentCount;
    public TextView repostCount;
    public ImageView subContentPic;
    public TextView subContent;
    public ImageView picView;
    public LinearLayout subLayout;
    /**
     * The owning adapter, set once. The view fields are public and filled by whoever inflates the
     * row.
     */
    final SimpleListAdapter adapter;

    ListViewHolder(SimpleListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
