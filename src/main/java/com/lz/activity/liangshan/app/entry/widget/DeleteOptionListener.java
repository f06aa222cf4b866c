/*
 * Handles the choice made in the dialog shown for a long-pressed paper. Picking 删除 shows a
 * progress dialog and starts a DeleteDownloadThread, which is given this listener (and through it
 * the parent) and that progress dialog.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

class DeleteOptionListener implements DialogInterface.OnClickListener {
	final PaperLongClickListener parent;
	final String[] select;
	DeleteOptionListener(PaperLongClickListener parent,
			String[] select) {
		this.parent = parent;
		this.select = select;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Which indexes the same array that was handed to the dialog, so matching the text picks
		// the delete item. Any other item does nothing.
		if (select[which].equals("删除")) {
			final ProgressDialog pg = FileUtils.showProgressDialog(
					this.parent.outer.getContext(), R.string.tip, R.string.deleting);
			// 在后台线程中执行删除
			new DeleteDownloadThread(this, pg).start();
		}
	}

}
