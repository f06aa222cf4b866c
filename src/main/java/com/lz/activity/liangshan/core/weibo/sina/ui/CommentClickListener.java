package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

/**
 * The comment button of the comment list: opens the write screen in comment mode for the status.
 */
class CommentClickListener implements View.OnClickListener {
	final WeiboListCommentActivity activity;
	final Statuses statuses;

	CommentClickListener(WeiboListCommentActivity activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, WeiboWriteAndReport.class);
		Bundle bundle = new Bundle();
		// This is the same "statuse" key the detail screen uses when it opens the write screen.
		bundle.putParcelable("statuse", statuses);
		intent.putExtras(bundle);
		// false picks comment mode, while the detail screen's repost button sends true.
		intent.putExtra("zhuangfa", false);
		activity.context.startActivity(intent);
	}
}
