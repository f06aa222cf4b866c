package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻详情中的图片，可通过 Parcel 传递
 */
public class NewsChannelNewPicture implements Parcelable {
	/**
	 * id is a long here, unlike the int ids of the other parcelable items, so the Creator must
	 * read it with readLong.
	 */
	public long id;
	public String name;
	public String address;
	/**
	 * Creator used by Parcel to rebuild instances.
	 */
	public static final Creator CREATOR = new NewsChannelNewPictureCreator();

	public int describeContents() {
		return 0;
	}

	/**
	 * Field order is fixed: id as a long, then name and address.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(address);
	}
}
