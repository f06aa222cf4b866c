/*
 * Holds the views of one timeline row so QQCommentAdapter can fill a recycled row without looking
 * them up again. It is stored as the row view's tag and keeps a reference to its adapter.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.core.weibo.sina.logic.TextViewAuto;

class CommentViewHolder {

	public ImageView contentPic;
	public TextView subCount;
	public TextView source;
	public TextView repostCount;
	final QQCommentAdapter adapter;

	CommentViewHolder(QQCommentAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView portrait;
	public ImageView vipIcon;
	public ImageView picture;
	public ImageView subContentPic;
	public TextView subContent;
	public TextView name;
	public TextView date;
	public TextViewAuto content;
}
