package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads six strings, two ints, then updateTime as a long; the writer must use the same order and
 * types.
 */
final class NewsChannelTitleCreator implements Parcelable.Creator {
	@Override
	public NewsChannelTitle createFromParcel(Parcel source) {
		NewsChannelTitle newsChannelTitle = new NewsChannelTitle();
		newsChannelTitle.channelId = source.readString();
		newsChannelTitle.name = source.readString();
		newsChannelTitle.iconUrl = source.readString();
		newsChannelTitle.linkUrl = source.readString();
		newsChannelTitle.description = source.readString();
		newsChannelTitle.category = source.readString();
		newsChannelTitle.type = source.readInt();
		newsChannelTitle.position = source.readInt();
		newsChannelTitle.updateTime = source.readLong();
		return newsChannelTitle;
	}

	@Override
	public NewsChannelTitle[] newArray(int size) {
		return new NewsChannelTitle[size];
	}

}
