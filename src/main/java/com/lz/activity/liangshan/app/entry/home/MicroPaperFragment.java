/*
 * Builds the micro-paper section. It inflates the layout, sizes the header from the screen width,
 * fills a three-by-three grid from a list of GridItem entries and adds the result to the
 * container. The list is cached under "micropaperbitmaps" and is built from two bundled asset
 * images only when the cache holds none, so later builds reuse the decoded bitmaps. show records
 * the context, container and key, detaches any earlier copy of the view, then calls buildView, and
 * the finished view is cached under "micropaper".
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.adapter.MicroPaperGridViewAdapter;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.GridItem;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.GridViewHelper;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class MicroPaperFragment extends CachedViewSection {
	/**
	 * Created on the first getInstance call, and the null check has no locking.
	 */
	private static MicroPaperFragment instance = null;
	private View rootView;
	/**
	 * Looked up once when the instance is constructed. Every cache read and write in this class
	 * goes through it.
	 */
	private DataService dataStore = (DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class);
	private List microPaperList = null;

	public static MicroPaperFragment getInstance() {
		if (instance == null) {
			instance = new MicroPaperFragment();
		}
		return instance;
	}

	/**
	 * Finds the view cached under the current key and, if it still has a parent, empties that
	 * parent so the rebuilt view is not stacked beside the old one. removeAllViews drops every
	 * child of the parent, not only the cached view. It returns whether anything was removed, and
	 * show ignores the result.
	 */
	private boolean removeExistingView() {
		if (dataStore != null) {
			View cachedView = (View) dataStore.getCache().get(key);
			if (cachedView != null && cachedView.getParent() != null) {
				Logger.logDebug("add view and remove all views");
				ViewGroup parent = (ViewGroup) cachedView.getParent();
				parent.removeAllViews();
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void show(Context context, ViewGroup container, String key){
		this.context = context;
		this.container = container;
		this.key = key;
		// Must run before buildView, because buildView adds a new root view to the same container.
		removeExistingView();
		buildView();
		
	}
	

	@Override
	public void buildView() {
		FileUtils.ensureDirectories();
		rootView = View.inflate(context, R.layout.micropaper, null);
		RelativeLayout parentLayout = (RelativeLayout)rootView.findViewById(R.id.micropaper_layout);
		// The header height is the screen width times AppConfig.topBarRatio, truncated to an int.
		// For example, a 720 px wide screen and a ratio of 0.1 would give 72 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(ScreenInfo.getInstance().getScreenWidth() * AppConfig.topBarRatio));
		parentLayout.setLayoutParams(lp);
		microPaperList = (ArrayList) dataStore.getCache().get("micropaperbitmaps");
		// An empty cached list is treated like a missing one, so the two default items are rebuilt
		// and cached again.
		if (microPaperList == null || microPaperList.size() == 0) {
			microPaperList = new ArrayList();
			{
				GridItem item = new GridItem();
				item.bitmap = BitmapUtils.loadAssetBitmap(context,
						"liangshan_ribao.png");
				item.name = "示例晨刊";
				item.url = "http://weibo.cn/u/1000000001";
				microPaperList.add(item);
			}
		
			{
				GridItem item = new GridItem();
				item.bitmap = BitmapUtils.loadAssetBitmap(context,
						"city_weibo.png");
				item.name = "示例都市周刊";
				item.url = "http://weibo.cn/u/1000000002";
				microPaperList.add(item);
			}

			// Caching the list means the asset bitmaps are decoded only once for as long as the
			// cache keeps this entry.
			dataStore.getCache().put("micropaperbitmaps", microPaperList);
		}

		ViewGroup contentGroup = (ViewGroup) rootView
				.findViewById(R.id.micropaperContent);
		// GridViewHelper is obtained through getInstance, so column, row and spacing are set again
		// right before each show call.
		GridViewHelper helper = GridViewHelper.getInstance();
		helper.setColumnCount(3);
		helper.setRowCount(3);
		helper.setSpacing(0);
		helper.show(context, contentGroup, microPaperList,
				MicroPaperGridViewAdapter.class);

		container.addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Stored under the fixed key "micropaper", while removeExistingView looks up the key
		// passed to show. The two find the same view only when show receives "micropaper".
		dataStore.getCache().put("micropaper", rootView);
	}
}
