/*
 * Holds one day's forecast as strings and converts it for display. Temperatures are parsed as
 * Fahrenheit integers and shown in Celsius, and the numeric code is mapped to a Chinese weather
 * label. It is Parcelable: it writes six strings in an order that ForcastCreator reads back
 * through the setters. The temperature and label getters parse on every call, so they throw
 * NumberFormatException if high, low or code is null or not an integer.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Forcast implements Parcelable {
	private String code;
	private String date;
	private String high;
	private String low;
	private String text;
	private String week;
	
	/**
	 * Converts a Fahrenheit string to a Celsius label, truncating toward zero: "77" gives 45/1.8 =
	 * 25 and returns "25℃", while "30" gives -1.1 and is shown as "-1℃".
	 */
	private String toCelsius(String temp){
		int tempF = Integer.parseInt(temp);
		int celsius = (int) ((tempF - 32)/1.8);
		return (celsius + "℃");
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLowTemp() {
		return toCelsius(low);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public String getHighTemp() {
		return toCelsius(high);
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getText() {
		return text;
	}

	public void setHigh(String high) {
		this.high = high;
	}
	
	/**
	 * Joins high then low, e.g. "25℃~18℃", and throws if either temperature cannot be parsed.
	 */
	public String getTempRange(){
		return (getHighTemp() + "~" + getLowTemp());
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public Forcast() {
		super();
	}

	public String getWeatherText() {
		// The default label is set here and again in the default branch, so any code outside 0 to
		// 47 yields it; several codes share one label.
		String ret = "水深火热";

		switch (Integer.parseInt(code)) { 
		case 0:
			ret = ("龙卷风");
			break;
		case 1:
			ret = ("热带风暴");
			break;
		case 2:
			ret = ("暴风");
			break;
		case 3:
			ret = ("大雷雨");
			break;
		case 4:
			ret = ("雷阵雨");
			break;
		case 5:
			ret = ("雨夹雪");
			break;
		case 6:
			ret = ("雨夹雹");
			break;
		case 7:
			ret = ("雪夹雹");
			break;
		case 8:
			ret = ("冻雾雨");
			break;
		case 9:
			ret = ("细雨");
			break;
		case 10:
			ret = ("冻雨");
			break;
		case 11:
			ret = ("阵雨");
			break;
		case 12:
			ret = ("阵雨");
			break;
		case 13:
			ret = ("阵雪");
			break;
		case 14:
			ret = ("小阵雪");
			break;
		case 15:
			ret = ("高吹雪");
			break;
		case 16:
			ret = ("雪");
			break;
		case 17:
			ret = ("冰雹");
			break;
		case 18:
			ret = ("雨淞");
			break;
		case 19:
			ret = ("粉尘");
			break;
		case 20:
			ret = ("雾");
			break;
		case 21:
			ret = ("薄雾");
			break;
		case 22:
			ret = ("烟雾");
			break;
		case 23:
			ret = ("大风");
			break;
		case 24:
			ret = ("风");
			break;
		case 25:
			ret = ("冷");
			break;
		case 26:
			ret = ("阴");
			break;
		case 27:
			ret = ("多云");
			break;
		case 28:
			ret = ("多云");
			break;
		case 29:
			ret = ("局部多云");
			break;
		case 30:
			ret = ("局部多云");
			break;
		case 31:
			ret = ("晴");
			break;
		case 32:
			ret = ("晴");
			break;
		case 33:
			ret = ("转晴");
			break;
		case 34:
			ret = ("转晴");
			break;
		case 35:
			ret = ("雨夹冰雹");
			break;
		case 36:
			ret = ("热");
			break;
		case 37:
			ret = ("局部雷雨");
			break;
		case 38:
			ret = ("偶有雷雨");
			break;
		case 39:
			ret = ("偶有雷雨");
			break;
		case 40:
			ret = ("偶有阵雨");
			break;
		case 41:
			ret = ("大雪");
			break;
		case 42:
			ret = ("零星阵雪");
			break;
		case 43:
			ret = ("大雪");
			break;
		case 44:
			ret = ("局部多云");
			break;
		case 45:
			ret = ("雷阵雨");
			break;
		case 46:
			ret = ("阵雪");
			break;
		case 47:
			ret = ("局部雷阵雨");
			break;
		default:
			ret = ("水深火热");
			break;
		}

		return ret;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is code, date, low, high, week, text; ForcastCreator reads in this same
		// order, so change both together.
		dest.writeString(code);
		dest.writeString(date);
		dest.writeString(low);
		dest.writeString(high);
		dest.writeString(week);
		dest.writeString(text);
	}

	/**
	 * Android finds this creator by the CREATOR field name when unparcelling.
	 */
	public static final Parcelable.Creator CREATOR = new ForcastCreator();
}
