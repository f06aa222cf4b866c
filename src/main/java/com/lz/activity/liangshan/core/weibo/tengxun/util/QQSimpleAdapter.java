/*
 * Shows Tencent timeline entries in a list view, as QQCommentAdapter does, and adds comment and
 * repost counts and a picture indicator. For entries with an original post, it also shows that
 * post's text in a sub layout. appendData and mergeOlderData work on the infoList of the data
 * handed to the constructor, or on the merged list, and then ask the view to redraw. Each row's
 * views are kept in a SimpleViewHolder set as the row's tag.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.sina.logic.AsyncImageLoader;
import com.lz.activity.liangshan.core.weibo.sina.logic.TextViewAuto;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

import java.util.List;

public class QQSimpleAdapter extends BaseAdapter {

	private Context context;
	private QQUserTimeLineData timeLineData;

	private List items;
	AsyncImageLoader imageLoader;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param data
	 */
	public QQSimpleAdapter(Context context, QQUserTimeLineData data) {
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

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is local here and is taken either from the new row or from the recycled row's
		// tag.
		SimpleViewHolder holder = null;
		QQUserTimeLineInfo data = (QQUserTimeLineInfo) items.get(position);

		View v = convertView;
		// 判断是否是第一次加载该项视图，若是，则创建表项视图
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.sina_list_itemview, null);
			holder = new SimpleViewHolder(this);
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

			holder.subLayout = (LinearLayout) v.findViewById(R.id.subLayout);
			v.setTag(holder);
		} else {
			holder = (SimpleViewHolder) v.getTag();
		}

		// 开始填充数据
		imageLoader.loadImage(data.headUrl + "/100", this, holder.portrait);
		holder.content.setText(data.text);
		holder.name.setText(data.nick);
		holder.source.setText(context.getResources().getString(R.string.souce)
				+ Html.fromHtml(data.source));
		// When the entry has an original, this comment count is overwritten below by the
		// original's count.
		holder.subCount.setText(context.getResources()
				.getString(R.string.pinglun) + data.commentCount);
		holder.repostCount.setText(context.getResources().getString(
				R.string.zhuangfa)
				+ data.repostCount);

		holder.date.setText(TextUtil.formatRelativeTime(data.timestamp));
		if (data.isVip == 1) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			holder.vipIcon.setVisibility(View.INVISIBLE);
		}

		// Picture visibility set here is only a first pass: the original branch can turn it on and
		// the else branch hides it, so in the end it shows only for entries that have an original.
		if (data.image != null) {
			holder.picture.setVisibility(View.VISIBLE);
		} else {
			holder.picture.setVisibility(View.GONE);
		}

		if (data.original != null) {
			//转发的原文被删除
			if(data.original.text != null && !data.original.text.equals("")){
				holder.subContent.setText(data.original.text);
			}else{
				holder.subContent.setText(Html
						.fromHtml("<font color='red'>对不起，原文已经被作者删除。</font>"));
			}
			
			holder.subContent.setVisibility(View.VISIBLE);

			holder.subCount.setText(context.getResources().getString(
					R.string.pinglun)
					+ data.original.commentCount);
			// The sub layout is shown only for entries with an original, and the else branch must
			// hide it, because a recycled row may still show it.
			holder.subLayout.setVisibility(View.VISIBLE);

			if (data.original.image != null) {
				holder.picture.setVisibility(View.VISIBLE);
			}

		} else {
			holder.subContent.setVisibility(View.GONE);
			holder.subLayout.setVisibility(View.GONE);
			holder.picture.setVisibility(View.GONE);
		}
		return v;
	}
}
