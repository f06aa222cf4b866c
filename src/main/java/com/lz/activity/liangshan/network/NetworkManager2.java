package com.lz.activity.liangshan.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class NetworkManager2 {

	private static NetworkManager2 instance = new NetworkManager2();

	private NetworkManager2() {
	}

	public static NetworkManager2 getInstance() {
		return instance;
	}

	private NetworkType2 status = NetworkType2.online;

	/**
	 * The status is always stored. The read_status_changed broadcast is skipped only when the
	 * cached read_status string already equals the new status. With no cache service or no cached
	 * value, it always fires.
	 */
	public synchronized void setStatus(Context context, NetworkType2 status) {
		this.status = status;
		DataService ds =  (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
		if (ds !=null) {
			Object lastStatus = ds.getCache().get(
					"read_status");
			if (lastStatus != null) {
				Log.i("ReadStatus", "Read status cache is : "
						+ lastStatus.toString());
				if (NetworkType2.fromString(lastStatus.toString()) == status) {
					return;
				}
			}
		}
		Log.i("ReadStatus", "Read status has changed to : " + status.toString());
		context.sendBroadcast(new Intent("read_status_changed"));
	}

	public NetworkType2 getStatus() {
		return status;
	}

}
