/*
 * Loads one store's details and its advertisement list off the UI thread, then fills
 * StoreDetailActivity's views with them. onPreExecute posts message 1 to the activity handler.
 * doInBackground delegates to loadStoreDetail, which queries AdvertisementQuery through the
 * RepositoryProvider found in ServiceLocator. onPostExecute and onCancelled post message 2 on each
 * of their exits. The result map carries the list under "adsItems" and the store under
 * "storeItem"; the list also feeds a ListItemClickListener, and the store image may arrive later
 * through ImageLoadCallback.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.StoreItem;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadStoreDetailTask extends AsyncTask<Void, Void, Map> {

	final StoreDetailActivity activity;

	LoadStoreDetailTask(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		Logger.logDebug("LoadStoreDetailTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}

	protected Map loadStoreDetail(Void... params) {
		Logger.logDebug("LoadStoreDetailTask-doInBackground()");
		RepositoryProvider provider = (RepositoryProvider) ServiceLocator.getInstance()
				.findByClass(RepositoryProvider.class);
		AdvertisementQuery advertisementQueryBiz = (AdvertisementQuery) provider
				.getServiceManager().getService(AdvertisementQuery.class);

		// The query takes a list of ids; here it holds only the store id as a string, e.g.
		// storeItemId 42 gives ["42"].
		List idList = new ArrayList();
		idList.add(activity.storeItemId + "");
		return advertisementQueryBiz.queryMany(activity,
				idList);
	}

	@Override
	protected Map doInBackground(Void... params) {
		return loadStoreDetail(params);
	}

	@Override
	protected void onPostExecute(Map result) {
		Logger.logDebug("LoadStoreDetailTask-onPostExecute()");
		// A null map and an empty map both post message 2 and show a toast, but with different
		// strings: loadServiceDatasError and noDatasError.
		if (result == null) {
			activity.handler.sendEmptyMessage(2);
			// 弹出提示（加载服务失败）
			Toast.makeText(activity,
					activity.getString(R.string.loadServiceDatasError),
					Toast.LENGTH_SHORT).show();
		} else {
			if (result.size() == 0) {
				// 弹出提示（无数据）
				activity.handler.sendEmptyMessage(2);
				Toast.makeText(activity,
						activity.getString(R.string.noDatasError),
						Toast.LENGTH_SHORT).show();
			} else {
				// 获取优惠信息列表
				List listItems = (List) result
						.get("adsItems");
				activity.storeItem = (StoreItem) result
						.get("storeItem");
				// 判空
				if (activity.refreshableListView.getAdapter() == null) {
					// 组装到优惠信息列表ListView
					activity.refreshableListView
							.setAdapter(
							new AdvertisementAdapter(
							listItems, activity.context));
				} else if (activity.refreshableListView
						.getAdapter() instanceof HeaderViewListAdapter) {
					// When the list has header views, ListView wraps the adapter in a
					// HeaderViewListAdapter, so the AdvertisementAdapter is unwrapped first. In
					// both non-null cases new rows are appended with addItems rather than
					// replacing the list.
					HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) activity.refreshableListView
							.getAdapter();
					((AdvertisementAdapter) headerAdapter
							.getWrappedAdapter())
							.addItems(listItems);
				} else {
					((AdvertisementAdapter) activity.refreshableListView
							.getAdapter()).addItems(listItems);
				}

				// 设置商家详情Layout里元素
				String storePicURL = activity.storeItem.bigPic;
				activity.shopNameView
						.setText(activity.storeItem.name);
				activity.titleView.setText(activity.storeItem.name);
				// The verified icon and text are set only when isVerify is exactly "1"; any other
				// value leaves the layout's existing icon and text.
				if (activity.storeItem.isVerify.equals("1")) {
					// 设置认证图标和文字
					activity.verifyIcon
							.setImageResource(R.drawable.verify_yes);
					activity.verifyText
							.setText(R.string.verify_yes);
				}
				activity.areaView
						.setText(activity.storeItem.areaName + "-" +
								activity.storeItem.businessCircleName);
				activity.telView
						.setText(activity.storeItem.phone + "");
				activity.addressView
						.setText(activity.storeItem.address);
				activity.introView
						.setText(activity.storeItem.summary);
				// 设置商家的图片,设置一个默认的图片
				activity.picView
						.setBackgroundResource(R.drawable.topic);
				if (storePicURL != null) {
					// The URL tag lets ImageLoadCallback find this view with findViewWithTag when
					// the image arrives. If loadImage returns null right away, the topic default
					// stays.
					activity.picView.setTag(storePicURL);
					Drawable backgroundPic = activity.imageLoader
							.loadImage(
							storePicURL, new ImageLoadCallback(
							this));
					if (backgroundPic == null) {
						activity.picView
								.setBackgroundResource(R.drawable.topic);
					} else {
						activity.picView
								.setBackgroundDrawable(backgroundPic);
					}
				} else {
					activity.picView
							.setBackgroundResource(R.drawable.topic);
				}

				// 点到Item的用到的监听器
				activity.refreshableListView
						.setOnItemClickListener(new ListItemClickListener(this,
						listItems));
				activity.handler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}
}
