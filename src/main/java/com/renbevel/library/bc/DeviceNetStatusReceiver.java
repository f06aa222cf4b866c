/*
 * Refreshes the shared network state on each broadcast. updateNetworkStatus reads
 * ConnectivityManager and stores a NetType in NetStateManager: none with no active network, wifi
 * when wifi is connected, otherwise mobile when mobile info exists. onReceive uses its result to
 * turn push on or off on the GlobalCore context and to report available or unavailable to
 * NetStateManager, which starts server selection only when available.
 */
package com.renbevel.library.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.netstate.NetStateManager;
import com.renbevel.library.core.netstate.NetType;
import com.renbevel.library.core.network.NetworkStatus;

public class DeviceNetStatusReceiver extends BroadcastReceiver {

	public boolean updateNetworkStatus(Context context) {
		android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() == null) {
			NetStateManager.getInstance().setNetType(NetType.none);
			return false;
		} else {
			NetworkInfo wifi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo gprs = null;
			// If reading mobile info throws, gprs stays null and no mobile type is set.
			try {
				gprs = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If wifi is not connected and gprs is null, the net type from the previous update is kept.
			if (wifi != null && wifi.isConnected()) {

				NetStateManager.getInstance().setNetType(NetType.wifi);
			} else if (gprs != null) {
				// 当前状态为gprs
				NetStateManager.getInstance().setNetType(NetType.mobile);
			}
			// Returns true for any active network, even when neither branch above set a type.
			return true;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		boolean isavaliable = updateNetworkStatus(context);

		if (isavaliable) {
			((GlobalCore) context).setPushEnabled(true);
			NetStateManager.getInstance().updateNetworkStatus(context,
					NetworkStatus.avaliable);
		} else {
			((GlobalCore) context).setPushEnabled(false);
			NetStateManager.getInstance().updateNetworkStatus(context,
					NetworkStatus.unavaliable);
		}
	}
}
