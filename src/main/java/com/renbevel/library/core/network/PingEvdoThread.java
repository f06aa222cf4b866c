/*
 * Pings the evdo host and stores the latency, or -1 on failure, in PingProbe.evdoLatency.
 */
package com.renbevel.library.core.network;

class PingEvdoThread extends Thread{
	@Override
	public void run() {
		String address="cuc.server.example";
		PingProbe.evdoLatency = PingProbe.pingLatency(address);	
	}
}
