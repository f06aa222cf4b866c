package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.core.weibo.sina.logic.TextViewAuto;

/**
 * Caches one timeline row's child views, like CommentViewHolder, plus the layout that holds the
 * reposted original. It also keeps the adapter that created it.
 */
class SimpleViewHolder {

	/**
	 * View fields stay null until the adapter assigns them after inflation.
	 */
	public ImageView contentPic;
	public TextView subCount;
	public TextView source;
	public TextView repostCount;
	/**
	 * Set once by the constructor, unlike the view fields.
	 */
	final QQSimpleAdapter adapter;

	SimpleViewHolder(QQSimpleAdapter adapter) {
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
	public LinearLayout subLayout;
}
