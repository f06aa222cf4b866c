/*
 * Binds JournalBean entries to grid cells. Each cell shows the title and, when the bean has a
 * thumbnail path, an image requested through the task's imageLoader from the image server. Cells
 * are recycled through NewsViewHolder tags, and image views are tagged so NewsGridImageCallback
 * can look them up when a download ends. Taps go to NewsGridClickListener with the cell's
 * position. addItems appends newly loaded pages and redraws once.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.JournalBean;

import java.util.List;

/**
 * 新闻网格适配器
 * 
 */
class NewsGridAdapter extends BaseAdapter {
	/**
	 * items is shared with JournalLoadTask.journals, so changes made through either reference are
	 * seen by both.
	 */
	final JournalLoadTask task;
	/**
	 * Built once from the constructor's context and reused for every new cell.
	 */
	private LayoutInflater inflater;
	/**
	 * Every element must be a JournalBean, because getView casts each item without a check.
	 */
	List items;

	public NewsGridAdapter(JournalLoadTask task, Context context, List items) {
		this.task = task;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * 更新数据集
	 * 
	 * @param journals 新加载的期刊
	 */
	public void addItems(List journals) {
		// Elements must be JournalBean or the cast throws; items equal to ones already in the list
		// are skipped.
		for (JournalBean jn : (List<JournalBean>) journals) {
			// contains compares with JournalBean.equals, so what counts as a duplicate depends on
			// that method. Each check scans the whole list.
			if (!items.contains(jn)) {
				items.add(jn);
			}
		}
		// One redraw follows the whole batch, not one per added item.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holders are reused along with recycled views, so every field set below must be reset for
		// each position.
		NewsViewHolder holder;
		// convertView为null的时候初始化convertView。
		if (convertView == null) {
			holder = new NewsViewHolder(this);
			// With a null parent, the layout params on the item layout's root are not applied.
			convertView = inflater.inflate(
					R.layout.zuixiangyang_main_gridview_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.zuixiangyang_main_gridview_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.zuixiangyang_main_gridview_text);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		holder.title
				.setText(((JournalBean) items.get(position)).getTitle());
		// The tag lets the image callback find this ImageView by its image path.
		holder.image.setTag(((JournalBean) items
				.get(position)).getThumbnail());
		// A null or empty thumbnail path takes the else branch. An item with "" and an item with
		// null are hidden alike.
		if (((JournalBean) items.get(position)).getThumbnail() != null
				&& !((JournalBean) items.get(position))
						.getThumbnail().equals("")) {
			holder.image.setVisibility(View.VISIBLE);
			// A null return means the image is not ready yet; the callback fills it in later.
			Drawable drawable = task.imageLoader.loadImage(
					ServerConfig.getImageServerUrl()
							+ ((JournalBean) items
									.get(position)).getThumbnail(),
					new NewsGridImageCallback(this));
			// The placeholder also replaces any image left on a recycled view by the item it
			// showed before.
			if (drawable == null) {
				holder.image
						.setBackgroundResource(R.drawable.bg_logo);
			} else {
				// The image is set as the background, not the source, and the callback sets it the
				// same way.
				holder.image.setBackgroundDrawable(drawable);
			}
		} else {
			// GONE is reversed above when a recycled view is later bound to an item that has an
			// image.
			holder.image.setVisibility(View.GONE);
		}
		// A new listener is made on every bind so that the position matches the item now shown.
		convertView
				.setOnClickListener(new NewsGridClickListener(this, position));

		// Returned views always carry the holder tag, so a later recycle can reuse the holder.
		return convertView;
	}
}
