/*
 * Hosts a ContentDisplyer inside the welcome frame. onCreate records the window size in
 * ScreenInfo, and makes sure a CacheService is registered with ServiceLocator so the frame can be
 * stored there under "container". It then parses the paperId and volumelId extras into AppConfig
 * and starts a BootTask with the context, ids and plateId. The send methods post what=1 (start) or
 * what=0 (stop) to the PayResultHandler for this activity.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.widget.DisplayListener;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class DisplayActivity extends Activity {

	Context context;

	FrameLayout frameLayout;
	ContentDisplyer contentDisplayer;

	ProgressDialog progressDialog;
	Handler handler = new PayResultHandler(this);

	private DisplayListener displayListener = new RestartOrExitCallback(this);

	boolean isReady = true;

	/**
	 * -1 is the starting value before any index is stored.
	 */
	int pendingIndex = -1;

	/**
	 * Records whether ScreenInfo held no width before this activity first set it.
	 */
	boolean hasValidWidth = true;

	public DisplayActivity() {
	}

	final void sendStartMessage() {
		Message msg = this.handler.obtainMessage();
		msg.what = 1;
		this.handler.sendMessage(msg);
	}

	final void sendStopMessage() {
		Message msg = this.handler.obtainMessage();
		msg.what = 0;
		this.handler.sendMessage(msg);
	}

	public Handler getHandler() {
		return handler;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_container);
		this.context = this;

		// Checked before the two lines below overwrite the width, so it reflects the earlier
		// state.
		if (ScreenInfo.getInstance().getScreenWidth() <= 0) {
			this.hasValidWidth = false;
		}

		ScreenInfo.getInstance().setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
		ScreenInfo.getInstance().setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());

		this.frameLayout = (FrameLayout) this.findViewById(R.id.welcomeFrame);

		// Reuses an already registered cache service; the first caller creates and registers one.
		DataService service = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
		if (service == null) {
			service = new CacheService();
			ServiceLocator.getInstance().register(service);
		}

		service.getAttributes().put("container", this.frameLayout);

		this.frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));

		Intent intent = getIntent();

		String paperId = intent.getStringExtra("paperId");
		String volumelId = intent.getStringExtra("volumelId");

		String plateId = intent.getStringExtra("plateId");

		// Both extras must be present and numeric, since Integer.parseInt throws on null or
		// non-numeric text.
		AppConfig.paperId = Integer.parseInt(paperId);
		AppConfig.volumeId = Integer.parseInt(volumelId);

		this.contentDisplayer = new ContentDisplyer(this, this.displayListener);
		this.frameLayout.addView(this.contentDisplayer, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.contentDisplayer.getWebView().setWebViewClient(
				new DisplayWebViewClient(DisplayActivity.this));

		// Parameter order for BootTask: context, paperId, volumelId, plateId, then an empty last
		// slot.
		Object[] params = new Object[] { this.context,  paperId, volumelId,  plateId, null };
		new BootTask(DisplayActivity.this).execute(params);
	}
}
