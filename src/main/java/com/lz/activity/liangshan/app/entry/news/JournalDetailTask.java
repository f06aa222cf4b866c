/*
 * Loads one journal's detail into a picture gallery and binds it to views the caller passes in.
 * doInBackground reads the context, the journal id, the title, caption and index views and the
 * ViewPager from params, then queries NavQueryApi with a one-element id list. onPostExecute takes
 * the JournalItem under journalitem, shows its title, a 1/N index and the first picture's text,
 * and installs a JournalPagerAdapter and a JournalPageChangeListener, both of which read this
 * task's fields. fitImageToWidth is shared by the adapter and its image callback.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.app.service.loader.NavQueryApi;
import com.lz.activity.liangshan.core.db.bean.JournalItem;
import com.lz.activity.liangshan.core.db.bean.JournalPicture;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JournalDetailTask extends AsyncTask{
	private TextView titleView;
	private String journalId;
	TextView contentView;
	private Context context;
	JournalItem journal;
	ViewPager pager;
	TextView indexView;
	PaperCacheImageLoader imageLoader;
	private int currentIndex=0;
	
	
	@Override
	protected Object doInBackground(Object... params) {
		FileUtils.showLoadProgress();
		// Set here so the pager adapter built in onPostExecute can load images through it.
		this.imageLoader = PaperCacheImageLoader.getInstance();
		
		this.context = (Context) params[0];
		this.journalId = (String) params[1];
		this.titleView = (TextView) params[2];
		this.contentView = (TextView) params[3];
		this.indexView = (TextView) params[4];
		this.pager = (ViewPager) params[5];
		List eids = new ArrayList();
		
		eids.add(journalId);
		Map map = ((Map) NavQueryApi.getInstance().queryNav(
				this.context, eids));
		return map;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();
		Map result1 = (Map) result;

		// A null map and a map without journalitem both show the same toast and leave the views
		// unchanged.
		if (result1 == null) {
			Toast.makeText(this.context, "加载失败!",
					Toast.LENGTH_SHORT).show();
		} else {
			this.journal = ((JournalItem) result1
					.get("journalitem"));

			if (this.journal == null) {
				Toast.makeText(this.context, "加载失败!",
						Toast.LENGTH_SHORT).show();
			} else {
				this.titleView.setText(this.journal.getTitle());
				currentIndex=0;
				// The index is shown 1-based, so 5 pictures display 1/5 first. plist must hold at
				// least one picture, or get(0) on the next line throws.
				indexView.setText((currentIndex + 1) + "/" + journal.getPlist().size());
				contentView.setText(((JournalPicture) this.journal.getPlist().get(currentIndex)).getContent());
				JournalPagerAdapter adapter = new JournalPagerAdapter(this,this.context);
				adapter.setItems(this.journal.getPlist());
				pager.setAdapter(adapter);
				pager.setOnPageChangeListener(new JournalPageChangeListener(this));
			}
		}

	}
	/**
	 * Scales the height by the same ratio as the width: a 400×300 bitmap on a 1080-pixel-wide
	 * screen gets 1080×810 (300*1080/400, integer division). d must be a BitmapDrawable with a
	 * nonzero width.
	 */
	final void fitImageToWidth(ImageView img , Drawable d) {
		BitmapDrawable bd = (BitmapDrawable) d;
		int iw = bd.getBitmap().getWidth();
		int ih = bd.getBitmap().getHeight();
		DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
		int sw = mDisplayMetrics.widthPixels;
		int sh = ih * sw / iw;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sw, sh);
		img.setLayoutParams(lp);
		img.setImageDrawable(d);
	}
	
}
