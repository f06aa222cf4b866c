/*
 * Opens the picture attached to a status when its link is clicked. It prefers the middle-size URL
 * and falls back to the original-size URL.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.view.View;

import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

class DiscussLinkClickListener implements View.OnClickListener {

	final WeiboDiscussActivity activity;

	final Statuses statuses;

	DiscussLinkClickListener(WeiboDiscussActivity activity,
			Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	
	@Override
	public void onClick(View v) {
		String bmiddlePic = null;
		// 如果中图存在并不为空,则指向中图
		if (statuses.getPicture().getMiddlePicUrl() != null) {
			bmiddlePic = statuses.getPicture()
					.getMiddlePicUrl();
		}
		// 中图不存在时指向大图
		if (bmiddlePic == null) {
			bmiddlePic = statuses.getPicture()
					.getOriginalPicUrl();
		}
		// If the status has neither URL, the click does nothing.
		if (bmiddlePic != null) {
			activity.openPicture(bmiddlePic);
		}
	}
}
