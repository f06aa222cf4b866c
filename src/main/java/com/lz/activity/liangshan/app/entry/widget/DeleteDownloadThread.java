/*
 * Removes one downloaded volume off the UI thread. It deletes the volume's XML file and folder,
 * its stored download row and the matching entries in the cached "downloads" list. It then sets
 * the DownloadTask cancelled flag, sends a message to the download center's handler and closes the
 * progress dialog.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.news.DownloadTask;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class DeleteDownloadThread extends Thread {

	final ProgressDialog progressDialog;
	final DeleteOptionListener owner;

	DeleteDownloadThread(DeleteOptionListener owner,
			ProgressDialog progressDialog) {
		super();
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		FileUtils.deleteDirectory(new File(AppPaths.downloadDir + "/"
				+ owner.parent.paper.getPaperId() + "/"
				+ owner.parent.paper.getVolumelId() + ".xml"));
		FileUtils.deleteDirectory(new File(AppPaths.downloadDir + "/"
				+ owner.parent.paper.getPaperId() + "/"
				+ owner.parent.paper.getVolumelId()));
		DownloadDao.getInstance().deleteDownload(owner.parent.paper);
		@SuppressWarnings("unchecked")
		List<DownloadRecord> records = (List<DownloadRecord>) owner.parent.outer.api
				.getCache().get("downloads");
		if (records != null) {
			// Entries are dropped through the iterator, which is how items can be removed mid-loop
			// without a ConcurrentModificationException; every record matching both ids goes.
			Iterator<DownloadRecord> iterator = records.iterator();
			while (iterator.hasNext()) {
				DownloadRecord record = iterator.next();
				if (record.getPaperId() == owner.parent.paper.getPaperId()
						&& record.getVolumelId() == owner.parent.paper
								.getVolumelId()) {
					iterator.remove();
				}
			}
		}
		DownloadTask.setIsCancelled(true);
		// This is a worker thread, so it prepares its own Looper before anything that may need
		// one. The Looper is quit before loop() at the end, so this thread returns.
		Looper.prepare();
		// The owner's context must be a DownloadCenterActivity, otherwise this cast throws
		// ClassCastException.
		Handler handler = ((DownloadCenterActivity) owner.parent.outer
				.getContext()).getHandler();
		Message message = handler.obtainMessage();
		// Code 5 carries the volume key in "tag", for example "12_3" for paper 12, volume 3.
		message.what = 5;
		message.getData().putString(
				"tag",
				owner.parent.paper.getPaperId() + "_"
						+ owner.parent.paper.getVolumelId());
		handler.sendMessage(message);
		progressDialog.cancel();
		Looper.myLooper().quit();
		Looper.loop();
	}

}
