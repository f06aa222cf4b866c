/*
 * Availability flag for NetStateManager; only avaliable triggers server selection.
 */
package com.renbevel.library.core.network;

public enum NetworkStatus {
	avaliable,unavaliable;
}
