package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads one long, thirteen strings, two ints, then two flag strings, the sequence that
 * NewsChannelNews.writeToParcel writes.
 */
final class NewsChannelNewsCreator implements Parcelable.Creator {
	@Override
	public NewsChannelNews createFromParcel(Parcel source) {
		NewsChannelNews newsChannelNews = new NewsChannelNews();
		newsChannelNews.keyId = source.readLong();
		newsChannelNews.id = source.readString();
		newsChannelNews.channelId = source.readString();
		newsChannelNews.channelName = source.readString();
		newsChannelNews.title = source.readString();
		newsChannelNews.source = source.readString();
		newsChannelNews.topPictureName = source.readString();
		newsChannelNews.topPictureAddress = source.readString();
		newsChannelNews.thumbnailName = source.readString();
		newsChannelNews.thumbnailAddress = source.readString();
		newsChannelNews.contentAbstract = source.readString();
		newsChannelNews.content = source.readString();
		newsChannelNews.publishTime = source.readString();
		newsChannelNews.linkTo = source.readString();
		newsChannelNews.sequenceNo = source.readInt();
		newsChannelNews.status = source.readInt();
		// isTop and isAds travel as strings. parseBoolean gives true only for "true" in any
		// letter case, so null or any other text becomes false.
		newsChannelNews.isTop = Boolean.parseBoolean(source.readString());
		newsChannelNews.isAds = Boolean.parseBoolean(source.readString());
		return newsChannelNews;
	}

	@Override
	public NewsChannelNews[] newArray(int size) {
		return new NewsChannelNews[size];
	}

}
