/*
 * Turns send results into toasts on the write screen: codes 1 (repost) and 2 (comment) mean
 * success and close it, 3 shows an error and leaves it open for another try, and 18 just closes
 * it. Any other code is ignored.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.core.util.ToastUtil;

/**
 * 写微博的结果处理器
 */
class WriteResultHandler extends Handler {
	final WeiboWriteAndReport activity;

	WriteResultHandler(WeiboWriteAndReport activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			ToastUtil.showToast(activity.context, "转发成功");

			activity.finish();
			break;
		case 2:
			ToastUtil.showToast(activity.context, "评论成功");

			activity.finish();
			break;
		case 3:
			/** 发送出错 */
			ToastUtil.showToast(activity.context, "发送错误!");
			break;
		case 18:
			/** 回退 */
			activity.finish();
			break;

		}
	}
}
