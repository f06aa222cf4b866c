/*
 * Shows a three-day weather forecast: onCreate binds the views and sizes the top bar, then either
 * renders a YahooWeather taken from the intent extras through showWeather or starts a
 * WeatherFetchTask when only isValues is present. The icon loaders are posted to the image views
 * with this activity after showWeather has stored the first three forecasts in fields.
 */
package com.renbevel.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevel.library.core.bean.Forcast;
import com.renbevel.library.core.bean.YahooWeather;
import com.renbevel.library.core.location.ScreenInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 显示天气详细数据
 * 
 */
public class TianqiDetailActivity extends Activity {

	private Button backButton;
	ImageView todayImage;
	ImageView tomorrowImage;
	ImageView dayAfterImage;
	private TextView cityName;
	private TextView dateAndWeek;
	private TextView todayWeather;
	private TextView tomorrowWeather;
	private TextView dayAfterWeather;
	private TextView todayTemp;
	private TextView tomorrowTemp;
	private TextView dayAfterTemp;
	private TextView windText;
	Forcast todayForecast = null;
	Forcast tomorrowForecast = null;
	Forcast dayAfterForecast = null;

	/**
	 * Parses text made of a day number, an English month abbreviation and a four-digit year, and
	 * rewrites it as year, month and day with Chinese unit characters plus the weekday in the
	 * default locale; if parsing fails it returns null.
	 */
	public String formatDate(String date) {
		String outdate = null;
		SimpleDateFormat parser = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
		try {
			Date d = parser.parse(date);
			SimpleDateFormat outFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
			outdate = outFormat.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return outdate;
	}


	/**
	 * Needs more than three forecasts although only the first three are shown: a list of exactly
	 * three is skipped and the views keep their layout text. cityName and windText are not set
	 * here.
	 */
	void showWeather(YahooWeather weather) {
		List<Forcast> mforcast = weather.getForecasts();

		if (weather != null && mforcast.size() > 3) {

			todayForecast = mforcast.get(0);
			tomorrowForecast = mforcast.get(1);
			dayAfterForecast = mforcast.get(2);

			// Posting runs each loader later on the UI thread's queue, after the three forecast
			// fields above are assigned.
			todayImage.post(new ForecastIcon1Loader(this));
			tomorrowImage.post(new ForecastIcon2Loader(this));
			dayAfterImage.post(new ForecastIcon3Loader(this));

			dateAndWeek.setText(formatDate(todayForecast.getDate()));

			todayWeather.setText(todayForecast.getWeatherText());
			tomorrowWeather.setText(tomorrowForecast.getWeatherText());
			dayAfterWeather.setText(dayAfterForecast.getWeatherText());

			todayTemp.setText(todayForecast.getTempRange());
			tomorrowTemp.setText(tomorrowForecast.getTempRange());
			dayAfterTemp.setText(dayAfterForecast.getTempRange());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutRes.city_tianqi_detail);
		super.onCreate(savedInstanceState);
		// The top bar height is 9.3% of the screen height from ScreenInfo, truncated: for 1920
		// pixels, 1920 * 0.093 = 178.56 becomes 178. ScreenInfo must already hold the height, as
		// GlobalCore and LoadingActivity set it.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance().getMaxHeight() * 0.093));
		RelativeLayout top = (RelativeLayout) findViewById(IdRes.flashTopLayout);
		top.setLayoutParams(lp);
		backButton = (Button) findViewById(IdRes.back);
		backButton.setOnClickListener(new FinishClickListener(this));
		todayImage = (ImageView) findViewById(IdRes.tianqi_jintian_img);
		tomorrowImage = (ImageView) findViewById(IdRes.tianqi_mingtian_img);
		dayAfterImage = (ImageView) findViewById(IdRes.tianqi_houtian_img);
		cityName = (TextView) findViewById(IdRes.tianqi_cityname);
		dateAndWeek = (TextView) findViewById(IdRes.tianqi_dateandweek);
		todayWeather = (TextView) findViewById(IdRes.tianqi_weather1);
		tomorrowWeather = (TextView) findViewById(IdRes.tianqi_weather2);
		dayAfterWeather = (TextView) findViewById(IdRes.tianqi_weather3);
		todayTemp = (TextView) findViewById(IdRes.tianqi_temp1);
		tomorrowTemp = (TextView) findViewById(IdRes.tianqi_temp2);
		dayAfterTemp = (TextView) findViewById(IdRes.tianqi_temp3);
		windText = (TextView) findViewById(IdRes.tianqi_wind1);
		// A parcelled YahooWeather is rendered at once; with only isValues a fetch task runs; with
		// neither key nothing is shown.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle.containsKey("yahooweather")) {

			YahooWeather mWeather = (YahooWeather) bundle.getParcelable("yahooweather");

			if (mWeather != null) {
				showWeather(mWeather);
			}
		} else if (bundle.containsKey("isValues")) {
			WeatherFetchTask f = new WeatherFetchTask(TianqiDetailActivity.this);
			f.execute();
		}

	}
}
