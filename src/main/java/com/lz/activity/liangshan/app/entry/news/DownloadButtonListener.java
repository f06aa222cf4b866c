/*
 * Handles the download center's download button. With no volume selected it shows a toast.
 * Otherwise it opens a confirm dialog whose ok and cancel labels are passed alongside
 * DownloadConfirmListener and DownloadCancelListener, in the same order.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.view.View;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.VolumeSelectView;
import com.lz.activity.liangshan.core.util.FileUtils;

class DownloadButtonListener implements View.OnClickListener {
	final DownloadCenterTask owner;
	DownloadButtonListener(DownloadCenterTask task){
		owner = task;
	}
	@Override
	public void onClick(View v) {
		if (VolumeSelectView.selectedVolumes.size() == 0) {
			Toast.makeText(owner.context, "您还没有选择要下载的内容！", 2000)
					.show();
		} else {
			FileUtils.showDialogWithResIds(owner.context, R.string.tip,
					R.string.downloadTip, new int[] { R.string.ok, R.string.cancel },
					new android.content.DialogInterface.OnClickListener[] {
							new DownloadConfirmListener(this),
							new DownloadCancelListener(this) });
		}
	}

}
