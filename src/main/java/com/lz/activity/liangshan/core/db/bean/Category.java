/*
 * Parcelable id and name pair. writeToParcel writes the int id and then the string name, and
 * CategoryCreator, exposed as CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public static
     * with this name.
     */
    public static final Creator<Category> CREATOR = new CategoryCreator();

    private int id;

    private String name;

    public Category() {
    }

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

}
