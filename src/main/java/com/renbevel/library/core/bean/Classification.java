package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 便民分类：ClassificationParser 填写 id、state、name、icon；parentId、level、description 来自 Parcel。
 */
public class Classification implements Parcelable {
	public Integer id;
	public Integer parentId;
	public Integer level;
	public Integer state;
	public String name;
	public String description;
	public String icon;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Same order as ClassificationCreator reads: id, parentId and level as ints, then name and
	 * description. A null number is written as 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null number is written as 0, so after a round trip null cannot be told from 0. state
		// and icon are not written to the Parcel.
		dest.writeInt(id == null ? 0 : id);
		dest.writeInt(parentId == null ? 0 : parentId);
		dest.writeInt(level == null ? 0 : level);
		dest.writeString(name);
		dest.writeString(description);
	}

	public static final Parcelable.Creator CREATOR = new ClassificationCreator();
}
