package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 便民服务分类（店铺或广告），以 "classification" 为键放进 Intent 传给列表界面。
 * 写入 Parcel 的字段与 ClassificationCreator 读取的顺序一致：
 * id、parentId、type 三个整数，name、logoPath、imgPath、summary、url 五个字符串，最后是 orderId。
 * 其余字段不进入 Parcel。
 */
public class Classification implements Parcelable {

	public static final Parcelable.Creator<Classification> CREATOR = new ClassificationCreator();

	public int id;
	/** 父 id */
	public int parentId;
	/** 父名称 */
	public String parentName;
	/** 0：店铺；1：广告 */
	public int type;
	/** 列表样式，1 为广告列表，其余为店铺列表 */
	public int style;
	public String name;
	public String title;
	public String subtitle;
	public String logoPath;
	public String imgPath;
	/** 广告图片 */
	public String imageUrl;
	public String summary;
	public String url;
	public int orderId;
	/** 区县 id */
	public String district;
	/** 商圈 id */
	public String businessCircle;

	public Classification() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(parentId);
		dest.writeInt(type);
		dest.writeString(name);
		dest.writeString(logoPath);
		dest.writeString(imgPath);
		dest.writeString(summary);
		dest.writeString(url);
		dest.writeInt(orderId);
	}
}
