/*
 * Loads the forecast for WeatherFragment and shows it on the fragment's back button. In the
 * background it first takes a Forcast cached under "weatherInfor". Only when none is cached does
 * it request a fixed city page from ServerConfig.weatherServer, read the "weatherinfo" object and
 * cache the result. On the UI thread it shows the weather and temperature range with a scaled
 * icon, or hides the button when no usable forecast exists. The result travels through
 * owner.forecast rather than through the task's return value.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.db.bean.Forcast;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.http.HttpClientFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherLoadTask extends AsyncTask {
	final WeatherFragment owner;

	public WeatherLoadTask(WeatherFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object... params) {
        HttpClient client = HttpClientFactory.create();
        // A cached forecast is reused for as long as the cache holds it, with no age check here.
        owner.forecast = (Forcast) owner.dataStore.getCache().get("weatherInfor");
        if (owner.forecast == null) {
            StringBuilder builder = new StringBuilder();
            HttpGet httpGet = new HttpGet(
                    ServerConfig.weatherServer + "/data/cityinfo/101271610.html");
            try {
                HttpResponse response = client.execute(httpGet);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));

                // Lines are joined without separators, which JSON parsing does not depend on.
                for (String s = reader.readLine(); s != null; s = reader
                        .readLine()) {
                    builder.append(s);
                }
                try {
                    // The object is assigned before parsing. A JSONException therefore leaves a
                    // non-null forecast holding only the fields read before the failure, and that
                    // forecast is not cached.
                    owner.forecast = new Forcast();
                    JSONObject jsonObject = new JSONObject(builder.toString()
                            .trim());
                    JSONObject weatherInfo = jsonObject
                            .getJSONObject("weatherinfo");
                    owner.forecast.city = weatherInfo.getString("city");
                    owner.forecast.cityId = weatherInfo.getString("cityid");
                    owner.forecast.pTime = weatherInfo.getString("ptime");
                    owner.forecast.img2 = weatherInfo.getString("img2");
                    owner.forecast.img1 = weatherInfo.getString("img1");
                    owner.forecast.weather = weatherInfo.getString("weather");
                    owner.forecast.temp1 = weatherInfo.getString("temp1");
                    owner.forecast.temp2 = weatherInfo.getString("temp2");
                    // Cached only after every field has been read, so a failed parse is retried by
                    // the next run.
                    owner.dataStore.getCache().put("weatherInfor",
                            owner.forecast);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // On a request or read failure, forecast stays null and onPostExecute hides the
                // button.
                e.printStackTrace();
            }
        }

        return owner.forecast;
    }

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Requiring cityId treats a forecast whose parsing stopped before "cityid" as missing.
		if (owner.forecast != null && owner.forecast.cityId != null) {
			owner.backButton.setVisibility(View.VISIBLE);
			// The text is the weather on one line and "temp1~temp2" on the next.
			owner.backButton.setText(owner.forecast.weather + "\n"
					+ owner.forecast.temp1 + "~" + owner.forecast.temp2);
			Bitmap bitmap = BitmapUtils.loadAssetBitmap(owner.context,
					owner.forecast.getIconName());

			// The icon is a square whose side equals the top bar height. For example, a 720 px
			// screen with a ratio of 0.1 would give a 72 × 72 icon.
			int rawHeight = (int) (ScreenInfo.getInstance().getScreenWidth() * AppConfig.topBarRatio);
			Drawable drawable = owner.scaleBitmap(bitmap, rawHeight,
					rawHeight);
			// Placed to the left of the text at the drawable's intrinsic size, which is the scaled
			// square.
			owner.backButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		} else {
			owner.backButton.setVisibility(View.GONE);
		}
		owner.backButton.invalidate();

	}

}
