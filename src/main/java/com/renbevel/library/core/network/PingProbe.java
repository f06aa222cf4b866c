/*
 * Picks between two hosts by ping latency. detectServerType resets both static latency fields to
 * -1, meaning no result, pings each host on its own thread, and polls every 300 ms until either
 * field is set or 3000 ms have passed. It never waits for the second host once the first answers.
 */
package com.renbevel.library.core.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingProbe {
	private static long timeoutMillis = 3000L;
	static float cdmaLatency=-1.0f,evdoLatency=-1.0f;
	public static ServerType detectServerType(){
		 cdmaLatency=-1.0f;
		 evdoLatency=-1.0f;
		 PingCdmaThread t1=new PingCdmaThread();
		 PingEvdoThread t2=new PingEvdoThread();
		 Thread threads[]={t1,t2};
		 //开始ping latency
		 long pingStart=System.currentTimeMillis();
		 for(Thread t:threads){
			 t.start();
		 }
		 //wait for ping return.
		 while(true){
			long timeNow=System.currentTimeMillis(); 
			// E.g. cdma answers 40.0 after 500 ms: the next poll exits with evdo still -1, and
			// cdma_server is returned.
			if(cdmaLatency!=-1.0f||evdoLatency!=-1.0f ||  timeNow-pingStart>timeoutMillis) break;
			try {
				Thread.sleep(300);
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		ServerType serverType=null;
		if(cdmaLatency==-1.0f&&evdoLatency==-1.0f){
			serverType=ServerType.other;
		}else if(cdmaLatency!=-1.0f&&evdoLatency==-1.0f){
			serverType=ServerType.cdma_server;
		}else if(cdmaLatency==-1.0f&&evdoLatency!=-1.0f){
			serverType=ServerType.evdo_server;
		}else if(cdmaLatency!=-1.0f&&evdoLatency!=-1.0f){
			// With both set, the lower latency wins, e.g. cdma 40 and evdo 25 gives evdo_server;
			// equal values give cdma_server.
			if( cdmaLatency>evdoLatency) serverType=ServerType.evdo_server;
			else if(cdmaLatency<=evdoLatency) serverType=ServerType.cdma_server;
			else serverType=ServerType.cdma_server;
		} else{
			serverType=ServerType.cdma_server;
		}
		return serverType;
	}
	
	static float pingLatency(String address) {
		if (address == null||address.trim().equals("")) {
			return -1;
		}
		int i1 = address.indexOf("//");
		if (i1 != -1) {
			address = address.substring(i1 + 2);
		}
		int i2 = address.indexOf(":");
		if (i2 != -1) {
			address = address.substring(0, i2);
		}
		float latency = -1.0f;
		try {
			Runtime runtime = Runtime.getRuntime();
			Process progress = runtime.exec("ping -c 1 " + address);
			if (progress.waitFor() != 0)
				return -1.0f;
			BufferedReader buf = new BufferedReader(new InputStreamReader(
					progress.getInputStream()));
			String str = "";
			int index = 1;
			while ((str = buf.readLine()) != null) {
				if (index == 2) {
					String link = str.substring(str.lastIndexOf("=") + 1,
							str.lastIndexOf("ms"));
					link = link.trim();
					latency = Float.parseFloat(link);
					break;
				}
				index++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return latency;
	}
}
