/*
 * Address set for one server; ServerSelector.getServer returns the current implementation.
 */
package com.renbevel.library.core.network;

public interface ServerUrls {
	public String getPaperServer();
	public String getBianMinServer();
	public String getCmsServer();
	public String getBaseUrl();
}
