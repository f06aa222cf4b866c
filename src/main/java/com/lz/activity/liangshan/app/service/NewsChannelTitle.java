/*
 * News channel title that can be written to a Parcel for passing between components, together with
 * the SQL that creates its storage table.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻频道标题，可通过 Parcel 传递
 */
public class NewsChannelTitle implements Parcelable {
    public String channelId;
    public String parentId;
    public String name = null;
    public String desc = null;
    public String address = null;
    public String updateTime = null;
    public int type = 0;
    public int sequenceNo = 0;
    public Long writeTime = 0L;
    public static final Creator CREATOR = new NewsChannelTitleCreator();

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order, channelId, parentId, name, desc, address, updateTime,
     * type, sequenceNo, writeTime, and a reader must consume them in the same order; writeLong
     * unboxes writeTime, so a null writeTime throws NullPointerException.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(parentId);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(address);
        dest.writeString(updateTime);
        dest.writeInt(type);
        dest.writeInt(sequenceNo);
        dest.writeLong(writeTime);
    }

    /**
     * Column names match the fields except sequence_no for sequenceNo, and the table lists address
     * before desc, the reverse of the parcel order.
     */
    public static String createTableSql = "CREATE TABLE wendaoNewsChannelsTitle ("
            + "id integer NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + "channelId varchar,"
            + "parentId varchar, "
            + "name varchar, "
            + "address varchar,"
            + "desc varchar,"
            + "updateTime varchar, "
            + "type integer DEFAULT 0,"
            + "sequence_no integer DEFAULT 0,"
            + "writeTime time  NOT NULL" + ")";
}
