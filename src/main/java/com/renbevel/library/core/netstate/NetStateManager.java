/*
 * Process-wide singleton holding the last NetType and NetworkStatus and passing changes on to
 * NetStateListener objects. setNetType only stores the type. updateNetworkStatus stores the
 * status, starts a NetworkChangeThread when it is avaliable, and then notifies every listener with
 * an empty string.
 */
package com.renbevel.library.core.netstate;

import android.content.Context;

import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.network.NetworkStatus;

import java.util.ArrayList;

public class NetStateManager {
	private static ArrayList listeners=null;
	
	NetType netType;
	
	private NetworkStatus networkStatus;
	
	
	String tag="NetFactory";
	private static NetStateManager instance=null;
	private NetStateManager(){
		
	}
	public static NetStateManager getInstance(){
		
		if(instance==null){
			synchronized (NetStateManager.class) {
				if(instance==null) instance=new NetStateManager();
				listeners=new ArrayList();
			}
		}
		
		return instance;
	}
	
	
	
	public void updateNetworkStatus(Context context, NetworkStatus status)
	{
		Logger.debug(tag+"设置网络状态为："+status);
		networkStatus=status;
		if (networkStatus==NetworkStatus.avaliable)
			new NetworkChangeThread(this,context).start();
		notifyListenersWithText("");
	}
	
	public void setNetType(NetType t){
		Logger.debug(tag+"Current net type is : "+t.toString());
		netType=t;
	}
	
	public void notifyListeners(Object obj){
		if(listeners!=null){
			int n=listeners.size();
			for(int i=0;i<n;i++){
				NetStateListener listenner=(NetStateListener)listeners.get(i);
				// netType starts null, so setNetType must run before a notification reaches any
				// listener; cmnet, cmwap and none all go to onOther.
				if(netType.equals(NetType.mobile)){
					listenner.onMobile(obj);
				}else if(netType.equals(NetType.wifi)){
					listenner.onWifi(obj);
				}else{
					listenner.onOther(obj);
				}
			}
		}
	}
	public void notifyListenersWithText(String text){
		notifyListeners(text);
	}
}
