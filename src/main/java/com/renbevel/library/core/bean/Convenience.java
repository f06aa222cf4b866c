/*
 * Public-field record of one convenience entry; writeToParcel stores six strings and then three
 * ints, the order ConvenienceCreator reads them back in.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 便民信息条目：ConvenienceParser 填写 id、orderIndex、state、name、content、address、tel、
 * updateTime、icon；phone、description、url、hours、type、distance、count 来自 Parcel。
 */
public class Convenience implements Parcelable {
	public int id;
	public int orderIndex;
	public int state;
	public int type;
	public int distance;
	public int count;
	public String name;
	public String address;
	public String phone;
	public String description;
	public String url;
	public String hours;
	public String content;
	public String tel;
	public String updateTime;
	public String icon;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Same order as ConvenienceCreator reads: name, address, phone, description, url, hours, then
	 * type, distance and count.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id, orderIndex, state, content, tel, updateTime and icon are not written, so they cannot
		// come back from the Parcel.
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeString(description);
		dest.writeString(url);
		dest.writeString(hours);
		dest.writeInt(type);
		dest.writeInt(distance);
		dest.writeInt(count);
	}

	/**
	 * Declared with the raw Creator type, so createFromParcel results must be cast to Convenience.
	 */
	public static final Parcelable.Creator CREATOR = new ConvenienceCreator();
}
