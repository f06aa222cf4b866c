package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads six strings, two ints, then writeTime as a long; the writer must use the same order and
 * types.
 */
final class NewsChannelTitleCreator implements Parcelable.Creator {
	@Override
	public NewsChannelTitle createFromParcel(Parcel source) {
		NewsChannelTitle newsChannelTitle = new NewsChannelTitle();
		newsChannelTitle.channelId = source.readString();
		newsChannelTitle.parentId = source.readString();
		newsChannelTitle.name = source.readString();
		newsChannelTitle.desc = source.readString();
		newsChannelTitle.address = source.readString();
		newsChannelTitle.updateTime = source.readString();
		newsChannelTitle.type = source.readInt();
		newsChannelTitle.sequenceNo = source.readInt();
		newsChannelTitle.writeTime = source.readLong();
		return newsChannelTitle;
	}

	@Override
	public NewsChannelTitle[] newArray(int size) {
		return new NewsChannelTitle[size];
	}

}
