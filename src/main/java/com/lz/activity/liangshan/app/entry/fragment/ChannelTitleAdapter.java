/*
 * Supplies list rows for NewsChannelTitle entries, each with a name, a description and an optional
 * thumbnail. Row and thumbnail sizes are fractions of the screen width. Thumbnails come from
 * PaperCacheImageLoader, which returns a cached drawable at once or calls ThumbnailLoadCallback
 * later. Each thumbnail view is tagged with its image URL, so a late callback can tell whether the
 * recycled row still shows that item.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;

class ChannelTitleAdapter extends BaseAdapter {
	final ChannelFragment owner;
    // Context
	Context context;
	// 列表集合
	ArrayList items;

    ChannelTitleAdapter(final ChannelFragment owner, ArrayList items, Context context) {
        this.owner = owner;
        this.items = items;
        this.context = context;
    }

    
	/**
	 * set adapter datas
	 * @param newsChannelTitleList
	 */
	public void setItems(ArrayList newsChannelTitleList){
		// The list is replaced, not copied, and notifyDataSetChanged makes the list redraw with
		// the new entries.
		items = newsChannelTitleList;
		this.notifyDataSetChanged();
	}


    /**
     * 获取条目个数
     */
	@Override
	public int getCount() {
		return items.size();
	}

    /**
     * 获取条目item
     */

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

    /**
     * 获取条目id
     */

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay tied to an entry across setItems.
		return position;
	}

    /**
     * 获取View
     */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChannelTitleViewHolder holder = null;

		// Views are inflated only for a new row. A recycled convertView carries its holder in its
		// tag, which saves the findViewById calls.
		if (convertView == null) {
			
			holder = new ChannelTitleViewHolder(this);
			convertView = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.xiangyang_flash_main_item, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.item_img);

			// The thumbnail size tracks screen width: on a 720 px screen it is
			// (int)(0.165*720*1.42) = 168 by (int)(0.18*720) = 129, with a (int)(0.03*720) = 21 px
			// left margin.
			LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams(
					(int) (0.165 * ScreenInfo.getInstance().getScreenWidth() * 1.42),
					(int) (0.18 * ScreenInfo.getInstance().getScreenWidth()));
			params_icon.leftMargin = (int) (0.03 * ScreenInfo.getInstance().getScreenWidth());
			
			holder.thumbnail.setLayoutParams(params_icon);
			
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.headline = (TextView) convertView
					.findViewById(R.id.item_headline);
			convertView.setTag(holder);
		} else {
			holder = (ChannelTitleViewHolder) convertView.getTag();
		}

		/* 进行数据填充 */
		NewsChannelTitle itemData = (NewsChannelTitle) this.items.get(position);
		
		if (itemData != null) {
			holder.title.setText(itemData.name);
			holder.headline.setText(itemData.desc);

			// The tag is the same full URL the loader is asked for below, and
			// ThumbnailLoadCallback compares against it.
			holder.thumbnail.setTag(ServerConfig.baseUrl + itemData.address);
		}

		if (itemData.address != null && !itemData.address.equals("")) {
			holder.thumbnail.setVisibility(View.VISIBLE);
			Drawable cached = PaperCacheImageLoader.getInstance().loadImage(
					ServerConfig.baseUrl + itemData.address,
					new ThumbnailLoadCallback(this, holder));

			// With no cached image yet, the logo background stands in until the callback sets the
			// real one.
			if (cached == null) {
				holder.thumbnail.setBackgroundResource(R.drawable.bg_logo);
			} else {

				holder.thumbnail.setBackgroundDrawable(cached);
			}
		} else {
			// A null or empty address hides the thumbnail.
			holder.thumbnail.setVisibility(View.GONE);
		}
		
		// The row height is 0.24 of the screen width, 172 px on a 720 px screen. It is set on
		// every call, so recycled rows get it too.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				(int) (0.24 * ScreenInfo.getInstance().getScreenWidth())));
		
		return convertView;
	}
}
