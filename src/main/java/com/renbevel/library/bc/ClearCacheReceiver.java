/*
 * Drops the in-memory caches of MemoryCache and ImageLoader, asks LzCommonService to stop, and
 * then kills its own process. The kill comes last because nothing after it would run.
 */
package com.renbevel.library.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.location.MemoryCache;
import com.renbevel.library.service.LzCommonService;

public class ClearCacheReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.warn("begin receive ClearCacheReceiver.");
		// Logs the cache size before and after evictAll so the effect of the eviction shows in the
		// log.
		Logger.info("receiver"+MemoryCache.getInstance().size());
		MemoryCache.getInstance().evictAll();
		Logger.info("receiver:"+MemoryCache.getInstance().size());
		Logger.warn("end receive ClearCacheReceiver.");
		ImageLoader.getInstance().clearMemoryCache();
		
		//停止LzCommonService
		Intent broadIntent=new Intent(context, LzCommonService.class);
		context.stopService(broadIntent);
		android.os.Process.killProcess(android.os.Process.myPid());  
	}
	
}
