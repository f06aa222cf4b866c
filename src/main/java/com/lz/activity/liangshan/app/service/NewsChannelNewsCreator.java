package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads one long, thirteen strings, two ints, then two flag strings. Any writer of this type must
 * match that sequence exactly.
 */
final class NewsChannelNewsCreator implements Parcelable.Creator {
	@Override
	public NewsChannelNews createFromParcel(Parcel source) {
		NewsChannelNews newsChannelNews = new NewsChannelNews();
		newsChannelNews.id = source.readLong();
		newsChannelNews.title = source.readString();
		newsChannelNews.publishTime = source.readString();
		newsChannelNews.author = source.readString();
		newsChannelNews.channelId = source.readString();
		newsChannelNews.summary = source.readString();
		newsChannelNews.imageUrl = source.readString();
		newsChannelNews.linkUrl = source.readString();
		newsChannelNews.category = source.readString();
		newsChannelNews.content = source.readString();
		newsChannelNews.tag = source.readString();
		newsChannelNews.location = source.readString();
		newsChannelNews.videoUrl = source.readString();
		newsChannelNews.commentCount = source.readString();
		newsChannelNews.type = source.readInt();
		newsChannelNews.position = source.readInt();
		// read and favorite travel as strings. parseBoolean gives true only for "true" in any
		// letter case, so null or any other text becomes false.
		newsChannelNews.read = Boolean.parseBoolean(source.readString());
		newsChannelNews.favorite = Boolean.parseBoolean(source.readString());
		return newsChannelNews;
	}

	@Override
	public NewsChannelNews[] newArray(int size) {
		return new NewsChannelNews[size];
	}

}
