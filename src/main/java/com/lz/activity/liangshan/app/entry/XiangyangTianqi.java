/*
 * Shows a weather forecast taken from the "yahooWeather" Parcelable extra. When present, it loads
 * the day and night icons from app assets by the paths getIconPath gives for img1 and img2, then
 * starts WeatherFetchTask with this activity. The text views are only looked up here and are not
 * written in this file.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.bean.Forcast;
import com.renbevel.library.core.location.BitmapUtils;

public class XiangyangTianqi extends Activity{
	Forcast forecast;
	private Button backButton;
	private ImageView dayImage,nightImage;
	TextView weatherView,tempView,windView,currentTempView,dateWeekView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.xiangyang_tianqi);
		super.onCreate(savedInstanceState);
		backButton = (Button) findViewById(R.id.flashBackbtn);
		backButton.setOnClickListener(new XiangyangTianqiBackListener(this));
		dayImage=(ImageView) findViewById(R.id.tianqi_mingtian_img_day);
		nightImage=(ImageView) findViewById(R.id.tianqi_mingtian_img_night);
		
		 weatherView=(TextView) findViewById(R.id.tianqi_weather);
		 tempView=(TextView) findViewById(R.id.tianqi_temp1);
		 windView=(TextView) findViewById(R.id.tianqi_wind);
		 currentTempView=(TextView) findViewById(R.id.tianqi_current_temp);
		 dateWeekView=(TextView) findViewById(R.id.tianqi_dateandweek);
		forecast=(Forcast)this.getIntent().getParcelableExtra("yahooWeather");
		// With no forecast extra, no icons are loaded, no task starts and the screen keeps its
		// layout defaults.
		if(forecast!=null){
			dayImage.setImageBitmap(BitmapUtils.loadAssetBitmap(XiangyangTianqi.this, forecast.getIconPath(forecast.img1)));
			nightImage.setImageBitmap(BitmapUtils.loadAssetBitmap(XiangyangTianqi.this, forecast.getIconPath(forecast.img2)));
			new WeatherFetchTask(this).execute();
		}
		
	}

}
