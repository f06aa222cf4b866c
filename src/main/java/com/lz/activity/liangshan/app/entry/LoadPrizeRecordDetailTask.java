/*
 * Reloads one prize record's details on a background thread and binds them into
 * PrizeRecordDetailActivity. onPreExecute sends message 1 to the activity's handler.
 * doInBackground reaches AdvertisementQuery through the ServiceLocator and RepositoryProvider and
 * asks it for the detail of activity.prize. onPostExecute replaces activity.prize with the
 * returned "prizeItem" and calls bindPrize. Every finish, including cancellation, sends message 2
 * to the handler, pairing it with the 1 sent at the start.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.app.service.Prize;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadPrizeRecordDetailTask extends AsyncTask {
	final PrizeRecordDetailActivity activity;

	LoadPrizeRecordDetailTask(PrizeRecordDetailActivity activity) {
		this.activity = activity;
	}

	protected Map loadDetail(Void[] datas) {
		Logger.logDebug("LoadPrizeRecordDetailDatasTask-doInBackground()");
		List params = new ArrayList();
		// The query takes its arguments as a list of strings, so the numeric id is turned into
		// text here; activity.prize must already be set before the task is executed.
		params.add("" + activity.prize.id);
		ServiceLocator sl = ServiceLocator.getInstance();
		RepositoryProvider rp = (RepositoryProvider) sl.findByClass(RepositoryProvider.class);
		AdvertisementQuery query = (AdvertisementQuery) rp.getServiceManager().getService(AdvertisementQuery.class);

		Map resultMap = query.getPrizeDetail(activity, params);
		return resultMap;
	}

	protected void showDetail(Map result) {
		Logger.logDebug("LoadPrizeRecordDetailDatasTask-onPostExecute()");

		// A null map and an empty map show different toast texts, but both still send message 2 so
		// the start message is always matched.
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
			activity.prize = (Prize) result.get("prizeItem");
			activity.bindPrize();
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadDetail((Void[])params);
	}

	@Override
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected void onPostExecute(Object result) {
		showDetail((Map)result);
	}

	@Override
	protected void onPreExecute() {
		Logger.logDebug("LoadPrizeRecordDetailDatasTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}

}
