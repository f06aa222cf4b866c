/*
 * Fetches one advertisement's details in the background and fills the detail screen with them.
 * onPreExecute sends message 1 to the activity handler. doInBackground queries by the current
 * item's id. showAdvertisementDetail sends message 2 on every outcome, after a toast when the
 * result is null or empty.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.module.RepositoryProvider;

import java.util.ArrayList;
import java.util.Map;

class LoadAdvertisementDetailTask extends AsyncTask {
	final AdvertisementDetailActivity activity;

	LoadAdvertisementDetailTask(AdvertisementDetailActivity advertisementdetailactivity) {
		super();
		activity = advertisementdetailactivity;
	}

	protected Map loadAdvertisementDetail(Void avoid[]) {
		Logger.logDebug("LoadAdvertisementDetailTask-doInBackground()");
		// The query service is looked up through ServiceLocator and the repository provider's
		// service manager on each run.
		AdvertisementQuery advertisementquery = (AdvertisementQuery) ((RepositoryProvider) ServiceLocator.getInstance()
				.findByClass(RepositoryProvider.class)).getServiceManager().getService(AdvertisementQuery.class);
		ArrayList<String> arraylist = new ArrayList<String>();
		// The key list holds only the current item's id as text. The returned map's "adsItem"
		// entry later replaces activity.item.
		arraylist.add((new StringBuilder()).append(activity.item.id).append("").toString());
		return advertisementquery.queryByKeys(activity, arraylist);
	}

	protected Object doInBackground(Object aobj[]) {
		return loadAdvertisementDetail(null);
	}

	/**
	 * Cancelling also sends message 2, as every branch of showAdvertisementDetail does.
	 */
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}

	protected void onPostExecute(Object obj) {
		showAdvertisementDetail((Map) obj);
	}

	protected void onPreExecute() {
		Logger.logDebug("LoadAdvertisementDetailTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}

	protected void showAdvertisementDetail(Map map) {
		Logger.logDebug("LoadAdvertisementDetailTask-onPostExecute()");
		if (map == null) {
			activity.handler.sendEmptyMessage(2);
			Toast.makeText(activity,
					activity.getString(R.string.loadServiceDatasError), 0).show();
		} else if (map.size() == 0) {
			activity.handler.sendEmptyMessage(2);
			Toast.makeText(activity, activity.getString(R.string.noDatasError),
					0).show();
		} else {
			activity.item = (AdvertisementItem) map.get("adsItem");
			String s = activity.item.bigPic;
			// A placeholder is set first and stays when there is no picture URL or no drawable
			// comes back. The URL is stored as the view's tag before loading starts.
			activity.picView.setBackgroundResource(R.drawable.topic);
			if (s != null) {
				activity.picView.setTag(s);
				Drawable drawable = activity.loadingHelper.loadImage(s,
						new AdvertisementDetailImageCallback(this));
				if (drawable == null) {
					activity.picView.setBackgroundResource(R.drawable.topic);
				} else {
					activity.fitImageToScreen(activity.picView, drawable);
				}
			} else {
				activity.picView.setBackgroundResource(R.drawable.topic);
			}
			activity.productName.setText(activity.item.name);
			// The phone line is filled only for a non-empty number; otherwise the view keeps its
			// earlier text.
			if (activity.item.phone != null && activity.item.phone.length() > 0) {
				activity.telNum.setText((new StringBuilder()).append("电话：")
						.append(activity.item.phone).toString());
			}
			activity.introduction.setText(activity.item.summary);
			activity.handler.sendEmptyMessage(2);
		}
	}
}
