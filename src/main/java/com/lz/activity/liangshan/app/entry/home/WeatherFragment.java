/*
 * Shows the weather section. buildView inflates the container layout, sizes its top bar from the
 * screen width and wires the back button to WeatherClickListener. onShow then runs
 * WeatherLoadTask, which fills forecast and sets the button's text and icon. The root view is
 * cached under "flash". The forecast is cached by the task, so later shows reuse it without a new
 * request.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.fragment.NewsMainFragment;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.Forcast;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class WeatherFragment extends CachedViewSection {
	private static WeatherFragment instance = new WeatherFragment();
	Button backButton;
	private WeatherFragment() {
	}
	public static WeatherFragment getInstance() {
		return instance;
	}

	private View rootView;
	DataService dataStore = (DataService) ServiceLocator.getInstance()
			.findByClass(CacheService.class);

	NewsMainFragment newsFragment = null;

	/**
	 * Filled by WeatherLoadTask from the cache or the network. After a parse failure it may be
	 * non-null with only some fields set.
	 */
	Forcast forecast;

	/**
	 * Copies the bitmap, then scales the copy to exactly newWidth × newHeight with filtering,
	 * without keeping the aspect ratio. WeatherLoadTask passes a square size equal to the top bar
	 * height.
	 */
	public Drawable scaleBitmap(Bitmap mbitmap, int newWidth, int newHeight) {
		mbitmap = Bitmap.createBitmap(mbitmap, 0, 0, mbitmap.getWidth(),
				mbitmap.getHeight());
		mbitmap = Bitmap.createScaledBitmap(mbitmap, newWidth, newHeight, true);
		Drawable drawable = new BitmapDrawable(mbitmap);
		return drawable;
	}

	@Override
	protected void onShow() {
		super.onShow();
		// A new task is made on each show, because an AsyncTask instance can execute only once.
		new WeatherLoadTask(this).execute();

	}

	@Override
	public void buildView() {

		rootView = View.inflate(context, R.layout.fragment_container, null);

		RelativeLayout topLayout = (RelativeLayout) rootView
				.findViewById(R.id.top_toolbar);
		dataStore.getCache().put("flash", rootView);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (ScreenInfo.getInstance().getScreenWidth() * AppConfig.topBarRatio));
		topLayout.setLayoutParams(lp);

		backButton = (Button) rootView.findViewById(R.id.back);
		backButton.setOnClickListener(new WeatherClickListener(this));

		container.addView(rootView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}


}
