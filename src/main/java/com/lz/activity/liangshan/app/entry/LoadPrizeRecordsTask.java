/*
 * Loads the current user's prize records off the main thread and shows them in
 * PrizeRecordActivity's scroll view. The user id comes from the "userId" system property and is
 * passed to AdvertisementQuery.getPrizeRecords. onPostExecute splits the returned "prizeItems"
 * into activity.prizedList, where isExchanged is "true", and activity.prizeList, which takes
 * everything else, then shows prizeList. The two tab listeners later swap between these lists, so
 * both must be filled here first. Message 1 goes to the handler at the start and message 2 at
 * every finish, including cancellation.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.app.entry.widget.PrizeRecordListView;
import com.lz.activity.liangshan.app.service.Prize;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadPrizeRecordsTask extends AsyncTask {
	final PrizeRecordActivity activity;

	LoadPrizeRecordsTask(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	protected Map loadRecords(Void[] datas) {
		Logger.logDebug("LoadPrizeRecordDatasTask-doInBackground()");
		// This may be null if the property was never set; it is passed on to the query unchanged.
		String userId = System.getProperty("userId");
		List params = new ArrayList();
		params.add(userId);
		ServiceLocator sl = ServiceLocator.getInstance();
		RepositoryProvider rp = (RepositoryProvider) sl.findByClass(RepositoryProvider.class);
		AdvertisementQuery query = (AdvertisementQuery) rp.getServiceManager().getService(AdvertisementQuery.class);

		Map resultMap = query.getPrizeRecords(activity, params);

		return resultMap;
	}

	protected void showRecords(Map result) {
		Logger.logDebug("LoadPrizeRecordDatasTask-onPostExecute()");

		if (result == null) {
			activity.handler.sendEmptyMessage(2);
			Toast.makeText(activity,
					activity.getString(R.string.loadServiceDatasError), Toast.LENGTH_SHORT)
					.show();
		} else if (result.size() == 0) {
			activity.handler.sendEmptyMessage(2);
			Toast.makeText(activity, activity.getString(R.string.noDatasError),
					Toast.LENGTH_SHORT).show();
		} else {
			@SuppressWarnings("unchecked")
			List prizeItems = (List) result.get("prizeItems");
			activity.prizedList = new ArrayList();
			activity.prizeList = new ArrayList();

			for (int i = 0; i < prizeItems.size(); i++) {
				Prize obj = (Prize) prizeItems.get(i);

				// The comparison is on the string: only the exact text "true" counts as exchanged,
				// so null, "TRUE" or any other value lands in prizeList.
				if ("true".equals(obj.isExchanged)) {
					activity.prizedList.add(obj);
				} else {
					activity.prizeList.add(obj);
				}
			}

			PrizeRecordListView prizeListView = new PrizeRecordListView(activity.context,
					activity.prizeList);

			prizeListView.setPrizeRecordListViewDelegate(new PrizeRecordItemListener(this));

			// A ScrollView accepts a single child, so any list left from an earlier run is removed
			// before the new one is added.
			if (activity.scrollView.getChildCount() != 0) {
				activity.scrollView.removeAllViews();
			}

			activity.scrollView.addView(prizeListView);
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadRecords((Void[])params);
	}

	@Override
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected void onPostExecute(Object result) {
		showRecords((Map)result);
	}

	@Override
	protected void onPreExecute() {
		Logger.logDebug("LoadPrizeRecordDatasTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}

}
