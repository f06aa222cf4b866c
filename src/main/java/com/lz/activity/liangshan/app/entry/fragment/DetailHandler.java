/*
 * Fills the news detail screen on the handler's thread when a message with what 110 carries a
 * NewsChannelNewsDetail. It sets the title, source and channel name, wraps the article body in an
 * HTML page and loads that into the web view. It then hides the loading bar and binds the share
 * button to the article.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lz.activity.liangshan.app.service.NewsChannelNewsDetail;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.ServerConfig;

class DetailHandler extends Handler {
    final FragmentContentActivity activity;

    DetailHandler(FragmentContentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 110, the code DetailLoadTask sends, is handled; other codes are ignored.
        switch (msg.what) {
            case 110:
                NewsChannelNewsDetail newsDetail;
                try {
                    newsDetail = (NewsChannelNewsDetail) msg.obj;

                    // Next, the body is wrapped in a page whose onload script shrinks any image
                    // wider than the body to body width minus 10 px, keeping its ratio. For
                    // example, an 800×600 image in a 400 px body becomes 390 wide and 292.5 tall.
                    activity.contentTitle.setText(newsDetail.title);

                    /* 数据填充 */
                    activity.html = "<?xml version=\\\"1.0\\\" encoding=\\\"UTF-8\\\" ?><html>\n<head><script type='text/javascript'>function reSizeImg()\n{\nvar imgs =document.getElementsByTagName('img');\n\nif(imgs != null)\n{\nfor(var i = 0 ; i < imgs.length; i++)\n{\nvar img = imgs[i];\nif(img.width > document.body.clientWidth)\n{\nvar h = img.height * (document.body.clientWidth -10) / img.width;\nimg.style.height = h+'px';;\nimg.style.width = (document.body.clientWidth -10)+'px';;\n}\n}\n}\n}\n\n </script></head><body onload=\"reSizeImg();\">"
                            + newsDetail.content + "  </body>\n</html>";
                    activity.paperName.setText(newsDetail.source);

                    String channelName = newsDetail.channelName;
                    // Newlines are removed before the channel name goes into dateView.
                    if (channelName.contains("\n")) {
                        channelName = channelName.replace("\n", "");
                    }

                    activity.dateView.setText(channelName);
                    // CDATA markers are stripped and %BaseUrl% is replaced with the server base
                    // URL before the page loads, with AppPaths.webBaseUrl as its base.
                    activity.webView.loadDataWithBaseURL(AppPaths.webBaseUrl,
                            activity.html.replace("<![CDATA[", "").replace("]]>", "")
                                    .replace("%BaseUrl%", ServerConfig.baseUrl), "text/html",
                            "utf-8", "");

                    // Reached only when every step above succeeded. An exception skips it and
                    // leaves the loading bar visible.
                    activity.loadingBar.setVisibility(View.GONE);

                    activity.shareButton.setOnClickListener(new DetailClickListener(this, newsDetail));
                } catch (Exception e) {
                    // Any failure here, such as an obj of another type, is only printed.
                    e.printStackTrace();
                }
                break;
        }
    }
}
