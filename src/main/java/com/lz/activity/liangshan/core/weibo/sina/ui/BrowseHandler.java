/*
 * Applies weibo lists that were loaded elsewhere to the browse screen, on the thread that owns
 * this handler. A what==1 message carries a List<Statuses> in msg.obj. The handler first ends the
 * pull-to-refresh animation, then either shows a short-lived tip for an empty result or binds the
 * data. The first non-empty result creates the adapter. Later results append or replace depending
 * on the static WeiboBrowseActivity.loadingMore, which RefreshListener sets before each load.
 * Other message codes are ignored.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.weibo.sina.logic.SimpleListAdapter;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

import java.util.List;

class BrowseHandler extends Handler {

	final WeiboBrowseActivity activity;

	BrowseHandler(WeiboBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.listView = (ListView) activity.refreshView
					.getRefreshableView();
			activity.refreshView.onRefreshComplete();
			List<Statuses> retList = (List<Statuses>) msg.obj;
			// For an empty result, the progress dialog is dismissed only when nothing has been
			// bound yet. The tip text differs for a first load and for an update, and
			// HideTipRunnable hides it again after 1000 ms.
			if (retList.size() == 0) {
				if (activity.listView.getAdapter() == null) {
					FileUtils.dismissDialog(activity.progressDialog);
				}
				activity.locationText.setVisibility(View.VISIBLE);
				activity.locationText
						.setText((activity.listView.getAdapter() == null ? "没有获取到数据"
								: "没有数据可以更新"));
				activity.locationText.postDelayed(new HideTipRunnable(this), 1000L);
			} else {
				activity.locationText.setVisibility(View.GONE);
				// A null adapter means this is the first successful load, so the loading dialog is
				// closed here.
				if (activity.listView.getAdapter() == null) {
					FileUtils.dismissDialog(activity.progressDialog);
					// 首次加载，建立适配器
					SimpleListAdapter adapter = new SimpleListAdapter(
							activity.context, retList, true);
					activity.listView.setAdapter(adapter);
				} else {
					// 将数据集合添加到原有适配器中
					HeaderViewListAdapter hadapter = (HeaderViewListAdapter) activity.listView.getAdapter();
					SimpleListAdapter adapter = (SimpleListAdapter) hadapter.getWrappedAdapter();
					// Pull-up (loadingMore true) adds the new statuses to the existing rows.
					// Pull-down replaces them.
					if (WeiboBrowseActivity.loadingMore) {
						adapter.addStatuses(retList);
					} else {
						adapter.setStatuses(retList);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
