package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads id as a long, then name and address as strings. The writer must use this exact
 * order and these types.
 */
final class NewsChannelNewPictureCreator implements Parcelable.Creator {
	@Override
	public NewsChannelNewPicture createFromParcel(Parcel source) {
		NewsChannelNewPicture newPicture = new NewsChannelNewPicture();
		newPicture.id = source.readLong();
		newPicture.name = source.readString();
		newPicture.address = source.readString();
		return newPicture;
	}

	@Override
	public NewsChannelNewPicture[] newArray(int size) {
		return new NewsChannelNewPicture[size];
	}

}
