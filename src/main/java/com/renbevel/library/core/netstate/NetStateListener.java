/*
 * NetStateManager calls exactly one of these per listener per notification, chosen by its NetType.
 */
package com.renbevel.library.core.netstate;

public abstract class NetStateListener {
	public abstract void  onWifi(Object obj);
	public abstract void  onMobile(Object obj);
	public abstract void onOther(Object obj);
}
