/*
 * Two-tab host in which each tab runs PaperWeiboActivity with its own "weibo_url", built from
 * ServerConfig.sinaWapServer, and its own "weibo_title". The tab indicators are plain Buttons with
 * drawable backgrounds and white text. Tab 0 is shown first and its button is switched to a
 * selector drawable. Tab changes then go to WeiBoTabChangeListener. The back button closes the
 * host through WeiBoCloseListener, and the top bar is sized as a share of the screen height.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class WeiBoHostActivity extends TabActivity{
    private TabHost tabHost;
    
    Button ribaoTab, wanbaoTab;
    
    private Button backButton;
    private RelativeLayout topLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_host_tabs);
        
        tabHost = this.getTabHost();
        topLayout = (RelativeLayout) findViewById(R.id.more_wonderfulTop);
        backButton = (Button)findViewById(R.id.more_wonderfulbackBtn);
        backButton.setOnClickListener(new WeiBoCloseListener(this));
        // -1 makes the bar fill the parent's width; height is the screen height times
        // topBarHeightRatio, truncated.
        topLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,
                (int)(ScreenInfo.getInstance().getScreenHeight()*AppConfig.topBarHeightRatio)));

        // 日报微博activity
        Intent paperIntent = new Intent();
        Bundle paperBundle = new Bundle();
        paperBundle.putString("weibo_url", ServerConfig.sinaWapServer + "/dushizaokan");
        paperBundle.putString("weibo_title", "都市早刊");
        paperIntent.putExtras(paperBundle);
        // Both tabs use the same activity class; only the extras put in their bundles tell them
        // apart.
        paperIntent.setClass(this, PaperWeiboActivity.class);
        // 晚报微博activity
        Intent webversionIntent = new Intent();
        Bundle webversionBundle = new Bundle();
        webversionBundle.putString("weibo_url", ServerConfig.sinaWapServer + "/dushiyekan");
        webversionBundle.putString("weibo_title", "都市夜刊");
        webversionIntent.putExtras(webversionBundle);
        webversionIntent.setClass(this, PaperWeiboActivity.class);
        
        ribaoTab = new Button(this);
        ribaoTab.setBackgroundResource(R.drawable.xiangyang_ribao_weibo_normal);
        wanbaoTab =new Button(this);
        wanbaoTab.setBackgroundResource(R.drawable.xiangyang_wanbao_weibo_normal);

        ribaoTab.setTextColor(getResources().getColor(R.color.white));
        // Tabs are indexed in the order they are added, so "tabs1" is index 0 and "tabs2" is index
        // 1.
        tabHost.addTab(tabHost.newTabSpec("tabs1").setIndicator(ribaoTab).setContent(paperIntent));
        wanbaoTab.setTextColor(getResources().getColor(R.color.white));
        tabHost.addTab(tabHost.newTabSpec("tabs2").setIndicator(wanbaoTab).setContent(webversionIntent));
        
        // 默认显示日报tab
        tabHost.setCurrentTab(0);
        // Only the first tab's button gets the selector drawable here; the second keeps its normal
        // background.
        ribaoTab.setBackgroundResource(R.drawable.xiangyang_ribao_weibo_selector);
        // The listener is attached after the initial selection, so setting tab 0 above does not
        // reach it.
        tabHost.setOnTabChangedListener(new WeiBoTabChangeListener(this));
    }
}
