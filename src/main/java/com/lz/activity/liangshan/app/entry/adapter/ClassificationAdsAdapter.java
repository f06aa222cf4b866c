/*
 * Supplies grid cells for a list of AdvertisementItem objects, each showing the item's name and
 * its small picture. getView inflates gridview_item only for new cells, keeps the image and title
 * views in a holder stored as the view's tag, and fills them for the current position. The picture
 * comes from the shared ImageLoader, which is also given a callback built from this adapter and
 * the parent.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.core.util.ImageLoader;

import java.util.List;

// 适配器
public class ClassificationAdsAdapter extends BaseAdapter {

	private Context context;

	List items;

	public ClassificationAdsAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public AdvertisementItem getAdItem(int position) {
		return (AdvertisementItem) this.items.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getAdItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ClassificationAdsHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ClassificationAdsHolder(this);
			view = View.inflate(context, R.layout.gridview_item, null);
			viewHolder.adImage = (ImageView) view.findViewById(R.id.item_img);
			viewHolder.adTitle = (TextView) view.findViewById(R.id.item_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ClassificationAdsHolder) view.getTag();
		}
		AdvertisementItem item = (AdvertisementItem) items.get(position);
		viewHolder.adTitle.setText(item.name);
		// The tag is set to the picture URL before the load, so a recycled cell carries the URL of
		// the row it now shows.
		viewHolder.adImage.setTag(item.smallPic);
		Drawable bitmapInCache = ImageLoader.getInstance().loadDrawable(item.smallPic,
				new ClassificationAdsImageCallback(this, parent));
		// A null result leaves the image view untouched, so a recycled cell keeps whatever
		// drawable it had.
		if (bitmapInCache != null) {
			viewHolder.adImage.setImageDrawable(bitmapInCache);
		}
		return view;
	}

}
