/*
 * Hooks a paper content web view's page events into the owning EpaperLoadTask. A global load
 * progress indicator is shown when a page starts and hidden when it finishes. On finish, the
 * displayer's bar is shown and the page's getsrc script function is called with a server address.
 * Scale changes are stored on the displayer's web view as its initial scale.
 */
package com.lz.activity.liangshan.app.entry.epaper.list;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.FileUtils;

class ContentWebViewClient extends WebViewClient
{
  final  EpaperLoadTask owner;
  
  ContentWebViewClient(EpaperLoadTask owner)
  {
    this.owner =  owner;
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    FileUtils.hideLoadProgress();
    owner.contentDisplayer.showBar();
    // The 8888 address is the default. Only a network server URL containing "cuc" replaces it, so
    // a URL with neither marker keeps the default.
    String thisServerUrl = ServerConfig.ctcServerPort8888;
    String serverUrl = com.lz.activity.liangshan.network.ServerConfig.getServerUrl();
    if (serverUrl.contains("ctc"))
    {
      thisServerUrl = ServerConfig.ctcServerPort8888;
    }
    else if (serverUrl.contains("cuc"))
    {
      thisServerUrl = ServerConfig.cucServer;
    }
    this.owner.contentDisplayer
      .loadPage("javascript:getsrc('" + thisServerUrl + "')");
  }
  
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    FileUtils.showLoadProgress();
  }
  
  @Override
  public void onScaleChanged(WebView view, float oldScale, float newScale)
  {
    this.owner.contentDisplayer.getWebView().setInitScale(newScale);
  }
}
