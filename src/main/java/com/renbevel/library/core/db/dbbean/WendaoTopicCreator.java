/*
 * Rebuilds WendaoTopic objects by reading the id, name and summary back from a Parcel;
 * createFromParcel and newArray only delegate to readTopic and newTopicArray.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class WendaoTopicCreator implements Parcelable.Creator {

    public WendaoTopic readTopic(Parcel parcel) {
        WendaoTopic topic = new WendaoTopic();
        // The id is read as a plain long, not a tagged value, and must be followed by the name and
        // then the summary, exactly as written.
        topic.setId(parcel.readLong());
        topic.setName(parcel.readString());
        topic.setSummary(parcel.readString());
        return topic;
    }

    public WendaoTopic[] newTopicArray(int size) {
        return new WendaoTopic[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readTopic(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTopicArray(size);
    }
}
