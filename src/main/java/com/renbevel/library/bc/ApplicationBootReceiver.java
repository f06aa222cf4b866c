/*
 * Starts LzCommonService with extra reqCode set to 2 on the first broadcast this process receives
 * and ignores every later one.
 */
package com.renbevel.library.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbevel.library.core.location.Logger;
import com.renbevel.library.service.LzCommonService;

/**
 * 
 * <p>LzCommonService 触发的入口</p>
 */
public class ApplicationBootReceiver extends BroadcastReceiver {
        /**
         * Static, so it resets only when the process restarts; a new process starts the service
         * again on its first broadcast.
         */
        private static boolean booted=false;
        @Override
        public void onReceive(Context context, Intent intent) {
        	if(!booted){
        		booted=true;
        		 Logger.debug("ApplicationBootReceiver:Application has booted");
                   Intent service=new Intent(context, LzCommonService. class);
                   service.putExtra("reqCode",2);
                   context.startService(service);
        	}
        }
}
