/*
 * Holds a weather feed's title, creation text and forecast list, and parcels the title and list
 * for YahooWeatherCreator to read back.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YahooWeather implements Parcelable {
	
	private String title;
	private String created;
	private List forecasts;

	public List getForecasts() {
		return forecasts;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setForecasts(List forecasts) {
		this.forecasts = forecasts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only title and forecasts are written, so created is null in an unparcelled copy.
		dest.writeString(title);
		dest.writeList(forecasts);
	}
	
	public static final Parcelable.Creator CREATOR = new YahooWeatherCreator();
}
