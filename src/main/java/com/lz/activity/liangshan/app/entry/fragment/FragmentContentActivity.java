/*
 * Shows one news article in a web view, under a top bar with back and share buttons. onCreate and
 * onNewIntent both find a news id and start a DetailLoadTask with it. The id comes from a push
 * notification link when there is one, and from the "newsid" extra otherwise. The task, the
 * handler and the web view client all receive this activity and use its package-private views and
 * fields. The share popup is kept between calls. When this activity is the first screen in the
 * process, back also starts BootActivity.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.BootActivity;
import com.lz.activity.liangshan.app.entry.widget.NewsShareGridPopup;
import com.lz.activity.liangshan.app.service.NewsChannelNewsDetail;
import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class FragmentContentActivity
  extends Activity
  implements View.OnClickListener, HandlerProvider
{
  /**
   * Set only when onCreate finds the shared screen size unset. Back then opens BootActivity before
   * finishing.
   */
  private boolean firstLaunch = false;
  private View topBar;
  private IWXAPI wxApi;
  View loadingBar;
  Context context;
  TextView contentTitle;
  TextView paperName;
  TextView dateView;
  WebView webView;
  private NewsShareGridPopup shareDialog = null;
  /**
   * Created with the activity and handed out through getHandler to HandlerProvider callers.
   */
  public Handler handler = new DetailHandler(this);
  ImageButton shareButton;
  String newsId = null;
  String html;
  private TextView serviceName;
  private String extraText = null;
  /**
   * Article id, as a string, for which shareDialog was built. showShareDialog compares it to
   * choose between rebuilding and re-showing.
   */
  private String lastId = null;
  
  /**
   * Each call builds a share log with action code "1007". The popup is created again when the
   * article changes, and otherwise only re-shown.
   */
  final void showShareDialog(NewsChannelNewsDetail newsData, View parent)
  {
    ActionLog actionLog = new ActionLog();
    actionLog.setActionId("1007");
    actionLog.setUserId(AppConfig.userId + "");
    actionLog.setArticleId(newsData.id);
    actionLog.setChannelId(AppConfig.channelId + "");
    actionLog.setChannelName(AppConfig.channelName);
    actionLog.setProductId(AppConfig.paperId + "");
    actionLog.setProduct(AppConfig.paperName);
    actionLog.setVolume(AppConfig.volumeName);
    actionLog.setPublishTime(AppConfig.publishTime);
    // The first call is caught by the null check. Later calls compare ids as strings, whatever
    // type id has.
    if (this.shareDialog == null || !String.valueOf(newsData.id).equals(this.lastId))
    {
      this.lastId = String.valueOf(newsData.id);
      this.shareDialog = new NewsShareGridPopup(this.context, null, this.wxApi, actionLog, newsData, parent);
      this.shareDialog.show();
    }
    else
    {
      this.shareDialog.reshow();
    }
  }
  
  @Override
  public Handler getHandler()
  {
    return this.handler;
  }
  
  public void onClick(View v)
  {
    // Only the back button is handled. Any other view id passes through the switch with no effect.
    switch (v.getId())
    {
    case R.id.back: 
      this.webView = null;
      if (this.firstLaunch) {
        startActivity(new Intent(this.context, BootActivity.class));
      }
      System.gc();
      finish();
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A screen height of 0 or less means ScreenInfo was never filled in this process. Width and
    // height are then stored, and other screens read them.
    if (ScreenInfo.getInstance().getScreenHeight() <= 0)
    {
      this.firstLaunch = true;
      ScreenInfo.getInstance().setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
      ScreenInfo.getInstance().setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());
    }
    setContentView(R.layout.fragment_detail_contentshow);
    this.context = this;
    // This API object is passed to each share popup built later.
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    
    this.topBar = findViewById(R.id.top_toolbar);
    this.loadingBar = findViewById(R.id.fragmentcontent_loading_bar);
    // -1 is MATCH_PARENT. The bar is 9.3% of the screen height high, for example 1280 gives 119 px.
    this.topBar.setLayoutParams(new LinearLayout.LayoutParams(-1, (int)(0.093D * ScreenInfo.getInstance().getScreenHeight())));
    


    Button back = (Button)this.topBar.findViewById(R.id.back);
    back.setVisibility(View.VISIBLE);
    back.setOnClickListener(this);
    
    this.serviceName = ((TextView)this.topBar.findViewById(R.id.serviceName));
    
    this.shareButton = ((ImageButton)this.topBar.findViewById(R.id.right));
    
    // The share button is a square. Its side is the dialog_top_margin dimension in pixels,
    // truncated to an int.
    int imageButtonSize = (int)this.context.getResources().getDimension(R.dimen.dialog_top_margin);
    RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(imageButtonSize, imageButtonSize);
    // Rules 11 and 15 are RelativeLayout.ALIGN_PARENT_RIGHT and CENTER_VERTICAL. The button
    // therefore sits at the bar's right edge, vertically centred, 20 pixels in.
    btnLayoutParams.addRule(11);
    btnLayoutParams.addRule(15);
    btnLayoutParams.rightMargin = 20;
    this.shareButton.setLayoutParams(btnLayoutParams);
    this.shareButton.setBackgroundResource(R.drawable.share);
    this.shareButton.setVisibility(View.VISIBLE);
    
    this.webView = ((WebView)findViewById(R.id.wv1));
    this.contentTitle = ((TextView)findViewById(R.id.contentTitle));
    this.dateView = ((TextView)findViewById(R.id.date));
    this.paperName = ((TextView)findViewById(R.id.paperName));
    // Below SDK level 11 the cache is cleared and cache mode -1, WebSettings.LOAD_DEFAULT, is set.
    if (DeviceInfo.sdkInt < 11)
    {
      this.webView.clearCache(true);
      this.webView.getSettings().setCacheMode(-1);
    }
    this.webView.setWebChromeClient(new WebChromeClient());
    this.webView.setWebViewClient(new ProfileWebViewClient(this));
    this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
    this.webView.getSettings().setJavaScriptEnabled(true);
    // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
    this.webView.setScrollBarStyle(0);
    
    Intent intent = getIntent();
    // The launching intent must carry extras. getExtras returns null otherwise, and this line
    // throws.
    if (getIntent().getExtras().containsKey("pictures")) {
      intent.getExtras().getParcelableArrayList("pictures");
    }
    // A notification launch is recognised by the NOTIFICATION_ID key. The news id is then parsed
    // from the NOTIFICATION_URI link.
    if (intent.getExtras().containsKey("NOTIFICATION_ID"))
    {
      String notificationId = intent.getStringExtra("NOTIFICATION_ID");
      String account = intent.getStringExtra("NOTIFICATION_API_KEY");
      String title = intent.getStringExtra("NOTIFICATION_TITLE");
      String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
      String conetntLink = intent.getStringExtra("NOTIFICATION_URI");
      // The id goes in slot 0, the context in slot 1 and the article path in slot 3. Slots 2 and 4
      // stay null.
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = org.renbevel.client.NotificationUtils.parseNewsId(conetntLink);
      arrayOfObject[1] = this.context;
      arrayOfObject[3] = ApiPaths.articleDetailPath;
      new DetailLoadTask(this).execute(arrayOfObject);
    }
    else
    {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = intent.getStringExtra("newsid");
      arrayOfObject[1] = this.context;
      arrayOfObject[3] = ApiPaths.articleDetailPath;
      new DetailLoadTask(this).execute(arrayOfObject);
    }
  }
  
  /**
   * Repeats the loading step of onCreate for an intent delivered to an existing instance. The
   * views and share popup are not rebuilt. The new intent also needs extras.
   */
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    if (intent.getExtras().containsKey("pictures")) {
      intent.getExtras().getParcelableArrayList("pictures");
    }
    if (intent.getExtras().containsKey("NOTIFICATION_ID"))
    {
      String notificationId = intent.getStringExtra("NOTIFICATION_ID");
      String account = intent.getStringExtra("NOTIFICATION_API_KEY");
      String title = intent.getStringExtra("NOTIFICATION_TITLE");
      String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
      String conetntLink = intent.getStringExtra("NOTIFICATION_URI");
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = org.renbevel.client.NotificationUtils.parseNewsId(conetntLink);
      arrayOfObject[1] = this.context;
      arrayOfObject[3] = ApiPaths.articleDetailPath;
      new DetailLoadTask(this).execute(arrayOfObject);
    }
    else
    {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = intent.getStringExtra("newsid");
      arrayOfObject[1] = this.context;
      arrayOfObject[3] = ApiPaths.articleDetailPath;
      new DetailLoadTask(this).execute(arrayOfObject);
    }
  }
}
