/*
 * Shows or hides the PreviewActivity's progress dialog by message code.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

class PreviewHandler extends Handler {

	final PreviewActivity activity;
	
	PreviewHandler(PreviewActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Code 0 cancels the dialog only while it is showing.
		case 0:
			if (this.activity.progressDialog != null&& this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.cancel();
			}
			break;
		case 1:
			// Code 1 shows an existing hidden dialog, or creates one when there is none. A dialog
			// that is already showing is left alone, and other codes are ignored.
			try {
				if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.show();
					break;
				}
				if(this.activity.progressDialog==null){
					this.activity.progressDialog=FileUtils.showProgressDialog(this.activity.context, R.string.tip, R.string.loading);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
