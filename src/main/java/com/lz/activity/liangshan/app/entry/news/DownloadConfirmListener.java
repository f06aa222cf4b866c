/*
 * Confirms a download. Only when the network is available does it gray every selected volume's
 * text, show a queued toast and start a DownloadTask with the context and 1. Without a network the
 * click does nothing.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.widget.VolumeSelectView;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.util.List;

class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {
	final DownloadButtonListener owner;
	DownloadConfirmListener(DownloadButtonListener listener){
		owner = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The context is reached through DownloadButtonListener to its DownloadCenterTask.
		if (FileUtils.isNetworkAvailable(owner.owner.context)) {
			List<TextView> views = (List<TextView>) VolumeSelectView.selectedVolumeViews;
			for (TextView view : views) {
				view.setTextColor(Color.GRAY);
			}
			Toast.makeText(owner.owner.context, "已加入下载队列！", 2000).show();
			Object[] params = new Object[] { owner.owner.context,1};
			new DownloadTask().execute(params);
		}
	}

}
