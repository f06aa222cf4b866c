/*
 * Shows a page in a WebView, with its title and URL taken from the intent extras "weibo_title" and
 * "weibo_url". JavaScript and zoom are enabled and file access is disabled. initView finds the
 * views and loadData reads the extras. setListeners then configures the WebView and loads url, so
 * it relies on loadData having already set that field.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class PaperWeiboActivity extends BaseActivity {

	private WebView webView;
	private Button backButton;
	private TextView titleText;
	private RelativeLayout topLayout;
	private String title;
	private String url;
	
	@Override
	protected void initView() {
		backButton = (Button) findViewById(R.id.more_wonderfulbackBtn);
		topLayout=(RelativeLayout)findViewById(R.id.more_wonderfulTop);
		// Height is the screen height times AppConfig.titleBarRatio, truncated to int.
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(ScreenInfo.getInstance().getScreenHeight()*AppConfig.titleBarRatio)));
		titleText = (TextView) findViewById(R.id.weibo_title);
		webView = (WebView) findViewById(R.id.moreWonder_web);
	}
  
	/**
	 * 抓取title和url
	 */
	@Override
	protected void loadData() {
		Bundle bundle=getIntent().getExtras();
		title=bundle.getString("weibo_title");
		url = bundle.getString("weibo_url");
		titleText.setText(title);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		
		// 设置与Js交互的权限
		webView.getSettings().setJavaScriptEnabled(true);
		// 启用内置缩放控件
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);// 将网页缩小至合适窗口大小
		webView.getSettings().setUseWideViewPort(true);// 缩放至合适的大小以适应屏幕
		// Cached resources are used whenever present, even if expired; the network is used only
		// when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓
		webView.getSettings().setLoadsImagesAutomatically(true);// 设置自动加载
		webView.getSettings().setAllowFileAccess(false);

		webView.loadUrl(url);
		webView.setWebViewClient(new PreviewPageClient(PaperWeiboActivity.this));
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// The layout is set before super.onCreate, so the findViewById lookups in initView resolve
		// against it.
		setContentView(R.layout.paper_weibo);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posts message code 2 to handler after the base teardown has run.
		handler.sendEmptyMessage(2);
	}
}
