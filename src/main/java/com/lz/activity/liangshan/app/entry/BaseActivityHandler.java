/*
 * Handler bound to a given Looper that lets other threads drive a BaseActivity's progress dialog.
 * Message 1 shows the dialog, message 2 dismisses it, and other codes are ignored.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    public BaseActivityHandler(BaseActivity baseactivity,Looper looper) {	            	    	
    	super(looper);
    	activity = baseactivity;
    }    
    public void handleMessage(Message message) {
	    switch (message.what) {
	    case 1:
	    	 activity.showProgressDialog();
	    	 break;
	    case 2:
	    	activity.dismissProgressDialog();
	    	break;
	    default:
	    	break;
	    }
	    super.handleMessage(message);
	}
}
