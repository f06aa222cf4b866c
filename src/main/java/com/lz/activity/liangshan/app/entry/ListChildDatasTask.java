/*
 * Loads one page of advertisement or store entries for an Ads_ServiceListItemActivity and shows
 * them in its list. onPreExecute starts the refresh indicator. doInBackground runs an
 * AdvertisementQuery built from the activity's fields. onPostExecute picks the item list out of
 * the returned map and passes it to showLoadResult. The activity's style field chooses both the
 * query call and the map keys that are read, and its paging counters are read but never changed
 * here.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ListChildDatasTask extends AsyncTask {
	private List adsItems;
	private List storeItems;
	final Ads_ServiceListItemActivity activity;
	
	
	
	ListChildDatasTask(Ads_ServiceListItemActivity activity) {
		super();
		this.activity = activity;
	}



	/**
	 * Ends the refresh and then chooses the feedback. A null map means the query failed, so the
	 * toast depends on connectivity and on count: with the network up, count 0 gives "no data" and
	 * count 3 gives "no more data". A non-empty list is appended to the list.
	 */
	private void showLoadResult(Map loadDatas, int count, List result) {
		
		this.activity.pullToRefreshList.onRefreshComplete();
		if(loadDatas == null) {
			if(FileUtils.isNetworkAvailable(this.activity.context)) {
				if (count > 0) {
					ToastUtil.showToast(this.activity.context, R.string.hasNoMoreDatasError);
				} else {
					ToastUtil.showToast(this.activity.context, R.string.noDatasError);
				}
			} else {
				ToastUtil.showToast(this.activity.context, R.string.loadServiceDatasError);
			}
		} else if (result != null && result.size() == 0) {
			Toast.makeText(this.activity.context, this.activity.context.getString(R.string.noDatasError),
					Toast.LENGTH_SHORT).show();
		} else if (result != null && result.size() != 0) {
			// The first successful load creates the adapter, and later loads add to it, so earlier
			// pages stay visible.
			if(this.activity.listView.getAdapter() == null) {
				this.activity.listView.setAdapter(new AdvertisementAdapter(result, this.activity.context));
			} else {
				// When header or footer views are present, the list returns a
				// HeaderViewListAdapter wrapper, so the AdvertisementAdapter must be taken out of
				// it before adding.
				if(this.activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
					HeaderViewListAdapter adapter = (HeaderViewListAdapter) this.activity.listView.getAdapter();
					AdvertisementAdapter dataAdapter = (AdvertisementAdapter) adapter.getWrappedAdapter();
					dataAdapter.addItems(result);
				} else {
					((AdvertisementAdapter)this.activity.listView.getAdapter()).addItems(result);
				}
			}
		} else {
			// Reached when the map exists but holds no list under the key that was read.
			Toast.makeText(
					this.activity.context,
					this.activity.context.getString(R.string.hasNoMoreDatasError),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected Map loadInBackground(Object... params) {
		Logger.logDebug("LoadChildDatasTask-doInBackground()");
		RepositoryProvider repositoryProvider = (RepositoryProvider) ServiceLocator
				.getInstance().findByClass(RepositoryProvider.class);
		AdvertisementQuery advertisementQuery = (AdvertisementQuery) repositoryProvider.getServiceManager().getService(
				AdvertisementQuery.class);

		// Parameters are added in a fixed order: title, subtitle, classification id, then the page
		// value and the page size.
		List queryParams = new ArrayList();
		// 生成查询参数
		queryParams.add(this.activity.title);
		queryParams.add(this.activity.subtitle);
		queryParams.add(String.valueOf(this.activity.classificationId));
		Map loadDatas = null;
		// Style 1 pages by currentPage through queryByList, and any other style pages by pageCount
		// through fetchByKeys.
		if (this.activity.style == 1) {
			queryParams.add(String.valueOf(this.activity.currentPage));
			queryParams.add(String
					.valueOf(this.activity.pageSize));
			loadDatas = advertisementQuery.queryByList(
					this.activity.context, queryParams);
		}
		else {
			queryParams.add(String.valueOf(this.activity.pageCount));
			queryParams.add(String
					.valueOf(this.activity.pageSize));

			loadDatas = advertisementQuery.fetchByKeys(
					this.activity.context, queryParams);
		}
		return loadDatas;
	}

	protected void applyResult(Map loadDatas) {
		this.activity.dismissProgressDialog();
		Logger.logDebug("LoadChildDatasTask-onPostExecute()");
		if(this.activity.style == 1) {
			// A null map leaves the list null, so showLoadResult takes its failure branch.
			this.adsItems = loadDatas == null ? null : (List) loadDatas.get("adsItems");
			showLoadResult(loadDatas, this.activity.currentPage, this.adsItems);
		} 
		else {
			// Other styles read the ads from "storeItems->ads" and also keep the "storeItems"
			// list, and the feedback uses pageCount to match the query.
			this.adsItems = loadDatas == null ? null : (List) loadDatas.get("storeItems->ads");
			this.storeItems = loadDatas == null ? null : (List) loadDatas.get("storeItems");
			showLoadResult(loadDatas, this.activity.pageCount, this.adsItems);
		}
		
		// The item listener is replaced after every load, including failed ones.
		this.activity.listView.setOnItemClickListener(new AdItemClickListener(this));
	}

	@Override
	protected Object doInBackground(Object[] params) {
		Map result = loadInBackground(params);
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		applyResult((Map) result);
	}
	
	@Override
	protected void onPreExecute() {
		Logger.logDebug("LoadChildDatasTask-onPreExecute()");
		this.activity.pullToRefreshList.setRefreshing(true);
	}
}
