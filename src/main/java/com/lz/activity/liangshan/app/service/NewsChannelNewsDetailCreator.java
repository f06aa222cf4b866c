package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsChannelNewsDetailCreator implements Parcelable.Creator {
	/**
	 * pictures is read between summary and source, using the NewsChannelNewPicture loader so its
	 * elements can be rebuilt. The unchecked warning comes from assigning the raw list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NewsChannelNewsDetail createFromParcel(Parcel source) {
		NewsChannelNewsDetail newsChannelNewsDetail = new NewsChannelNewsDetail();
		newsChannelNewsDetail.title = source.readString();
		newsChannelNewsDetail.author = source.readString();
		newsChannelNewsDetail.publishTime = source.readString();
		newsChannelNewsDetail.content = source.readString();
		newsChannelNewsDetail.imageUrl = source.readString();
		newsChannelNewsDetail.linkUrl = source.readString();
		newsChannelNewsDetail.category = source.readString();
		newsChannelNewsDetail.editor = source.readString();
		newsChannelNewsDetail.summary = source.readString();
		newsChannelNewsDetail.pictures = source.readArrayList(NewsChannelNewPicture.class.getClassLoader());
		newsChannelNewsDetail.source = source.readString();
		newsChannelNewsDetail.videoUrl = source.readString();
		return newsChannelNewsDetail;
	}

	@Override
	public NewsChannelNewsDetail[] newArray(int size) {
		return new NewsChannelNewsDetail[size];
	}

}
