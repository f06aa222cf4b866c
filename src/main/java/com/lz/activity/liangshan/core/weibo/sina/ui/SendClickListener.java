/*
 * Sends a repost or a comment from the write screen when Send is tapped. The checkbox label that
 * WeiboWriteAndReport.onResume sets picks the mode: "同时评论" means repost mode and "同时转发" means
 * comment mode. The checked state then decides whether the other action is also sent. A label
 * matching neither does nothing.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.graphics.Color;
import android.view.View;

import com.lz.activity.liangshan.core.weibo.sina.a.ShareTargetType;
import com.lz.activity.liangshan.core.weibo.sina.logic.SendCommentTask;
import com.lz.activity.liangshan.core.weibo.sina.logic.SendWeiboTask;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

class SendClickListener implements View.OnClickListener {
	final WeiboWriteAndReport activity;
	final Statuses statuses;

	SendClickListener(WeiboWriteAndReport activity,Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}
	@Override
	public void onClick(View v) {
		// Nothing is sent without a valid session; in that case ensureAuthorized has already
		// started authorization.
		if (!activity.ensureAuthorized()) {
			return;
		}
		// 选中 同时评论 的时候
		if (activity.forwardCheckBox.getText().equals("同时评论")) {
			// Slot 1 is the trimmed input text. Slot 2 starts as NONE and becomes BOTH when the
			// box is ticked.
			Object[] objects = { statuses.getId(),
					activity.contentEdit.getText().toString().trim()
							.equals("转发微博") ? "转发微博" : activity.contentEdit
							.getText().toString().trim(),
					ShareTargetType.NONE, activity.context, 1 };
			if (activity.forwardCheckBox.isChecked()) {
				objects[2] = ShareTargetType.BOTH;
			}
			SendWeiboTask task = new SendWeiboTask();
			task.execute(objects);
			// 选中 同时转发 的时候
		} else if (activity.forwardCheckBox.getText().equals("同时转发")) {
			// Only an exactly empty string is rejected. Text of spaces alone passes and is sent
			// trimmed to an empty string.
			if (activity.contentEdit.getText() == null
					|| activity.contentEdit.getText().toString()
							.equals("")) {
				activity.contentEdit.setHint("评论不为空！");
				activity.contentEdit.setHintTextColor(Color.RED);
			} else {
				// 在 同时转发 的情况下，根据复选框的状态来确定是否同时转发
				if (activity.forwardCheckBox.isChecked()) {
					Object[] objects = {
							statuses.getId(),
							activity.contentEdit.getText().toString()
									.trim().equals("转发微博") ? "转发微博"
									: activity.contentEdit.getText().toString().trim(),
							ShareTargetType.BOTH, activity.context, 2 };
					SendWeiboTask task = new SendWeiboTask();
					task.execute(objects);

				} else {
					// For a plain comment the argument order is context, a true flag, the text and
					// then the status id.
					Object[] objects = { activity.context, true,
							activity.contentEdit.getText().toString().trim(),
							statuses.getId() };
					SendCommentTask task = new SendCommentTask();
					task.execute(objects);

				}
			}
		}
	}
}
