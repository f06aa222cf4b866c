/*
 * Fills list rows of advertisement entries from a list of AdvertisementItem objects; each row
 * shows a name, summary, publish date and picture. A row view is inflated once, given a height of
 * 12% of the screen, and stored with its AdvertisementViewHolder in its tag, so reused rows skip
 * the view lookups. Pictures come through ImageLoader with an AdvertisementImageCallback. The
 * image view's tag holds the row's current url, and the callback checks it before drawing a late
 * picture.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.core.util.ImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.List;

/**
 * 广告列表适配器
 * 
 */
class AdvertisementAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The same list object the caller passed in; addItems appends to it in place.
	 */
	private List items;

	AdvertisementAdapter(final List objs, final Context context) {
		items = objs;
		this.context = context;
	}

	public void addItems(final List objs) {
		if (objs != null && objs.size() > 0) {
			items.addAll(objs);
		}

		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(final int position) {
		return items.get(position);
	}

	public long getItemId(final int position) {
		return position;
	}

	public View getView(final int position, final View contentView, final ViewGroup parentView) {
		AdvertisementViewHolder holder = null;
		View itemView = contentView;
		if (itemView == null) {
			holder = new AdvertisementViewHolder(this);
			itemView = LayoutInflater.from(this.context).inflate(
					R.layout.classification_child_item, null);
			// Row height is 12% of the screen height, cut to an int: an 800 px screen gives 96 px.
			final LayoutParams containerParams = new LayoutParams(
					LayoutParams.FILL_PARENT,
					(int) (ScreenInfo.getInstance().getScreenHeight() * 0.12));

			itemView.setLayoutParams(containerParams);
			holder.title = (TextView) itemView.findViewById(R.id.item_title);
			holder.summary = (TextView) itemView.findViewById(R.id.item_summary);
			holder.date = (TextView) itemView.findViewById(R.id.date_address);
			holder.image = (ImageView) itemView.findViewById(R.id.classification_item_img);
			itemView.setTag(holder);

		} else {
			holder = (AdvertisementViewHolder) itemView.getTag();
		}

		final AdvertisementItem item = (AdvertisementItem) items.get(position);
		final int newsId = item.id;
		final String imageUrl = item.smallPic;
		holder.title.setText(item.name);
		holder.summary.setText(item.summary);
		holder.date.setText(item.publishDate);
		holder.image.setImageResource(R.drawable.topic);
		// The tag must be set before loading starts, because the callback drops any picture whose
		// url no longer matches this tag.
		holder.image.setTag(imageUrl);

		final Drawable cachedImage = ImageLoader.getInstance().loadDrawable(imageUrl,
				new AdvertisementImageCallback(this, holder));
		// A null result leaves the placeholder in place; a picture may still arrive later through
		// the callback.
		if (cachedImage == null) {
			holder.image.setImageResource(R.drawable.topic);
		} else {
			holder.image.setImageDrawable(cachedImage);
		}

		return itemView;
	}
}
