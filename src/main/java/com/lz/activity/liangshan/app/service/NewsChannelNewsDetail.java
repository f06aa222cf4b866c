package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 新闻详情，可通过 Parcel 传递
 */
public class NewsChannelNewsDetail implements Parcelable {
	public String id;
	public String channelId;
	public String channelName;
	public String title;
	public String source;
	public String thumbnailName;
	public String thumbnailAddress;
	public String contentAbstract;
	public String content;
	public String publishTime;
	/**
	 * 分享页地址，已带服务器前缀
	 */
	public String sharedHtml;
	/**
	 * NewsChannelNewPicture 列表，没有 Pictures 节点时为 null
	 */
	public ArrayList pictures;
	/**
	 * Creator used by Parcel to rebuild instances.
	 */
	public static final Creator CREATOR = new NewsChannelNewsDetailCreator();

	public int describeContents() {
		return 0;
	}

	/**
	 * Field order is fixed: ten strings, the pictures list, then sharedHtml; the reader must use
	 * the same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(title);
		dest.writeString(source);
		dest.writeString(thumbnailName);
		dest.writeString(thumbnailAddress);
		dest.writeString(contentAbstract);
		dest.writeString(content);
		dest.writeString(publishTime);
		// pictures is written before sharedHtml, although sharedHtml is declared first. Every
		// element must be a type Parcel can write, and a null list comes back as null.
		dest.writeList(pictures);
		dest.writeString(sharedHtml);
	}
}
