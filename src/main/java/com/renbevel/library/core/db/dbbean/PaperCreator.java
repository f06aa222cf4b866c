/*
 * Rebuilds a Paper from a Parcel through its setters, reading values in the same order that
 * Paper.writeToParcel wrote them. readPaper and newPaperArray are the typed helpers behind the
 * framework's createFromParcel and newArray.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class PaperCreator implements Parcelable.Creator
{

    public Paper readPaper(Parcel paramParcel)
    {
        Paper localPaper = new Paper();
        // readValue mirrors writeValue, so a null id is kept; no class loader is needed to read a
        // Long.
        localPaper.setId((Long) paramParcel.readValue(null));
        localPaper.setTitle(paramParcel.readString());
        localPaper.setSummary(paramParcel.readString());
        localPaper.setUrl(paramParcel.readString());
        // Rebuilds the date from epoch milliseconds, so the result is never null.
        localPaper.setDate(new Date(paramParcel.readLong()));
        localPaper.setAuthor(paramParcel.readString());
        localPaper.setSource(paramParcel.readString());
        // readInt always gives a number, so every count is non-null after reading.
        localPaper.setReadCount(Integer.valueOf(paramParcel.readInt()));
        localPaper.setCommentCount(Integer.valueOf(paramParcel.readInt()));
        localPaper.setFavoriteCount(Integer.valueOf(paramParcel.readInt()));
        localPaper.setShareCount(Integer.valueOf(paramParcel.readInt()));
        localPaper.setContent(paramParcel.readString());

        // Each list is read with its element class loader so readArrayList can recreate the
        // parcelable elements; a list written as null comes back null.
        localPaper.setAreas(paramParcel.readArrayList(WendaoArea.class.getClassLoader()));
        localPaper.setCategories(paramParcel.readArrayList(WendaoCategory.class.getClassLoader()));
        localPaper.setTopics(paramParcel.readArrayList(WendaoTopic.class.getClassLoader()));

        return localPaper;
    }

    public Paper[] newPaperArray(int paramInt)
    {
        return new Paper[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
        return readPaper(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
        return newPaperArray(paramInt);
    }
}
