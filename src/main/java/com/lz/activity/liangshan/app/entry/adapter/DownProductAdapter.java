/*
 * Lists Paper objects as rows with a cover image and a black name label. Rows are recycled through
 * a DownProductHolder kept as the view's tag. The holder field is reassigned on every getView
 * call, so it refers only to the row being bound. Covers come from the shared ImageCache, with a
 * logo background whenever loadImage returns null. removeByPaperId edits the same list the adapter
 * reads.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.ImageCache;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.Iterator;
import java.util.List;

public class DownProductAdapter extends BaseAdapter {
	List papers;
	Context context;
	ListView listView;
	ImageCache imageCache;

	LayoutInflater inflater;

	public DownProductAdapter(Context context, List papers, ListView listView) {
		this.context = context;
		this.papers = papers;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);

		imageCache = ImageCache.getInstance();
	}

	private DownProductHolder holder = null;

	/**
	 *	 根据Id 删除
	 */
	public void removeByPaperId(int paperId) {
		// Removes every paper with a matching id, not only the first, and uses the iterator so
		// removal during the walk is allowed. The adapter is not notified here, so the caller has
		// to call notifyDataSetChanged for the list to redraw.
		if (papers != null) {
			Iterator it = papers.iterator();
			while (it.hasNext()) {
				Paper paper = (Paper) it.next();
				if (paper.getId() == paperId) {
					it.remove();
				}
			}
		}
	}

	public int getCount() {
		return papers.size();
	}

	public Object getItem(int position) {
		return papers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {

			holder = new DownProductHolder(this);
			view = inflater.inflate(R.layout.productcontent, null);

			holder.productImage = (ImageView) view.findViewById(R.id.paper_image);
			// The cover is sized from the screen width: 35% of it wide and 1.42 times that tall.
			// For example, a 720-pixel screen gives 252 by 357 pixels.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth()*0.35), (int) (ScreenInfo.getInstance().getScreenWidth()* 0.35 * 1.42));
			holder.productImage.setLayoutParams(layoutParams);
			holder.productImage.setPadding(5, 3, 5, 3);
			holder.productName = (TextView) view.findViewById(R.id.paper_name);
			holder.productName.setTextColor(Color.BLACK);

			view.setTag(holder);
		} else {
			holder = (DownProductHolder) view.getTag();
		}

		Paper paper = (Paper) papers.get(position);
		String title = paper.getName();
		paper.getUpdateTime();
		holder.productName.setText(title);
		holder.productImage.setTag(paper.getImgPath());

		Drawable bitmapInCache = imageCache.loadImage(paper.getImgPath(),
				new DownProductImageCallback(this));
		// A null result shows the logo resource; otherwise the returned drawable becomes the
		// background, replacing any logo left on a recycled row.
		if (bitmapInCache == null) {
			holder.productImage.setBackgroundResource(R.drawable.bg_logo);
		} else {
			holder.productImage.setBackgroundDrawable(bitmapInCache);
		}
		return view;
	}
}
