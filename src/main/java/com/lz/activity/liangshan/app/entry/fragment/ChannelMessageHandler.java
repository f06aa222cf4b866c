/*
 * Relays message text to the fragment's ChannelDataListener on the handler's thread. msg.obj is
 * turned into a string with toString, and a fragment without a listener drops the message.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 消息接收
 */
class ChannelMessageHandler extends Handler {
	final ChannelListFragment fragment;

	ChannelMessageHandler(ChannelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.listener != null) {
			fragment.listener.onDataReceived(msg.obj.toString());
		}
	}
}
