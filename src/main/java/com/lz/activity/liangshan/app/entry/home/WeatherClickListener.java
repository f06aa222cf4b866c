/*
 * Opens XiangyangTianqi when the weather button is tapped, passing the fragment's forecast under
 * the "yahooWeather" extra. The value is null until WeatherLoadTask has filled it.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.app.entry.XiangyangTianqi;

class WeatherClickListener implements View.OnClickListener {
	final WeatherFragment owner;

	WeatherClickListener(WeatherFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, XiangyangTianqi.class);
		intent.putExtra("yahooWeather", owner.forecast);
		owner.context.startActivity(intent);

	}
}
