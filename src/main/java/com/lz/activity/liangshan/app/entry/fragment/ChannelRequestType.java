package com.lz.activity.liangshan.app.entry.fragment;

/**
 * Tells the load task whether a request is the first load, a pull-down or a pull-up.
 */
public enum ChannelRequestType {
	channel_List,
	channel_refresh,
	channel_LoadMore
}
