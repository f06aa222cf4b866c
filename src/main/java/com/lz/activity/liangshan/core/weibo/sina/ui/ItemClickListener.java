/*
 * Opens the discussion screen for a tapped weibo. The row's Statuses object is put in a Bundle as
 * a Parcelable under the key "statuses" and sent to WeiboDiscussActivity.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.lz.activity.liangshan.core.weibo.sina.logic.SimpleListAdapter;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

// 显示评论列表
class ItemClickListener implements AdapterView.OnItemClickListener {

	final WeiboBrowseActivity activity;

	ItemClickListener(WeiboBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		try {
			SimpleListAdapter adapter = (SimpleListAdapter) ((HeaderViewListAdapter) parent
					.getAdapter()).getWrappedAdapter();
			// getItem is asked of the outer HeaderViewListAdapter, so pos, which counts header
			// rows, maps to the right status.
			Statuses rowData = (Statuses) parent.getAdapter().getItem(pos);
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putParcelable("statuses", rowData);
			intent.setClass(activity, WeiboDiscussActivity.class);
			intent.putExtras(b);
			activity.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
