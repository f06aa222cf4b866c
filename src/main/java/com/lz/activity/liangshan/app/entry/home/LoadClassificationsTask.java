/*
 * Rebinds panel.serviceGrid to a ClassificationAdsAdapter once a background pass finishes. The
 * list behind the adapter depends on panel.currentPage. The background pass returns null, and
 * onPostExecute ignores its result and reads only the panel's lists.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.os.AsyncTask;

import com.lz.activity.liangshan.app.entry.adapter.ClassificationAdsAdapter;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.Map;

class LoadClassificationsTask extends
		AsyncTask<Void, Void, Map> {

	final ServiceFragment panel;
	
	LoadClassificationsTask(ServiceFragment panel) {
		this.panel = panel;
	}

	protected Map loadClassifications(Void... params) {
		return null;
	}

	@Override
	protected void onPreExecute() {
		Logger.logDebug("LoadClassificationDatasTask-onPreExecute()");
	}

	@Override
	protected void onPostExecute(Map result) {
		Logger.logDebug("LoadClassificationDatasTask-onPostExecute()");
		// Page 1 with a loaded shopList binds shopList. Otherwise, when productList is non-null,
		// the adapter wraps serviceList. If neither holds, the previous adsAdapter is set on the
		// grid again.
		if (panel.currentPage == 1 && panel.shopList != null) {
			panel.adsAdapter = new ClassificationAdsAdapter(
					panel.context, panel.shopList);
		} else if (panel.productList != null) {
			panel.adsAdapter = new ClassificationAdsAdapter(
					panel.context, panel.serviceList);
		}
		panel.serviceGrid.setAdapter(panel.adsAdapter);
	}

	@Override
	protected void onCancelled() {
	}

	@Override
	protected Map doInBackground(Void... params) {
		return loadClassifications(params);
	}
}
