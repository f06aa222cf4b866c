/*
 * Pings the cdma host and stores the latency, or -1 on failure, in PingProbe.cdmaLatency.
 */
package com.renbevel.library.core.network;

class PingCdmaThread extends Thread{
	@Override
	public void run() {
		String address="ctc.server.example";
		PingProbe.cdmaLatency = PingProbe.pingLatency(address);	
	}
	
}
