/*
 * Shows a Weibo page in a WebView with a title bar, progress bar and back/forward arrows. onCreate
 * inflates the layout, looks up the views and reads the target from the launching intent into
 * userId. Each onResume configures the WebView, runs UrlLoader and attaches the chrome and web
 * clients. NavClickListener, ProgressChromeClient and UrlLoader read and change the
 * package-private fields directly, so those fields are state shared across the classes.
 */
package com.lz.activity.liangshan.core.weibo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;

/**
 * 微博页面
 */
public class PaperWeiboActivity extends Activity {

	/**
	 * Only the scheme of this URI is used, to decide in parseIntent whether the intent data is
	 * accepted.
	 */
	private static final Uri profileUri = Uri
			.parse("devdiv://sina_profileurlliangshanphone");
	static int loadFlag = 1;
	WebView webView;
	/**
	 * UrlLoader reads this as the address to load; it stays null when the intent has no data or a
	 * different scheme, and then nothing is loaded.
	 */
	String userId;
    private RelativeLayout topBar;
	ImageView previousButton;
	ImageView forwardButton;
	ProgressBar progressBar;
    private Button backButton;
    private TextView titleView;//头部h5页title

	/**
	 * One listener serves the back, forward and close buttons and switches on the clicked view's
	 * id.
	 */
	private View.OnClickListener clickListener = new NavClickListener(this);

	/**
	 * Must run after setContentView because every view is looked up in the inflated layout. The
	 * top bar height is the screen height times AppConfig.titleBarScale, truncated to an int.
	 */
	protected void initViews() {

		backButton = (Button) findViewById(R.id.more_wonderfulbackBtn);
		topBar = (RelativeLayout) findViewById(R.id.more_wonderfulTop);
		topBar.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo
				.getInstance().getScreenHeight() * AppConfig.titleBarScale)));
		titleView = (TextView) findViewById(R.id.weibo_title);
		progressBar = (ProgressBar) findViewById(R.id.processbar);
		previousButton = (ImageView) findViewById(R.id.forummain_previous);
		forwardButton = (ImageView) findViewById(R.id.forummain_forward);
		webView = (WebView) findViewById(R.id.moreWonder_web);

		previousButton.setVisibility(View.INVISIBLE);
		forwardButton.setVisibility(View.INVISIBLE);


		previousButton.setOnClickListener(clickListener);
		forwardButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}


	/**
	 * 解析传入的uid
	 */
	protected void parseIntent() {
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// The uid query parameter is tried first. Only when it is absent are the uid and name
		// extras used, with the name becoming the title; a matching URI with ?uid=x sets userId to
		// x and leaves the title alone.
		if (uri != null && profileUri.getScheme().equals(uri.getScheme())) {
			userId = uri.getQueryParameter("uid");

			if (userId == null) {
				userId = getIntent().getStringExtra("uid");
				String name=getIntent().getStringExtra("name");
				titleView.setText(name);
			}

		}
	}

	protected void setupWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadsImagesAutomatically(true);

		runOnUiThread(new UrlLoader(this));

		webView.setWebChromeClient(new ProgressChromeClient(this));

		webView.setWebViewClient(new WeiboWebViewClient(this));

	}

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.paper_webweibo);
		super.onCreate(arg0);
		initViews();
		parseIntent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the activity reapplies the settings and reloads
		// userId.
		setupWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
