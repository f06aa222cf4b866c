package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道新闻列表项，可通过 Parcel 传递
 */
public class NewsChannelNews implements Parcelable {
	/**
	 * 数据库中的行号 key_id（只在查询已有记录时填入）
	 */
	public long keyId;
	/**
	 * keyId stays 0 unless the object was read from the table; id is an unrelated string column.
	 */
	public String id;
	public String channelId;
	public String channelName;
	public String title;
	public String source;
	public String topPictureName;
	public String topPictureAddress;
	public String thumbnailName;
	public String thumbnailAddress;
	public String contentAbstract;
	public String content;
	public String publishTime;
	/**
	 * "0" 为普通新闻，否则为专题频道 id
	 */
	public String linkTo;
	/**
	 * sequenceNo and status default to 0, matching the DEFAULT 0 columns of the table.
	 */
	public int sequenceNo = 0;
	public int status = 0;
	/**
	 * Both are written to the parcel and stored as the strings "true"/"false", so a reader must
	 * parse the text back.
	 */
	public boolean isTop = false;
	public boolean isAds = false;
	/**
	 * Creator used by Parcel to rebuild instances.
	 */
	public static final Creator CREATOR = new NewsChannelNewsCreator();

	public int describeContents() {
		return 0;
	}

	/**
	 * Field order is fixed: one long, thirteen strings, two ints, then two flag strings; the
	 * reader must use the same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// keyId goes first, as a long; reading it with readInt would shift every later field.
		dest.writeLong(keyId);
		dest.writeString(id);
		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(title);
		dest.writeString(source);
		dest.writeString(topPictureName);
		dest.writeString(topPictureAddress);
		dest.writeString(thumbnailName);
		dest.writeString(thumbnailAddress);
		dest.writeString(contentAbstract);
		dest.writeString(content);
		dest.writeString(publishTime);
		dest.writeString(linkTo);
		dest.writeInt(sequenceNo);
		dest.writeInt(status);
		dest.writeString(Boolean.toString(isTop));
		dest.writeString(Boolean.toString(isAds));
	}

	/**
	 * SQL for table wendaoNewsChannelList. Column names keep the spelling NewsDbManager uses
	 * (channnelId, channeName); sequenceNo is stored in sequence_no, and isTop/isAds as the text
	 * "true"/"false".
	 */
	public static String s = "CREATE TABLE wendaoNewsChannelList ("
			+ "key_id integer NOT NULL PRIMARY KEY AUTOINCREMENT, "
			+ "id varchar, "
			+ "channnelId varchar, "
			+ "channeName varchar, "
			+ "title varchar, "
			+ "source varchar, "
			+ "topPictureName varchar, "
			+ "topPictureAddress varchar, "
			+ "thumbnailName varchar, "
			+ "thumbnailAddress varchar, "
			+ "contentAbstract varchar, "
			+ "content varchar, "
			+ "publishTime varchar, "
			+ "linkTo varchar, "
			+ "status integer DEFAULT 0, "
			+ "sequence_no integer DEFAULT 0, "
			+ "isTop varchar, "
			+ "isAds varchar" + ")";
}
