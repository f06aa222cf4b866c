/*
 * Toggles a paper's volume list in the download center. The first click on a paper loads the list
 * with VolumeListTask, and later clicks flip the tagged view between VISIBLE and GONE.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.view.View;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.widget.PaperClickDelegate;

class DownloadItemListener implements PaperClickDelegate {
	final DownloadCenterTask owner;
	DownloadItemListener(DownloadCenterTask task){
		owner = task;
	}
	@Override
	public void onPaperClick(String tag, String id, LinearLayout parent) {
		// VolumeListTask tags the view it adds with this tag, so null means the list is not loaded
		// yet. An INVISIBLE view is left as it is.
		View view = parent.findViewWithTag(tag);
		if(view == null){
			((DownloadCenterActivity) owner.context).sendLoadMessage();
			Object[] params = new Object[] { owner.context, tag, id, parent};
			new VolumeListTask(owner).execute(params);
		}else{
			if(view.getVisibility() == View.VISIBLE){
				view.setVisibility(View.GONE);
			}else if(view.getVisibility() == View.GONE){
				view.setVisibility(View.VISIBLE);
			}
		}
	}

}
