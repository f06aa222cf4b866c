/*
 * Holds the process-wide network state and type. Setting the state to available starts a
 * NetStatusThread, which refreshes the server URL off the caller's thread. Setting it to
 * unavailable marks reading offline at once. The type is only stored and logged.
 */
package com.lz.activity.liangshan.network;

import android.content.Context;
import android.util.Log;

public class NetworkManager {
	
	private static NetworkManager inst = new NetworkManager();
	
	private NetworkState netState;
	
	private NetworkType netType;
	
	String tag =  "NetFactory";
	
	private NetworkManager() {
		
	}
	
	public static NetworkManager getInstance(){
		return inst;
	}
	
	public void setNetworkState(Context context , NetworkState state){
		Log.i(tag, "设置网络状态为："+state);
		this.netState = state;
		if(this.netState == NetworkState.avaliable){
			new NetStatusThread(this, context).start();
		}else if(this.netState == NetworkState.unavaliable){
			ReadStatusManager.getInstance().setStatus(context, ReadStatus.offline);
		}
	}

	public void setNetType(NetworkType netType) {
		Log.i(tag, "Current net type is : " + netType.toString());
		this.netType = netType;
	}
	
	
}
