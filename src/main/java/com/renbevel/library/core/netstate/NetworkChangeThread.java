/*
 * Runs server selection off the caller's thread when the network becomes available, because
 * selectServer pings hosts and can block for seconds, then enables push on the GlobalCore context.
 */
package com.renbevel.library.core.netstate;

import android.content.Context;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.network.ServerSelector;

class NetworkChangeThread extends Thread {
	final NetStateManager manager;
	final Context context;
	NetworkChangeThread(NetStateManager manager,Context context){
		super();
		this.manager=manager;
		this.context=context;
	}
	@Override
	public void run() {
		ServerSelector.selectServer(context);//调用初始化服务器地址。
		((GlobalCore)context).setPushEnabled(true);
	}
}
