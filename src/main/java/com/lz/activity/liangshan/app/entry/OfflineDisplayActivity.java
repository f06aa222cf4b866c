/*
 * Displays offline content for a paper, volume and plate given as intent extras. The content
 * appears in a ContentDisplyer web view inside the welcome container and is loaded by
 * OfflineLoadTask. Action 1 switches ReadStatusManager to offline, and onDestroy switches it back
 * to online. Progress is requested through OfflineDisplayHandler messages 1 and 0, and the
 * activity stays registered with ServiceLocator from onCreate to onDestroy.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.widget.DisplayListener;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class OfflineDisplayActivity extends Activity {
	public static String offlineUrl = null;
	private Handler handler = new OfflineDisplayHandler(this);
	private DisplayListener displayListener = new OfflineDisplayCloseListener(
			this);
	ProgressDialog progressDialog;
	FrameLayout container;
	Context context;
	ContentDisplyer contentView;
	private boolean active = true;
	int lastAction = -1;
	
	/**
	 * Sends a hide (0) before the show (1), so each show request is queued behind a hide.
	 */
	public void showProgress() {
		
			hideProgress();
			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);

	}

	public void hideProgress() {
		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_container);

		context = this;
		ServiceLocator.getInstance().register(this);

		// Action 1 switches reading to offline; a missing extra defaults to 0 and leaves the
		// status unchanged.
		if (getIntent().getIntExtra("action", 0) == 1) {
			ReadStatusManager.getInstance().setStatus(context, ReadStatus.offline);// 关闭网络
		}
		// Records the display size in the shared ScreenInfo before any view is built here.
		ScreenInfo.getInstance().setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
		ScreenInfo.getInstance().setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());

		container = (FrameLayout) findViewById(R.id.welcomeFrame);

		DataService cacheService = (DataService) ServiceLocator.getInstance().findByClass(
				CacheService.class);

		// If no CacheService is registered yet, a new one is registered and the container is
		// stored in its cache under "container". An existing service's cache is left as it is.
		boolean containInstance = cacheService != null;

		if (!containInstance) {
			cacheService = new CacheService();
			ServiceLocator.getInstance().register(cacheService);
			cacheService.getCache().put("container", container);
		}
		Intent intent = getIntent();
		String paperId = intent.getStringExtra("paperId");
		String volumelId = intent.getStringExtra("volumelId");
		String plateId = intent.getStringExtra("plateId");
		// parseInt throws NumberFormatException for a missing or non-numeric extra; plateId is
		// passed on only as a string.
		AppConfig.paperId = Integer.parseInt(paperId);
		
		AppConfig.volumeId = Integer.parseInt(volumelId);
		contentView = new ContentDisplyer(this, displayListener);

		container.addView(contentView, FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		contentView.getWebView().setWebViewClient(new OfflineWebViewClient(this));
		new OfflineLoadTask(this).execute(this, paperId, volumelId, plateId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets reading back to online on every destroy, whether or not onCreate switched it off.
		ReadStatusManager.getInstance().setStatus(context, ReadStatus.online);// 恢复网络
		ServiceLocator.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Any key hides the progress and releases the web view before the default handling, which
		// for back closes the activity.
		hideProgress();
		if (contentView != null)
			contentView.releaseWebView();
		return super.onKeyDown(keyCode, msg);
	}

}
