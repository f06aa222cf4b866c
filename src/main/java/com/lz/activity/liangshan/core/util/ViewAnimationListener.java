/*
 * Forwards the enter animation's events from slideViews to a TaskCallback: end goes to onFinish,
 * repeat to onCancel, and start to onStart.
 */
package com.lz.activity.liangshan.core.util;

import android.view.animation.Animation;

/**
 * 该类主要处理动画的回调事件
 */
final class ViewAnimationListener implements Animation.AnimationListener {
	final TaskCallback callback;

	ViewAnimationListener(TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		callback.onFinish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		callback.onCancel();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		callback.onStart();
	}

}
