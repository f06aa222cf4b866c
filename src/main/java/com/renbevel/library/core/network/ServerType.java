/*
 * Result of detectServerType; other means neither host answered in time.
 */
package com.renbevel.library.core.network;

public enum ServerType {
	cdma_server,evdo_server,other
}
