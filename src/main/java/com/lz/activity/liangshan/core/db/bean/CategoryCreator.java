/*
 * Rebuilds a Category from a parcel by reading the int id and then the string name, the order
 * Category.writeToParcel writes them.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {

    @Override
    public Category createFromParcel(Parcel source) {
        Category category = new Category();
        category.setId(source.readInt());
        category.setName(source.readString());
        return category;
    }

    @Override
    public Category[] newArray(int size) {
        return new Category[size];
    }

}
