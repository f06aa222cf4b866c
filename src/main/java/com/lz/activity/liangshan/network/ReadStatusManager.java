/*
 * Keeps the app's current read state in one shared instance. The synchronized setStatus stores the
 * state and may announce it with a broadcast, and it uses the read_status text in the cache
 * service found through ServiceLocator only for comparison, never writing it.
 */
package com.lz.activity.liangshan.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class ReadStatusManager {

	private static ReadStatusManager instance = new ReadStatusManager();

	private ReadStatusManager() {
	}

	public static ReadStatusManager getInstance() {
		return instance;
	}

	private ReadStatus status = ReadStatus.online;

	/**
	 * The status is always stored. The read_status_changed broadcast is skipped only when the
	 * cached read_status string already equals the new status. With no cache service or no cached
	 * value, it always fires.
	 */
	public synchronized void setStatus(Context context, ReadStatus status) {
		this.status = status;
		// The lookup result is cast to DataService, so whatever is registered for CacheService
		// must be one.
		DataService ds =  (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
		if (ds !=null) {
			Object lastStatus = ds.getCache().get(
					"read_status");
			if (lastStatus != null) {
				Log.i("ReadStatus", "Read status cache is : "
						+ lastStatus.toString());
				// For example, a cached "offline" and a new offline return early, while a cached
				// "Online" maps to other and lets the broadcast fire.
				if (ReadStatus.fromString(lastStatus.toString()) == status) {
					return;
				}
			}
		}
		Log.i("ReadStatus", "Read status has changed to : " + status.toString());
		context.sendBroadcast(new Intent("read_status_changed"));
	}

	public ReadStatus getStatus() {
		return status;
	}

}
