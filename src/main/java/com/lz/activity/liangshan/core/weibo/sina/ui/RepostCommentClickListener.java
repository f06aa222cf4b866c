package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

/**
 * Repost and comment buttons of the detail screen: the repost button opens the write screen in
 * repost mode, the comment button opens the comment list. Both pass the status under "statuse".
 */
class RepostCommentClickListener implements View.OnClickListener {
	final WeiboDiscussActivity activity;
	final Statuses statuses;

	RepostCommentClickListener(WeiboDiscussActivity activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		// One listener serves both buttons, told apart by view id; any other id does nothing.
		switch (v.getId()) {
		case R.id.pinglun:
			Intent intent = new Intent(activity.context,
					WeiboListCommentActivity.class);
			Bundle bundle = new Bundle();
			// The comment list reads the status from the same "statuse" key.
			bundle.putParcelable("statuse", statuses);
			intent.putExtras(bundle);
			activity.context.startActivity(intent);
			break;
		case R.id.zhuanfaCount:
			Intent intent_zhuanfa = new Intent(activity.context,
					WeiboWriteAndReport.class);
			bundle = new Bundle();
			bundle.putParcelable("statuse", statuses);
			intent_zhuanfa.putExtras(bundle);
			// true picks repost mode; the comment list is opened with no such flag.
			intent_zhuanfa.putExtra("zhuangfa", true);
			activity.context.startActivity(intent_zhuanfa);
			break;
		default:
			break;
		}
	}
}
