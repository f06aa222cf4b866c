/*
 * Adapts a list of JournalBean items to the journal grid and reuses cell views through a view
 * holder. Each cell shows its title and, when a thumbnail path is present, an image requested from
 * the owning task's imageLoader with a JournalGridImageCallback; a click goes to a
 * JournalGridClickListener built with the cell's position.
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
import com.lz.activity.liangshan.core.db.bean.JournalBean;

import java.util.List;

class JournalGridAdapter extends BaseAdapter {
	/**
	 * The grid task whose imageLoader and gridView this adapter and its callback use.
	 */
	final JournalGridTask owner;
	
	private LayoutInflater inflater;
	List items;

	public JournalGridAdapter(JournalGridTask owner,Context context, List items) {
		this.owner=owner;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * 更新操作时，更新数据集
	 * 
	 * @param items
	 */
	public void setItems(List items) {
		// JournalGridHandler passes the same list it has just appended to, so the main effect here
		// is notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * 当前数据的集合长度
	 */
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JournalViewHolder holder;
		if (convertView == null) {
			holder = new JournalViewHolder(this);
			// Inflated without a parent. The holder is stored as the view's tag, so recycled views
			// skip the findViewById calls.
			convertView = inflater.inflate(R.layout.zuixiangyang_main_gridview_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.zuixiangyang_main_gridview_img);
			holder.title = (TextView) convertView.findViewById(R.id.zuixiangyang_main_gridview_text);			
			convertView.setTag(holder);
		} else {
			holder = (JournalViewHolder) convertView.getTag();
		}
		holder.title.setText(((JournalBean) items.get(position)).getTitle());
		// The image is tagged with the raw thumbnail path; JournalGridImageCallback looks cells up
		// by the url it is given.
		holder.image.setTag(((JournalBean) items.get(position)).getThumbnail());
		// A null or empty thumbnail hides the image entirely (GONE) instead of showing the
		// placeholder.
		if (((JournalBean) items.get(position)).getThumbnail() != null&&!((JournalBean) items.get(position)).getThumbnail().equals("")) {
			holder.image.setVisibility(View.VISIBLE);
			Drawable drawable = owner.imageLoader.loadImage(ServerConfig.getBaseUrl()+ ((JournalBean) items.get(position)).getThumbnail(), new JournalGridImageCallback(this));
			// A null return shows bg_logo; the callback may replace it later.
			if (drawable == null) {
				holder.image.setBackgroundResource(R.drawable.bg_logo);
			} else {
				holder.image.setBackgroundDrawable(drawable);
			}
		} else {
			holder.image.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind, so a recycled view always carries its current
		// position.
		convertView.setOnClickListener(new JournalGridClickListener(this,position));

		return convertView;
	}


}
