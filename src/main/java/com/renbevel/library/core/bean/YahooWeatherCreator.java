/*
 * Restores a YahooWeather from a Parcel by reading the title and then the forecast list.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class YahooWeatherCreator implements Parcelable.Creator{
	public YahooWeather readFromParcel(Parcel source){
		YahooWeather weather = new YahooWeather();
		weather.setTitle(source.readString());
		// The list is read with Forcast's class loader so that its Forcast elements can be
		// recreated through Forcast.CREATOR.
		weather.setForecasts(source.readArrayList(Forcast.class.getClassLoader()));
		return weather;
	}

	public YahooWeather[] newArrayOf(int size){
		return new YahooWeather[size];
	}

	@Override
	public Object createFromParcel(Parcel source){
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size){
		return newArrayOf(size);
	}
}
