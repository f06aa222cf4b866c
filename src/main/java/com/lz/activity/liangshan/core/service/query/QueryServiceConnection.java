/*
 * Per-call binding callback for AdvertisementQuery. On connect it publishes the wrapped binder in
 * the owner's remoteService, which the query loops poll until it is non-null; on disconnect it
 * resets it to null. It never changes bound.
 */
package com.lz.activity.liangshan.core.service.query;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lz.activity.liangshan.app.service.ApplicationServiceStub;

/**
 * 服务连接.
 */
public class QueryServiceConnection implements ServiceConnection {

	final AdvertisementQuery owner;

	public QueryServiceConnection(AdvertisementQuery owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName arg0, IBinder arg1) {

		owner.remoteService = ApplicationServiceStub.asInterface(arg1);
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		owner.remoteService = null;
	}

}
