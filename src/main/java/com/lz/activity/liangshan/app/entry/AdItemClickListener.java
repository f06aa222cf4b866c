/*
 * Handles taps on advertisement list rows, choosing the destination by the owning activity's
 * style: style 1 opens AdvertisementDetailActivity with the whole item, style 0 opens
 * StoreDetailActivity with only the item's id, and any other style does nothing. Before
 * navigating, each branch records an ActionLog through ActionLogger, with action "20002" for style
 * 1 and "20003" for style 0.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.core.db.bean.ActionLog;

import java.util.Date;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final ListChildDatasTask listChildDatasTask;

	AdItemClickListener(ListChildDatasTask listChildDatasTask) {
		this.listChildDatasTask = listChildDatasTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {
		if (listChildDatasTask.activity.style == 1) {// 进去优惠详情
			// ActionLog
			try {
				ActionLog log = new ActionLog();
				log.setActionId("20002");
				log.setAdvertisementId(((AdvertisementItem) parent.getAdapter().getItem(index)).id
						+ "");
				log.setTime(new Date().toString());
				ActionLogger.getInstance().logAction(log);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Bundle bundle = new Bundle();
			// The adapter item must be both an AdvertisementItem and Parcelable; source 0 marks
			// this entry point, whereas ListItemClickListener passes 1.
			bundle.putParcelable("AdvertisementItem",
					(Parcelable) parent.getAdapter().getItem(index));
			bundle.putInt("source", 0);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(listChildDatasTask.activity.context,
					AdvertisementDetailActivity.class);
			listChildDatasTask.activity.context.startActivity(intent);
		} else if (listChildDatasTask.activity.style == 0) {// 商家信息详情
			// ActionLog
			try {
				ActionLog log = new ActionLog();
				log.setActionId("20003");
				log.setAdvertisementId(((AdvertisementItem) parent.getAdapter().getItem(index)).id + "");
				log.setTime(new Date().toString());
				ActionLogger.getInstance().logAction(log);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Bundle bundle = new Bundle();
			// The store id travels as a string, e.g. id 15 becomes "15".
			bundle.putString("StoreItemId", String.valueOf(((AdvertisementItem) parent.getAdapter()
					.getItem(index)).id));
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(listChildDatasTask.activity.context, StoreDetailActivity.class);
			listChildDatasTask.activity.context.startActivity(intent);
		}
	}
}
