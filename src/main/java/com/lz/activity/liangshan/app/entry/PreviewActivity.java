/*
 * Shows a preview in a ContentDisplyer web view, loaded by PreviewLoadTask, with progress
 * requested through PreviewHandler messages 1 (show) and 0 (hide). HotRegionTask.forceRefresh is
 * raised when the screen opens and lowered again on back.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.HotRegionTask;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.widget.DisplayListener;

public class PreviewActivity extends Activity{

	private Handler handler = new PreviewHandler(this);
	private DisplayListener listener=new PreviewDismissListener(this);
	
	ProgressDialog progressDialog;
	FrameLayout container;
	Context context;
	ContentDisplyer contentView;
	int pendingAction = -1;
	String lastState = "-1";
	
	final void showProgress() {
		Message message = handler.obtainMessage();
		message.what = 1;
		handler.sendMessage(message);
	}

	final void hideProgress() {
		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout and load task are started; the back key resets it to false.
		HotRegionTask.forceRefresh = true;
		setContentView(R.layout.welcome_container);

		context = this;
		container = (FrameLayout) findViewById(R.id.welcomeFrame);

		contentView = new ContentDisplyer(this, listener);

		container.addView(contentView, FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		contentView.getWebView().setWebViewClient(new PreviewWebClient(this));
		new PreviewLoadTask(this).execute(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only back clears the flag. Other keys leave it unchanged, and every key then goes on
			// to the default handling.
			HotRegionTask.forceRefresh = false;
			break;
		}
		return super.onKeyDown(keyCode, msg);
	}
	
}
