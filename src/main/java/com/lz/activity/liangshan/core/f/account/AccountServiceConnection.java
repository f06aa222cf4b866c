/*
 * Mirrors the bind state of an Android service into the owning AccountService. On connect it
 * stores the binder as a remote interface proxy in remoteService and raises bound; on disconnect
 * it clears both.
 */
package com.lz.activity.liangshan.core.f.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lz.activity.liangshan.app.service.ApplicationServiceStub;
import com.lz.activity.liangshan.core.util.Logger;

class AccountServiceConnection implements ServiceConnection{

	/**
	 * AccountService whose remoteService and bound fields these callbacks overwrite.
	 */
	final AccountService service;
	
	AccountServiceConnection(AccountService service){
		this.service = service;
	}
	
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) { 
		//初始化的时候，记录下这个binder,并将服务绑定成功的标记打开
		this.service.remoteService = ApplicationServiceStub.asInterface(binder); 		
		// bound is raised only after remoteService already holds the proxy.
		this.service.bound = true;	    

		Logger.logWarn("------------MyServiceConnection");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Both fields are cleared on disconnect, so callers must check bound again before each
		// remote call.
		this.service.bound = false;
		this.service.remoteService = null;		
	}

}
