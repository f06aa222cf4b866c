/*
 * Network kinds; wifi and mobile get their own listener callbacks, the rest share onOther.
 */
package com.renbevel.library.core.netstate;

public enum NetType {
	wifi,mobile,cmnet,cmwap,none
}
