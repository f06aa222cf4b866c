/*
 * Feeds a list view with Tencent timeline entries, one inflated row per entry, showing the avatar,
 * text, nickname, source, relative time and a VIP mark. The list it shows is the infoList of the
 * data given to the constructor. appendData changes that same list, and mergeOlderData replaces it
 * with a merged one; both then tell the view to redraw. getView reuses the CommentViewHolder
 * stored on a recycled row, and avatars load through one shared AsyncImageLoader.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.sina.logic.AsyncImageLoader;
import com.lz.activity.liangshan.core.weibo.sina.logic.TextViewAuto;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

import java.util.List;

public class QQCommentAdapter extends BaseAdapter {

	private Context context;
	private QQUserTimeLineData timeLineData;
	private CommentViewHolder holder = null;
	/**
	 * Same list object as the constructor argument's infoList until mergeOlderData replaces it;
	 * getCount, getItem and getView all read it.
	 */
	private List items;
	AsyncImageLoader imageLoader;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param data
	 */
	public QQCommentAdapter(Context context, QQUserTimeLineData data) {
		this.context = context;
		this.timeLineData = data;
		items = this.timeLineData.infoList;
		imageLoader = new AsyncImageLoader();
	}

	/**
	 * 追加数据
	 * 
	 * @param data
	 */
	public void appendData(QQUserTimeLineData data) {
		for (int i = 0; i < data.infoList.size(); i++) {
			items.add(data.infoList.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * 合并数据
	 * 
	 * @param data
	 */
	public void mergeOlderData(QQUserTimeLineData data) {
		// Copies the current items onto the end of the incoming list, so the incoming entries come
		// first: incoming [a, b] and current [c] give [a, b, c].
		for (int i = 0; i < items.size(); i++) {
			data.infoList.add(items.get(i));
		}
		items = data.infoList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int item) {
		return items.get(item);
	}

	/**
	 * The row id is just the position.
	 */
	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// 判断是否是第一次加载该项视图，若是，则创建表项视图
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.sina_list_itemview, null);

			holder = new CommentViewHolder(this);
			holder.portrait = (ImageView) v.findViewById(R.id.ivItemPortrait);
			holder.contentPic = (ImageView) v.findViewById(R.id.contentPic);
			holder.vipIcon = (ImageView) v.findViewById(R.id.ivItemV);
			holder.subContentPic = (ImageView) v.findViewById(R.id.subContentPic);
			holder.subContent = (TextView) v.findViewById(R.id.tvItemSubContent);
			holder.name = (TextView) v.findViewById(R.id.tvItemName);
			holder.date = (TextView) v.findViewById(R.id.tvItemDate);
			holder.content = (TextViewAuto) v.findViewById(R.id.tvItemContent);
			holder.subCount = (TextView) v.findViewById(R.id.subCount);
			holder.source = (TextView) v.findViewById(R.id.source);
			holder.repostCount = (TextView) v.findViewById(R.id.zhuanfaCount);
			holder.picture = (ImageView) v.findViewById(R.id.ivItemPic);

			v.setTag(holder);
		} else {
			holder = (CommentViewHolder) v.getTag();
		}
		// Fields are filled on every call, for new and recycled rows alike, so each one must be
		// set here or the row keeps the previous entry's value.
		QQUserTimeLineInfo data = (QQUserTimeLineInfo) items.get(position);

		// 开始填充数据
		if(data.headUrl != null && !data.headUrl.toString().trim().equals("")){
			imageLoader.loadImage(data.headUrl + "/100", this,
					holder.portrait);
		}else{
			holder.portrait.setImageResource(R.drawable.sina_portrait);
		}
		holder.content.setText(data.text);
		holder.name.setText(data.nick);
		holder.source.setText(context.getResources().getString(R.string.souce)
				+ Html.fromHtml(data.source));
		holder.date.setText(TextUtil.formatRelativeTime(data.timestamp));
		// Hidden first so that a row recycled from a VIP entry doesn't keep the mark for a non-VIP
		// one.
		holder.vipIcon.setVisibility(View.INVISIBLE);
		if (data.isVip == 1) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		}
		return v;
	}
}
