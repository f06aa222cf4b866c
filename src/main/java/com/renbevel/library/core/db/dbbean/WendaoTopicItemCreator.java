/*
 * Rebuilds WendaoTopicItem objects from a Parcel for Android's Parcelable machinery;
 * createFromParcel and newArray delegate to readTopicItem and newTopicItemArray and return their
 * results as Object.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class WendaoTopicItemCreator implements Parcelable.Creator {

    /**
     * 将序列化的数据重新拿出来，生成TopicItem对象
     *
     * @param parcel
     */
    public WendaoTopicItem readTopicItem(Parcel parcel) {
        // The parcel is consumed in sequence: a plain long id, then seven strings. If the writer
        // dropped the source string, for instance, source would get the author and author would
        // get the publish time.
        WendaoTopicItem item = new WendaoTopicItem();
        item.setId(parcel.readLong());
        item.setTitle(parcel.readString());
        item.setSummary(parcel.readString());
        item.setUrl(parcel.readString());
        item.setImageUrl(parcel.readString());
        item.setSource(parcel.readString());
        item.setAuthor(parcel.readString());
        // The publish time travels as a string, not as a Date or a long.
        item.setPublishTime(parcel.readString());

        return item;
    }

    public WendaoTopicItem[] newTopicItemArray(int size) {
        return new WendaoTopicItem[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readTopicItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTopicItemArray(size);
    }
}
