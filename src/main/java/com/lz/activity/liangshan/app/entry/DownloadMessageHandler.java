/*
 * Reacts to messages posted to the download center by changing the DownloadCenterActivity's views,
 * choosing the action by msg.what. Codes 1 and -1 show and cancel the progress dialog, and 2
 * updates one download's progress text. Code 3 toasts a finished download, 4 refreshes the paper
 * list, and 5 removes a tagged view from the open download panel.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.DownProductAdapter;
import com.lz.activity.liangshan.app.entry.news.DownloadTask;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.FileUtils;

class DownloadMessageHandler extends Handler {
	final DownloadCenterActivity activity;

	DownloadMessageHandler(DownloadCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// An existing dialog that is hidden is shown again; in every other case a new one is
			// built by FileUtils and stored in the activity.
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing())
				activity.progressDialog.show();
			else
				activity.progressDialog = FileUtils.showProgressDialog(
						activity.context, R.string.tip,
						R.string.loading);
			break;
		case -1:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
			break;
		case 3:
			Paper paper = (Paper) msg.obj;
			String volumelName = msg.getData().getString("volumelName");
			Toast.makeText(activity.context,
					"《" + paper.getName() + "》，" + volumelName + " 下载完成！", 200)
					.show();
			break;
		case 2:
			// msg.obj must be the progress TextView, and the bundle carries the text under
			// "content" and the listener key under "key".
			TextView tv = (TextView) msg.obj;
			String content = msg.getData().getString("content");
			tv.setText(content);
			// Only the exact text "100%" ends a download: the title (first child of the
			// grandparent row) turns black, the progress row is hidden, and the listener is
			// dropped from DownloadTask.listeners.
			if (content.equals("100%")) {
				LinearLayout ll = (LinearLayout) tv
						.getParent().getParent();
				TextView title = (TextView) ll.getChildAt(0);
				title.setTextColor(Color.BLACK);
				View parent = (View) tv.getParent();
				parent.setVisibility(View.GONE);
				DownloadTask.listeners.remove(msg
						.getData().getString("key"));
			}
			break;
		case 4:
			if (activity.paperList != null) {
				((DownProductAdapter) activity.paperList.getAdapter())
						.notifyDataSetChanged();
				// Once the adapter holds no items, the waiting downloads in
				// DownloadTask.waitCollection are cleared as well.
				if (((DownProductAdapter) activity.paperList.getAdapter())
						.getCount() <= 0) {
					DownloadTask.waitCollection.clear();
				}
			}
			break;
		case 5:
			// Child 1 of the frame is the panel that DownloadPanelClickListener adds, so this
			// needs the panel to be open; the panel's second child holds the tab layout whose
			// first child contains the tagged view.
			ViewGroup panel = (ViewGroup) activity.frameLayout
					.getChildAt(1);
			ViewGroup tabLl = (ViewGroup) panel.getChildAt(1);
			// 找到特定的布局
			ViewGroup hitTl = (ViewGroup) tabLl
					.getChildAt(0);
			View hitDown = hitTl.findViewWithTag(msg.getData().getString(
					"tag"));
			hitTl.removeView(hitDown);
			break;
		}
	}
}
