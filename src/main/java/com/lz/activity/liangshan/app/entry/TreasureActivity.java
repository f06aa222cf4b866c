/*
 * Shows the server page at the base URL plus "/zshg/cj/" in a WebView with JavaScript, zoom,
 * overview loading and a wide viewport. setListeners gives the back button a close listener and
 * the view a TreasureWebViewClient. It also exposes a TreasureActivityHolder to page scripts under
 * the name "demo". Each time the activity restarts, it calls the page's stopbox() function through
 * a javascript: URL.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class TreasureActivity extends BaseActivity {
    private RelativeLayout topLayout;
    private Button backButton;
    private WebView webView;

    @Override
    protected void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.treasureTop);
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.topBarHeightRatio)));
        webView = (WebView) findViewById(R.id.treasure_webview);
        backButton = (Button) findViewById(R.id.backBtn);
        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        // 设置可以支持缩放 
        webSet.setBuiltInZoomControls(true);
        // 页面按概览模式加载
        webSet.setLoadWithOverviewMode(true);
        // 使用宽视口
        webSet.setUseWideViewPort(true);
        // A cached copy is used whenever one exists, even if stale; the network is used only when
        // nothing is cached.
        webSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSet.setLoadsImagesAutomatically(true);
    }

    @Override
    protected void loadData() {
        webView.loadUrl(ServerConfig.getBaseUrl() + "/zshg/cj/");
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new TreasureCloseListener(this));
        webView.setWebViewClient(new TreasureWebViewClient(this));
        webView.addJavascriptInterface(new TreasureActivityHolder(this), "demo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.treasure);
        // The layout is set before the base onCreate so the views looked up in initView exist.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This only works because JavaScript was enabled in initView; a page without stopbox()
        // just ignores the call.
        webView.loadUrl("javascript:stopbox()");
    }

}
