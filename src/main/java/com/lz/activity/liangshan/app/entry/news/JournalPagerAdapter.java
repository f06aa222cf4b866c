/*
 * Supplies one ImageView per journal picture to the detail ViewPager. Each image is loaded from
 * the server base URL plus the picture path through the detail task's imageLoader.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.JournalPicture;

import java.util.List;

public class JournalPagerAdapter extends    PagerAdapter{
	
	private List contents;
	/**
	 * The application context, used to create each page's ImageView.
	 */
	private Context appContext;
	final JournalDetailTask owner;
	public JournalPagerAdapter(JournalDetailTask owner,Context context) {
		this.owner=owner;
		this.appContext = context.getApplicationContext();
	}
	/**
	 * Must be called before the pager gets this adapter, because getCount reads contents directly.
	 */
	public void setItems(List items){
		this.contents=items;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes every notifyDataSetChanged drop and recreate the pages,
		// which is how image callbacks get newly loaded drawables shown.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Log.d("hu","mPaths size()= "+contents.size()); 
		String url =ServerConfig.getBaseUrl()+ ((JournalPicture) contents.get(position)).getPath();
		ImageView img = new ImageView(appContext);
		Drawable d = owner.imageLoader.loadImage(url, new JournalImageCallback(this));
		// If the drawable is not ready, the view is added empty and JournalImageCallback fills it
		// later.
		if (d == null) {
			Log.d("hu","3333 "); 
			
		} else {
			owner.fitImageToWidth(img, d);
			Log.d("hu","4444 "); 
		}
		((ViewPager) container).addView(img, 0);
		// The ImageView itself is the page key, and isViewFromObject compares it by identity.
		return img;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

}
