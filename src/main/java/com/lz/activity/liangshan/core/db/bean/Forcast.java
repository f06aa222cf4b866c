/*
 * Parcelable holder for weather readings from two feeds, passed between components by writing all
 * eighteen fields as strings. writeToParcel and ForcastCreator must keep the same field order. A
 * new field has to go in at the same position in both, otherwise every later field is read into
 * the wrong slot.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 中国天气网（weather.com.cn）的天气信息。
 * cityinfo 接口给出 city、cityid、ptime、img1、img2、weather、temp1、temp2；
 * sk（实况）接口给出 city、cityid、temp、WD、WS、SD、WSE、time、isRadar、Radar。
 * 写入 Parcel 的十八个字符串与 ForcastCreator 读取的顺序一致。
 */
public class Forcast implements Parcelable {

	/**
	 * Raw Creator type: createFromParcel returns Object, so callers must cast the result to
	 * Forcast.
	 */
	public static final Parcelable.Creator CREATOR = new ForcastCreator();

	public String city;
	public String cityId;
	/** 发布时间 */
	public String pTime;
	/** 白天天气图标，如 d1.gif */
	public String img1;
	/** 夜间天气图标，如 n1.gif */
	public String img2;
	public String weather;
	/** 最高（或起始）温度 */
	public String temp1;
	public String temp2;
	/** 当前温度 */
	public String temp;
	/** 风向 */
	public String windDirection;
	/** 风力 */
	public String windStrength;
	/** 湿度 */
	public String humidity;
	public String wse;
	/** 实况时间 */
	public String time;
	public String isRadar;
	public String radar;
	public String dayIcon;
	public String nightIcon;

	public Forcast() {
	}

	/** 图标在 assets 中的文件名：去掉地址中的目录部分，如 "/m/i/weather/d1.gif" 得到 "d1.gif" */
	public String getIconPath(String icon) {
		if (icon == null) {
			return null;
		}
		// lastIndexOf returns -1 when there is no slash, so the whole string is kept and "d1.gif"
		// stays "d1.gif". A trailing slash gives an empty string.
		return icon.substring(icon.lastIndexOf("/") + 1);
	}

	/** 白天天气图标的文件名 */
	public String getIconName() {
		// Only the day icon has a helper; the night icon needs getIconPath(img2).
		return getIconPath(img1);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeString(cityId);
		dest.writeString(pTime);
		dest.writeString(img1);
		dest.writeString(img2);
		dest.writeString(weather);
		dest.writeString(temp1);
		dest.writeString(temp2);
		dest.writeString(temp);
		dest.writeString(windDirection);
		dest.writeString(windStrength);
		dest.writeString(humidity);
		dest.writeString(wse);
		dest.writeString(time);
		dest.writeString(isRadar);
		dest.writeString(radar);
		dest.writeString(dayIcon);
		dest.writeString(nightIcon);
	}
}
