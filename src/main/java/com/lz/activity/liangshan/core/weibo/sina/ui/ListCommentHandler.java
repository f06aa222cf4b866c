package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.lz.activity.liangshan.core.weibo.sina.logic.SinaCommentAdapter;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

import java.util.ArrayList;

/**
 * Message 3 carries the loaded comments: the first load creates the adapter, later loads put newer
 * comments in front and older ones at the end; an empty result shows the empty hint for a second.
 */
class ListCommentHandler extends Handler {
	final WeiboListCommentActivity activity;

	ListCommentHandler(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only message 3 is handled; any other message leaves the pull indicator untouched.
		if (msg.what != 3) {
			return;
		}
		// The pull is ended before the empty check, so it stops even when nothing came back.
		activity.refreshView.onRefreshComplete();
		ArrayList comments = (ArrayList) msg.obj;
		if (comments == null || comments.size() == 0) {
			final TextView tip = activity.showEmptyHint();
			tip.setVisibility(View.VISIBLE);
			tip.postDelayed(new Runnable() {
				@Override
				public void run() {
					tip.setVisibility(View.GONE);
				}
			}, 1000L);
			return;
		}
		HeaderViewListAdapter hadapter = (HeaderViewListAdapter) activity.listView.getAdapter();
		if (hadapter == null) {
			activity.listView.setAdapter(new SinaCommentAdapter(activity.context, comments));
			return;
		}
		SinaCommentAdapter adapter = (SinaCommentAdapter) hadapter.getWrappedAdapter();
		long newFirst = ((WeiboComment) comments.get(0)).getId();
		// A first id above the newest shown one marks a pull-down result, and an emptied adapter
		// takes the same branch; anything else counts as older comments.
		if (adapter.getCount() == 0 || newFirst > ((WeiboComment) adapter.getItem(0)).getId()) {
			adapter.setComments(comments);
		} else {
			adapter.addComments(comments);
		}
	}
}
