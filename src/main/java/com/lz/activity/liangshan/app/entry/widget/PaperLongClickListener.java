/*
 * Answers a long press on a paper row with a dialog listing 删除 and 取消. The chosen item goes to a
 * DeleteOptionListener, which is given this listener and the same array.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.app.AlertDialog;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;

class PaperLongClickListener implements View.OnLongClickListener {
	final VolumeListView outer;
	final DownloadRecord paper;

	PaperLongClickListener(VolumeListView outer, DownloadRecord paper) {
		this.outer = outer;
		this.paper = paper;
	}

	public boolean onLongClick(View v) {
		final String[] select = new String[] { "删除", "取消" };
		AlertDialog dlg = new AlertDialog.Builder(outer.getContext())
				.setTitle(R.string.pleaseSelect).setItems(select,
						new DeleteOptionListener(this, select)).create();
		dlg.show();
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
