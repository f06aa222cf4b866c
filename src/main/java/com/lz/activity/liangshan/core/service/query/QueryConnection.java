/*
 * Binding callback for AdvertisementQuery: on connect it wraps the binder as the remote interface
 * and sets the owner's bound flag; on disconnect it clears both.
 */
package com.lz.activity.liangshan.core.service.query;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lz.activity.liangshan.app.service.ApplicationServiceStub;

class QueryConnection implements ServiceConnection {
	final AdvertisementQuery owner;

	QueryConnection(AdvertisementQuery owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName arg0, IBinder arg1) {
		owner.remoteService = ApplicationServiceStub.asInterface(arg1);

		owner.bound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		owner.bound = false;
		owner.remoteService = null;
	}

}
