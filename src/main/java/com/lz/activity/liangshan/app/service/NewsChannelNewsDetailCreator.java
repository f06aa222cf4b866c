/*
 * Rebuilds a NewsChannelNewsDetail from a parcel by reading its fields in one fixed order: ten
 * strings, then the picture list, then sharedHtml. newArray supplies typed arrays of the requested
 * size.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsChannelNewsDetailCreator implements Parcelable.Creator {
	/**
	 * pictures is read between publishTime and sharedHtml, using the NewsChannelNewPicture loader so its
	 * elements can be rebuilt. The unchecked warning comes from assigning the raw list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public NewsChannelNewsDetail createFromParcel(Parcel source) {
		NewsChannelNewsDetail newsChannelNewsDetail = new NewsChannelNewsDetail();
		// The ten strings from id through publishTime must be read in the order the writer wrote
		// them. Two swapped strings would not fail; they would silently land in each other's
		// fields.
		newsChannelNewsDetail.id = source.readString();
		newsChannelNewsDetail.channelId = source.readString();
		newsChannelNewsDetail.channelName = source.readString();
		newsChannelNewsDetail.title = source.readString();
		newsChannelNewsDetail.source = source.readString();
		newsChannelNewsDetail.thumbnailName = source.readString();
		newsChannelNewsDetail.thumbnailAddress = source.readString();
		newsChannelNewsDetail.contentAbstract = source.readString();
		newsChannelNewsDetail.content = source.readString();
		newsChannelNewsDetail.publishTime = source.readString();
		newsChannelNewsDetail.pictures = source.readArrayList(NewsChannelNewPicture.class.getClassLoader());
		newsChannelNewsDetail.sharedHtml = source.readString();
		return newsChannelNewsDetail;
	}

	@Override
	public NewsChannelNewsDetail[] newArray(int size) {
		return new NewsChannelNewsDetail[size];
	}

}
