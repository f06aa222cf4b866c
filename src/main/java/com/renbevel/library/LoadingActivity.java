/*
 * Start screen that records the screen size in ScreenInfo, shows activity_loading and fills its
 * image from a URL built from the network config plus the bundled boot.png asset.
 */
package com.renbevel.library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.renbevel.library.core.location.BitmapUtils;
import com.renbevel.library.core.location.ScreenInfo;
import com.loopj.android.image.SmartImageView;

public class LoadingActivity extends Activity {
	private Context context;

	private SmartImageView loadingImage;

	/**
	 * When imgUrl is non-null the URL load is requested first; the asset bitmap is set on every
	 * call after it.
	 */
	public void loadImage(String imgUrl, String defaultImg)
	{
		if (imgUrl != null) {
			loadingImage.setImageUrl(imgUrl);
		}
		loadingImage.setImageBitmap(BitmapUtils.loadAssetBitmap(context, defaultImg));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		ScreenInfo.getInstance().setMaxHeight(dm.heightPixels);
		ScreenInfo.getInstance().setMaxWidth(dm.widthPixels);
		setContentView(LayoutRes.activity_loading);
		loadingImage = (SmartImageView) findViewById(IdRes.loadingimage);
		// Concatenating a missing property yields the text null plus the path, not a null
		// reference, so loadImage always requests a URL here.
		loadImage(com.renbevel.library.core.location.FileUtil.loadNetConfig().getProperty("LOADING_PICTURE_SERVER") + "/picnews/meinv/meinv6.jpg", "boot.png");
	}
}
