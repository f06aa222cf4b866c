/*
 * Downloads current weather data from one fixed path and copies its fields into the activity's
 * forecast object, then shows them on the weather screen. doInBackground writes straight into
 * activity.forecast and returns it. onPostExecute reads the activity's fields rather than its
 * argument.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.http.HttpClientFactory;

public class WeatherFetchTask extends AsyncTask {
	final XiangyangTianqi activity;

	public WeatherFetchTask(XiangyangTianqi xiangyangtianqi) {
		super();
		activity = xiangyangtianqi;
	}

	protected Object doInBackground(Object aobj[]) {
		HttpClient httpclient = HttpClientFactory.create();
		StringBuilder stringbuilder = new StringBuilder();
		// The path is appended to the configured weather server base.
		HttpGet httpget = new HttpGet(ServerConfig.weatherServer + "/data/sk/101271610.html");
		try {
			HttpResponse httpresponse = httpclient.execute(httpget);
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(httpresponse.getEntity().getContent()));
			// The body is read line by line and joined without line breaks before parsing.
			for (String line = bufferedreader.readLine(); line != null; line = bufferedreader.readLine()) {
				stringbuilder.append(line);
			}
			try {
				// Fields are copied from the weatherinfo object in order. A missing key stops the
				// copy there, leaving earlier fields set and later ones as they were.
				JSONObject jsonobject = (new JSONObject(stringbuilder.toString().trim())).getJSONObject("weatherinfo");
				activity.forecast.city = jsonobject.getString("city");
				activity.forecast.cityId = jsonobject.getString("cityid");
				activity.forecast.temp = jsonobject.getString("temp");
				activity.forecast.windDirection = jsonobject.getString("WD");
				activity.forecast.windStrength = jsonobject.getString("WS");
				activity.forecast.humidity = jsonobject.getString("SD");
				activity.forecast.wse = jsonobject.getString("WSE");
				activity.forecast.time = jsonobject.getString("time");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			// Network or read failures are only printed, and the forecast object is still returned
			// as it stands.
			e.printStackTrace();
		}
		return activity.forecast;
	}

	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);

		// The screen is updated only when a forecast exists with a non-null cityId. The date line
		// shows today in a long Chinese format that includes the weekday.
		if (activity.forecast != null && activity.forecast.cityId != null) {
			activity.weatherView.setText(activity.forecast.weather);
			activity.tempView.setText(activity.forecast.temp1 + "~" + activity.forecast.temp2);
			activity.windView.setText(activity.forecast.windDirection + activity.forecast.windStrength);
			activity.currentTempView.setText("当前温度：" + activity.forecast.temp + "℃");
			activity.dateWeekView.setText((new SimpleDateFormat("yyyy年MM月dd日 EEEE"))
					.format(new Date()));
		}
	}
}
