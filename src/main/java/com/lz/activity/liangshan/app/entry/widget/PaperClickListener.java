/*
 * Reacts to a tap on a downloaded-paper row by reloading its record from DownloadDao and branching
 * on its status. Status 0 queues the paper unless it is already queued, and status 3 queues it
 * without that check. A gray toggle text flips the pause flag of DownloadTask; any other case
 * opens the offline reader. Queuing adds a map of paper id, volume id and volume name to the
 * static wait collection of DownloadTask, then runs a new DownloadTask with the context and the
 * record's action.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.OfflineDisplayActivity;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.news.DownloadTask;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;

import java.util.HashMap;
import java.util.Map;

class PaperClickListener implements View.OnClickListener {
	final VolumeListView outer;
	final DownloadRecord paper;
	final TextView statusText;
	final TextView toggleView;

	PaperClickListener(VolumeListView outer, DownloadRecord paper,
			TextView statusText, TextView toggleView) {
		this.outer = outer;
		this.paper = paper;
		this.statusText = statusText;
		this.toggleView = toggleView;
	}

	public void onClick(View v) {
		// The fresh record, not the captured paper, decides the branch. A null result only shows a
		// toast.
		DownloadRecord newRec = DownloadDao.getInstance().findDownload(paper);
		if (newRec == null) {
			Toast.makeText(this.outer.getContext(), "版面文件丢失",
					200).show();
		} else {
			if (newRec.getStatus() == 0) {
				// 是否已在下载队列中
				boolean queued = outer.isInDownloadList(paper.getPaperId(),
						paper.getVolumelId());
				// The queue check uses ids from the captured paper, while the queued map takes its
				// ids from the fresh record.
				if (!queued) {
					Toast.makeText(this.outer.getContext(), "已加入下载队列！",
							2000).show();
					statusText.setText("等待下载");

					// 放入下载队列
					Map downloadInfo = new HashMap();
					// Ids go into the map as strings, made by concatenating with an empty string.
					downloadInfo.put("paperId", "" + newRec.getPaperId());
					downloadInfo.put("volumelId", "" + newRec.getVolumelId());
					downloadInfo.put("volumelName", newRec.getVolumelName());
					DownloadTask.waitCollection.add(downloadInfo);

					// 开始下载
					new DownloadTask().execute(outer.getContext(),
							newRec.getAction());

				} else {
					Toast.makeText(this.outer.getContext(), "等待下载中...",
							200).show();
				}
			} else if (newRec.getStatus() == 3) {
				// Status 3 queues without the isInDownloadList check made for status 0.
				Map downloadInfo = new HashMap();
				downloadInfo.put("paperId", "" + newRec.getPaperId());
				downloadInfo.put("volumelId", "" + newRec.getVolumelId());
				downloadInfo.put("volumelName", newRec.getVolumelName());
				DownloadTask.waitCollection.add(downloadInfo);

				Toast.makeText(this.outer.getContext(), "已加入下载队列！",
						2000).show();
				statusText.setText("等待下载");

				new DownloadTask().execute(outer.getContext(),
						newRec.getAction());

			} else if (toggleView.getPaint().getColor() == Color.GRAY) {
				// 切换下载的暂停状态
				if (DownloadTask.getIsPause()) {
					// The flag is a static on DownloadTask, so it is shared by every row rather
					// than kept per paper.
					DownloadTask.setPause(false);
				} else {
					DownloadTask.setPause(true);
				}
			} else {
				// Opens the reader at plate "0". The ids and the action come from the captured
				// paper and are passed as string extras.
				Intent activityIntent = new Intent(outer.getContext(),
						OfflineDisplayActivity.class);
				activityIntent.putExtra("paperId", ""
						+ paper.getPaperId());
				activityIntent.putExtra("volumelId", ""
						+ paper.getVolumelId());
				activityIntent.putExtra("plateId", 0 + "");
				activityIntent.putExtra("action", paper.getAction());
				outer.getContext().startActivity(activityIntent);
			}
		}
	}
}
