package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 便民服务分类（店铺或广告），以 "classification" 为键放进 Intent 传给列表界面。
 * 写入 Parcel 的字段与 ClassificationCreator 读取的顺序一致：
 * id、parentId、type 三个整数，parentName、imageUrl、district、businessCircle 四个字符串。
 */
public class Classification implements Parcelable {

	/**
	 * The creator that rebuilds instances from a Parcel.
	 */
	public static final Parcelable.Creator<Classification> CREATOR = new ClassificationCreator();

	public int id;
	/** 父 id */
	public int parentId;
	/** 父名称 */
	public String parentName;
	/** 0：店铺；1：广告 */
	public int type;
	/** 广告图片 */
	public String imageUrl;
	/** 区县 id */
	public String district;
	/** 商圈 id */
	public String businessCircle;

	public Classification() {
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so this is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the Parcel layout: three ints, then four strings.
		// ClassificationCreator must read in exactly this order or the fields shift.
		dest.writeInt(id);
		dest.writeInt(parentId);
		dest.writeInt(type);
		dest.writeString(parentName);
		dest.writeString(imageUrl);
		dest.writeString(district);
		dest.writeString(businessCircle);
	}
}
