/*
 * Shows the download center. onCreate inflates its layout into the welcome frame, sizes the top
 * bar from screen height, and wires the back and add buttons. It then starts a DownloadListTask
 * that receives the context, handler, list view and frame. The task can report back through the
 * handler: sendLoadMessage posts what=1 and sendErrorMessage posts what=-1, both handled by
 * DownloadMessageHandler on the UI thread.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.DownloadListTask;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class DownloadCenterActivity extends Activity {

	ListView paperList;
	Context context;
	ProgressDialog progressDialog;
	FrameLayout frameLayout;

	private Button backButton, addButton;

	Handler handler = new DownloadMessageHandler(this);

	public Handler getHandler() {
		return this.handler;
	}

	public void sendLoadMessage() {
		Message msg = this.handler.obtainMessage();
		msg.what = 1;
		this.handler.sendMessage(msg);
	}
	
	public void sendErrorMessage() {
		Message msg = this.handler.obtainMessage();
		msg.what = -1;
		this.handler.sendMessage(msg);
	}


	View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_container);

		this.context = DownloadCenterActivity.this;

		this.frameLayout = (FrameLayout) this.findViewById(R.id.welcomeFrame);
		// Inflated without a parent and then added to the frame, so the frame's layout params
		// apply.
		this.rootView = View.inflate(DownloadCenterActivity.this, R.layout.download_center, null);

		this.frameLayout.addView(rootView);

		RelativeLayout topLayout = (RelativeLayout) this.rootView.findViewById(R.id.dcTopLayout);
		// Top bar height is screen height times AppConfig.titleBarRatio, the same rule the other
		// screens use.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleBarRatio));
		topLayout.setLayoutParams(params);

		this.backButton = (Button) this.rootView.findViewById(R.id.dcBackbtn);
		this.backButton.setOnClickListener(new FinishClickListener(DownloadCenterActivity.this));

		this.addButton = (Button) this.rootView.findViewById(R.id.dcAddBtn);
		this.addButton.setOnClickListener(new DownloadPanelClickListener(DownloadCenterActivity.this));

		this.paperList = (ListView) this.rootView.findViewById(R.id.dcPaperList);
		

		// DownloadListTask reads these by position: context, handler, list view, frame.
		Object[] objs = {this.context, this.handler, this.paperList, this.frameLayout};
		
		new DownloadListTask().execute(objs);
	}
}
