/*
 * Fetches a forecast in the background and hands it to the activity. doInBackground uses the
 * "weatherInfor" entry of the shared MemoryCache when present. Otherwise it sends a YQL GET built
 * from the net config, parses query.created and the results.channel.item.forecast array into
 * Forcast objects, and saves each missing icon into the cache directory. onPostExecute calls
 * showWeather only when the forecast list is non-empty; the weather field, not the return value,
 * carries the data between the two.
 */
package com.renbevel.library;

import android.os.AsyncTask;

import com.renbevel.library.core.bean.Forcast;
import com.renbevel.library.core.bean.YahooWeather;
import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.location.MemoryCache;
import com.renbevel.library.core.location.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFetchTask extends AsyncTask {
    final TianqiDetailActivity activity;
    private MemoryCache cache = MemoryCache.getInstance();
    private YahooWeather weather = null;

    public WeatherFetchTask(TianqiDetailActivity paramTianqiDetailActivity) {
        this.activity = paramTianqiDetailActivity;
    }

    protected Object doInBackground(Object... paramVarArgs) {
        DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
        // On a cache hit, the network work is skipped and the cached object goes straight to
        // onPostExecute.
        this.weather = ((YahooWeather) this.cache.get("weatherInfor"));
        if (this.weather == null) {
            StringBuilder localStringBuilder = new StringBuilder();
            HttpGet localHttpGet = new HttpGet(FileUtil.loadNetConfig().getProperty("YAHOO_WEATHER_SERVER") + "/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%3D2127871&format=json&diagnostics=true&callback=");
            try {
                HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpGet);
                BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localHttpResponse.getEntity().getContent()));
                // readLine strips line breaks, which does not change how the joined JSON text
                // parses.
                for (String str1 = localBufferedReader.readLine(); str1 != null; str1 = localBufferedReader.readLine())
                    localStringBuilder.append(str1);
                // The object is created before parsing, so a later failure leaves a weather with
                // no forecast list, which onPostExecute rejects.
                this.weather = new YahooWeather();
                JSONObject localJSONObject = new JSONObject(localStringBuilder.toString().trim()).getJSONObject("query");
                String str2 = localJSONObject.getString("created");
                this.weather.setCreated(str2);
                JSONArray localJSONArray = localJSONObject.getJSONObject("results").getJSONObject("channel").getJSONObject("item").getJSONArray("forecast");
                int i = localJSONArray.length();
                ArrayList localArrayList = new ArrayList();
                // The list is attached only after every entry parses, so an error midway attaches
                // none of them.
                for (int j = 0; ; j++) {
                    if (j >= i) {
                        this.weather.setForecasts(localArrayList);
                        break;
                    }
                    Forcast localForcast = new Forcast();
                    JSONObject localJSONObject1 = localJSONArray.getJSONObject(j);
                    localForcast.setCode(localJSONObject1.getString("code"));
                    localForcast.setWeek(localJSONObject1.getString("day"));
                    localForcast.setHigh(localJSONObject1.getString("high"));
                    localForcast.setLow(localJSONObject1.getString("low"));
                    localForcast.setText(localJSONObject1.getString("text"));
                    localForcast.setDate(localJSONObject1.getString("date"));
                    String str3 = StoragePaths.cacheDir + "/" + localForcast.getCode() + "d.png";
                    localArrayList.add(localForcast);
                    // Store the forecast icon locally when it is not cached yet
                    try {
                        // isInCacheDir keeps the write inside the cache directory. A code of
                        // "../x" gives cacheDir/../xd.png, whose canonical parent is not the cache
                        // directory, so nothing is saved. Files that already exist are not fetched
                        // again.
                        if (isInCacheDir(str3) && !new File(str3).exists())
                            FileUtil.saveStreamToFile(new URL(FileUtil.loadNetConfig().getProperty("YAHOO_ICON_SERVER") + "/a/i/us/nws/weather/gr/" + localForcast.getCode() + "d.png").openStream(), str3);
                    } catch (Exception localIconException) {
                        localIconException.printStackTrace();
                    }
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        // Always null; the result travels in the weather field.
        return null;
    }

    /**
     * Compares canonical forms, so ".." and symbolic links are resolved before the check. An
     * IOException from resolving propagates to the caller's catch.
     */
    private static boolean isInCacheDir(String path) throws IOException {
        File base = new File(StoragePaths.cacheDir + "/").getCanonicalFile();
        File parent = new File(path).getCanonicalFile().getParentFile();
        return base.equals(parent);
    }

    protected void onPostExecute(Object paramObject) {
        super.onPostExecute(paramObject);
        // An empty forecast array or a failed fetch leaves the screen unchanged.
        if ((this.weather != null) && (this.weather.getForecasts() != null) && (this.weather.getForecasts().size() > 0))
            this.activity.showWeather(this.weather);
    }
}
