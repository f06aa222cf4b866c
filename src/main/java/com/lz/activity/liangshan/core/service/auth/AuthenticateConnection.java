/*
 * Binding callback for AuthenticateService: on connect it wraps the binder as the remote interface
 * and marks the owner bound; on disconnect it clears both fields, which the owner's polling loop
 * reads.
 */
package com.lz.activity.liangshan.core.service.auth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lz.activity.liangshan.app.service.ApplicationServiceStub;

class AuthenticateConnection implements ServiceConnection {

	final AuthenticateService owner;

	AuthenticateConnection(AuthenticateService owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		owner.remoteService = ApplicationServiceStub.asInterface(service);
		owner.bound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		owner.bound = false;
		owner.remoteService = null;
	}

}
