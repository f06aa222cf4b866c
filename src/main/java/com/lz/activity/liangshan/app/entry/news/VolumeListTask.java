/*
 * Loads one paper's volumes for the download center and inserts a VolumeSelectView for them into
 * the clicked item's layout. The view sits in a FrameLayout tagged with the paper's tag, which
 * DownloadItemListener later finds to toggle it.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.app.entry.widget.VolumeSelectView;

import java.util.List;

class VolumeListTask extends AsyncTask {
	final DownloadCenterTask owner;
	private LinearLayout layout;
	private String tag;
	private String volumeId;
	VolumeListTask(DownloadCenterTask task){
		owner = task;
	}
	/**
	 * Params follow DownloadItemListener: context, tag, id and parent layout. The volumes come
	 * from the channel map's "listVolumel" entry.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		layout = (LinearLayout)params[3];
		tag = params[1].toString();
		volumeId = params[2].toString();
		return (List) ChannelTitleLoader.getInstance()
				.queryByKey(owner.context, tag, volumeId).get("listVolumel");
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		VolumeSelectView volumeView = new VolumeSelectView(
				owner.context, tag, (List) result);
		FrameLayout child = new FrameLayout(owner.context);
		child.setTag(tag);
		child.addView(volumeView);
		layout.addView(child, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		((DownloadCenterActivity) owner.context)
				.sendErrorMessage();
	}
}
