/*
 * Cancel handler for the download confirm dialog; its click does nothing, so no download is
 * queued.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.DialogInterface;

class DownloadCancelListener implements android.content.DialogInterface.OnClickListener {
	final DownloadButtonListener owner;
	DownloadCancelListener(DownloadButtonListener listener){
		owner = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
