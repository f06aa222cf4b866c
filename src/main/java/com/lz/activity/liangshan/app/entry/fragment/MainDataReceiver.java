/*
 * On each broadcast it receives, it starts ChannelTitleLoadTask with the fragment's activity, but
 * only while the fragment has no titles. Later broadcasts therefore do not reload them.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 数据接收器广播
 */
class MainDataReceiver extends BroadcastReceiver {
	final NewsMainFragment fragment;

	MainDataReceiver(NewsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.fragment.titles == null) {
            new ChannelTitleLoadTask(fragment).execute(new Context[]{fragment.getActivity()});
        }
    }
}
