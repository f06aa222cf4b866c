/*
 * Background thread that refreshes the server URL, which also sets the online or offline status,
 * then calls BootActivity.setShown(true).
 */
package com.lz.activity.liangshan.network;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.BootActivity;

class NetStatusThread extends Thread{
	
	final NetworkManager monitor;
	
	final Context context;

	NetStatusThread(NetworkManager monitor, Context context) { 
		this.monitor = monitor;
		this.context = context;
	}

	public void run() { 
		ServerConfig.refreshServerUrl(context);
		BootActivity.setShown(true);
	}

}
