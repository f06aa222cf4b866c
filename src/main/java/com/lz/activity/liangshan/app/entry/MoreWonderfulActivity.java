/*
 * Shows the page at ServerConfig.siteUrl plus "/zshg/" in a WebView with JavaScript and zoom
 * enabled. The title bar above it is sized from the screen height, and the back button is handled
 * by MoreWonderfulCloseListener.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class MoreWonderfulActivity extends Activity {

	private WebView webView;
	private Button backButton;
	private RelativeLayout topLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.more_wonderful);
		backButton = (Button) findViewById(R.id.more_wonderfulbackBtn);
		topLayout=(RelativeLayout)findViewById(R.id.more_wonderfulTop);
		// Height is the screen height times AppConfig.titleBarRatio, truncated to int.
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(ScreenInfo.getInstance().getScreenHeight()*AppConfig.titleBarRatio)));
		
		webView = (WebView) findViewById(R.id.moreWonder_web);

		backButton.setOnClickListener(new MoreWonderfulCloseListener(this));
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
		webView.loadUrl(ServerConfig.siteUrl + "/zshg/");

		
	}
}
