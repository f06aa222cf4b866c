/*
 * Keeps the child views of one inflated comment row, so SinaCommentAdapter can rebind a recycled
 * row through its tag without searching the layout again.
 */
package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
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
    final SinaCommentAdapter adapter;

    CommentViewHolder(SinaCommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
