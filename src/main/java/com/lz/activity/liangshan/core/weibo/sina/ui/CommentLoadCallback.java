/*
 * Hands a finished comment request back to the list screen: the owning task parses the JSON reply,
 * and the comment list is posted to the screen's handler as a message with what 3.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Message;

import java.util.ArrayList;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

class CommentLoadCallback implements WeiboRequestListener {
	final CommentLoadTask task;

	CommentLoadCallback(CommentLoadTask task) {
		this.task = task;
	}

	@Override
	public void onError(WeiboException e) {

	}

	@Override
	public void onSuccess(String msg) {

		// The activity's context must implement HandlerProvider, as WeiboListCommentActivity does,
		// or this cast throws.
		Message m = ((HandlerProvider) task.activity.context).getHandler()
				.obtainMessage();
		m.what = 3;
		ArrayList<WeiboComment> studentList = task.parseComments(msg);
		m.obj = studentList;
		((HandlerProvider) task.activity.context).getHandler().sendMessage(m);
	}

}
