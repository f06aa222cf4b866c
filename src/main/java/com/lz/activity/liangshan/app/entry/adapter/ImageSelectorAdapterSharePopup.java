/*
 * Builds grid cells for a share popup from parallel arrays of icon resource ids and labels. Each
 * cell is a vertical, centred layout with the icon above a white label. getView and getItem both
 * build a new view on every call, so convertView is never reused. The count comes from icons, so
 * labels needs at least as many entries.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

/**
 * 弹出 分享.
 */
public class ImageSelectorAdapterSharePopup extends BaseAdapter {
	private Context context;
	private String[] labels;
	private int[] icons;

	public ImageSelectorAdapterSharePopup(Context context, int[] icons,String labels[]) {
		this.context = context;
		this.labels = labels;
		this.icons = icons;
	}

	private LinearLayout createItemView(int position) {
		// Item layout
		LinearLayout itemRoot = new LinearLayout(context);
		itemRoot.setOrientation(LinearLayout.VERTICAL);
		itemRoot.setGravity(Gravity.CENTER);
		itemRoot.setPadding(10, 10, 10, 10);

		 
		// Item Title Label
		TextView label = new TextView(context);
		label.setText(labels[position]);
		label.setTextSize(context.getResources().getDimension(R.dimen.gridviewitem_textSize));
		label.setTextColor(Color.WHITE);

		label.setGravity(Gravity.CENTER);
		label.setPadding(5, 5, 5, 5 );

		// Item Image
		ImageView labelIcon = new ImageView(context);
		labelIcon.setImageResource(icons[position]);
		// The icon is a quarter of the screen width wide and a tenth of the screen height tall.
		// For example, a 720 by 1280 screen gives 180 by 128 pixels.
		itemRoot.addView(labelIcon,
				new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ScreenInfo.getInstance().getScreenWidth()/4,(int)(ScreenInfo.getInstance().getScreenHeight()*0.1))));

		// Put all above views to item layout
		itemRoot.addView(label);

		return itemRoot;
	}

	public int getCount() {
		return icons.length;
	}

	public Object getItem(int position) {
		return createItemView(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position);
	}

}
