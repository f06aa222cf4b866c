/*
 * Runs the Tencent Weibo OAuth2 login in a WebView and stores the tokens that come back. onCreate
 * reads APP_KEY and REDIRECT_URI from TencentAuthHelper's config and builds the authorize URL with
 * response_type=token and a random state. It then loads that URL with a spinner dialog already
 * showing. parseAuthCallback takes a redirect URL whose fragment carries the token fields, saves
 * them through TencentAuthHelper.saveValue, shows a success toast and closes the activity. The
 * share and browse screens later compare the saved AUTHORIZETIME (in seconds) and EXPIRES_IN to
 * decide whether this login has expired.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.api.BaseApi;

import java.security.SecureRandom;

public class WebViewAuthorActivity extends Activity
{
    private Context context;
    private LinearLayout toolbarLayout = null;
    private String redirectUri = null;
    private String clientId = null;

    WebView webView;
    ProgressDialog progressDialog;
    boolean authorized = false;
    String authUrl;

    public static int sharedFlag = 0;

    /**
     * Reads the fields by position, not by key. The part after the first '#' is split on '&', and
     * the value after '=' in pairs 0 to 7 is taken as token, expiry, openid, openkey, refresh
     * token, domain, name and nick. A URL with no '#', fewer than eight pairs, or a pair with
     * nothing after '=' throws ArrayIndexOutOfBoundsException. Pairs in a different order are
     * stored under the wrong keys.
     */
    public void parseAuthCallback(String result)
    {
        // token parameters follow the '#' of the redirect URL
        String temp = result.split("#")[1];
        String[] args = temp.split("&");
        String accessToken = args[0].split("=")[1];
        String expireTime = args[1].split("=")[1];
        String openId = args[2].split("=")[1];
        String openKey = args[3].split("=")[1];
        String refreshToken = args[4].split("=")[1];
        String preDomain = args[5].split("=")[1];
        String name = args[6].split("=")[1];
        String nick = args[7].split("=")[1];

        // When the token is empty nothing is saved and the activity stays open.
        if (accessToken != null && !"".equals(accessToken))
        {
            TencentAuthHelper.saveValue(this.context, "ACCESS_TOKEN", accessToken);
            TencentAuthHelper.saveValue(this.context, "EXPIRES_IN", expireTime);
            TencentAuthHelper.saveValue(this.context, "OPEN_ID", openId);
            TencentAuthHelper.saveValue(this.context, "OPEN_KEY", openKey);
            TencentAuthHelper.saveValue(this.context, "REFRESH_TOKEN", refreshToken);
            TencentAuthHelper.saveValue(this.context, "NAME", name);
            TencentAuthHelper.saveValue(this.context, "NICK", nick);
            TencentAuthHelper.saveValue(this.context, "CLIENT_ID", clientId);
            // Stored in seconds so it can be added to EXPIRES_IN. For example, a login saved at
            // 1000 with EXPIRES_IN 3600 counts as expired once the clock passes 4600.
            TencentAuthHelper.saveValue(this.context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000));
            ToastUtil.showToast(this.context, "授权成功");
            // finish() only schedules the close, so the flag below is still set.
            finish();
            authorized = true;
        }
    }

    int pageCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sina_qqauthorwebview);
        this.context = this;

        RelativeLayout top_toolbar = (RelativeLayout) findViewById(R.id.top_toolbar);
        top_toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleHeightRatio)));

        Button btnBack = (Button) top_toolbar.findViewById(R.id.back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new FinishClickListener(this));

        TextView title_tx = (TextView) top_toolbar.findViewById(R.id.serviceName);
        title_tx.setText("腾讯微博登陆");

        webView = (WebView) findViewById(R.id.web);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("请稍后...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try
        {
            clientId = TencentAuthHelper.getConfig().getProperty
                    ("APP_KEY");
            redirectUri = TencentAuthHelper.getConfig().getProperty
                    ("REDIRECT_URI");

            // Missing config only produces a toast; the URL below is still built with the null or
            // empty values.
            if (clientId == null || "".equals(clientId) || redirectUri == null
                    || "".equals(redirectUri))
            {
                ToastUtil.showToast(this.context, "请在配置文件中填写相应的信息");
            }

            Log.d("redirectUri",redirectUri);

            // nextInt(1000) gives 0 to 999, so the state sent with the request ranges from 111 to
            // 1110 inclusive.
            int state = new SecureRandom().nextInt(1000) + 111;

            authUrl = BaseApi.API_SERVER + "/cgi-bin/oauth2/authorize?client_id=" + clientId
                    + "&response_type=token&redirect_uri=" + redirectUri + "&wap=2" +"&state="+state;

            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不读取缓存

            webSettings.setLoadsImagesAutomatically(true);

            webView.loadUrl(authUrl);
            
            webView.setWebViewClient(new WebViewAuthorClient(this));

            webView.setWebChromeClient(new WebChromeClient());

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for every key, so all key events are consumed here and none reach the default
     * Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // 在webview按回退键不能返回上一个页面
            this.finish();
        }

        return true;
    }
}
