/*
 * Binds a list of VideoItem objects to grid cells, each showing a title, a thumbnail, a
 * play-button overlay and a click handler. The list is the same object VideoListTask keeps in
 * videos; setItems replaces it and redraws the grid. Thumbnails come from the task's image loader:
 * a returned image or the logo is shown at once, and GridImageCallback later finds the view
 * through its tag.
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
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.VideoItem;

import java.util.List;

class VideoGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list of VideoItem; VideoListHandler appends to it through VideoListTask.videos before
	 * calling setItems.
	 */
	List items;
	final VideoListTask task;

	public VideoGridAdapter(VideoListTask videoListTask,
			Context paramContext, List paramList) {
		this.task = videoListTask;
		this.inflater = LayoutInflater.from(paramContext);
		this.items = paramList;
	}

	public void setItems(List paramList) {
		this.items = paramList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// VideoListTask only builds the adapter from a non-null list, so items is set before the
		// grid asks for a count.
		return this.items.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		// The position doubles as the id; items have no separate stable id here.
		return paramInt;
	}

	@Override
	public View getView(int index, View paramView, ViewGroup paramViewGroup) {
		GridViewHolder holder = null;
		// Only freshly inflated cells get a new holder and a visible play button. Recycled cells
		// keep both and reach the holder through the view tag.
		if (paramView == null) {
			holder = new GridViewHolder(this);
			paramView = this.inflater.inflate(
					R.layout.zuixiangyang_main_gridview_item, null);
			holder.thumbView = (ImageView) paramView
					.findViewById(R.id.zuixiangyang_main_gridview_img);
			holder.titleView = (TextView) paramView
					.findViewById(R.id.zuixiangyang_main_gridview_text);
			paramView.setTag(holder);
			((ImageView) paramView
					.findViewById(R.id.zuixiangyang_main_gridview_paly_button))
					.setVisibility(View.VISIBLE);
		} else {
			holder = (GridViewHolder) paramView.getTag();
		}
		holder.titleView.setText(((VideoItem) this.items.get(index)).getTitle());
		// The tag is reset on every bind, replacing whatever item the recycled cell showed before,
		// so a late callback for the old item no longer finds this view.
		holder.thumbView.setTag(((VideoItem) this.items.get(index)).getThumbnail());
		// A null or empty thumbnail path hides the image view instead of loading anything.
		if ((((VideoItem) this.items.get(index)).getThumbnail() != null)
				&& (!((VideoItem) this.items.get(index)).getThumbnail().equals(""))) {
			holder.thumbView.setVisibility(View.VISIBLE);
			Drawable drawable = this.task.imageLoader.loadImage(
					ServerConfig.getServerUrl()
							+ ((VideoItem) this.items.get(index)).getThumbnail(),
					new GridImageCallback(this));
			if (drawable == null) {
				holder.thumbView.setBackgroundResource(R.drawable.bg_logo);
			} else {
				holder.thumbView.setBackgroundDrawable(drawable);
			}
		} else {
			holder.thumbView.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind so its captured index matches the item now
		// shown in this cell.
		paramView.setOnClickListener(new GridItemClickListener(this, index));
		return paramView;
	}
}
