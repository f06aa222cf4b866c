/*
 * Feeds a Gallery of top-news cells, each a picture with an optional caption at a fixed height.
 * getView binds NewsChannelNews items and asks the shared ImageLoader for the drawable at
 * ServerConfig.BASE_URL plus the item's picture address. It passes a callback built from the
 * adapter, holder and item. setItems swaps in a whole new list and refreshes.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.ImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;

/**
 * 
 *    图片轮换效果.
 *
 */
public class NewsChannelTopNewsAdapter extends BaseAdapter {
	// 图片加载器.
	ImageLoader imageLoader;
	Context context;
	View parentView;
	private ArrayList items;

	public NewsChannelTopNewsAdapter(Context context, ArrayList articles,
			View parentView) {
		this.context = context;
		this.items = articles;
		this.imageLoader = ImageLoader.getInstance();
		this.parentView = parentView;
	}

	public void setItems(ArrayList articles) {
		this.items = articles;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		Object obj = null;
		try {
			// A null or empty list gives null, and an out-of-range position is caught and also
			// gives null, so getView then skips binding instead of failing.
			obj = items != null && items.size() > 0 ? items.get(position)
				: null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return obj;
	}

	public long getItemId(int position) {
		return position;
	}

	// 实例化图片ImageView的方法
	public View getView(int position, View view, ViewGroup parent) {
		NewsChannelTopNewsHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.shouye_guanggao, null);
			holder = new NewsChannelTopNewsHolder();

			holder.image = (ImageView) view.findViewById(R.id.ads_pic);

			holder.titleView = (TextView) view.findViewById(R.id.ads_text);
			holder.titleView.setVisibility(View.VISIBLE);

			view.setTag(holder);
		} else {
			holder = (NewsChannelTopNewsHolder) view.getTag();
			holder.loaded = true;
		}
		
		NewsChannelNews item = (NewsChannelNews) getItem(position);
		if (item != null) {
			// A blank title hides the label; otherwise it is shown again for a reused view.
			if(item.title == null || item.title.toString().length()==0) {
				holder.titleView.setVisibility(View.INVISIBLE);
			} else {
				holder.titleView.setVisibility(View.VISIBLE);
			}
			// The image is only loaded while loaded is true. After a cache hit it becomes false,
			// until the view is reused.
			if (holder.loaded) {
				holder.image.setTag(ServerConfig.BASE_URL + item.topPictureAddress.toString());
				Drawable bitmapInCache = imageLoader.loadDrawable(ServerConfig.BASE_URL
						+ item.topPictureAddress.toString(), new NewsChannelTopNewsImageCallback(this,
						holder, item));
				if (bitmapInCache != null) {
					// Caption and picture are filled here only on an immediate result. The caption
					// gets a leading space, and a null title gives just " ".
					holder.titleView.setText(" " + (item.title == null ? "" : item.title.toString()));
					holder.image.setBackgroundDrawable(bitmapInCache);
					// After a hit, the image's tag changes from the URL to the holder itself.
					holder.image.setTag(holder);
					holder.loaded = false;
				}
			}
		}
		
		// Each gallery cell's height is 57.9% of the screen width, for example 416 pixels on a
		// 720-pixel screen.
		view.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int)(ScreenInfo.getInstance().getScreenWidth()*0.579)));
		
		return view;
	}
}
