/*
 * Links WebView events to the display activity: page start and finish send its start and stop
 * messages, and scale changes become the web view's initial scale. After each page finishes, it
 * passes a picture server address into the page, shows the bar and applies a pending selection.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.common.config.CarrierInfo;

class DisplayWebViewClient extends WebViewClient {

    final DisplayActivity activity;

    DisplayWebViewClient (DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        activity.sendStopMessage();

        Logger.logDebug("page finished");

        // picture server is chosen by the network operator
        String paperPicSevUrl = com.lz.activity.liangshan.core.ServerConfig.ctcPicServerUrl;

        String operatorName = CarrierInfo.getOperator();

        // Starts from the ctc server; a name containing "ctc" keeps it, one containing "cuc"
        // switches to the cuc server, and any other name keeps the default.
        if (operatorName.contains("ctc")) {
            paperPicSevUrl = com.lz.activity.liangshan.core.ServerConfig.ctcPicServerUrl;
        } else if(operatorName.contains("cuc")) {
            paperPicSevUrl = com.lz.activity.liangshan.core.ServerConfig.cucPicServerUrl;
        }

        // Calls the page's getsrc function with the URL quoted, so it runs only once the page has
        // finished loading.
        activity.contentDisplayer.loadPage("javascript:getsrc('" + paperPicSevUrl + "')");

        activity.contentDisplayer.showBar();

        // -1 means no selection is waiting; resetting it makes a pending selection apply to one
        // page load only.
        if (activity.pendingIndex != -1) {
            activity.contentDisplayer.setNameSelection(activity.pendingIndex);
            activity.pendingIndex = -1;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        activity.sendStartMessage();
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

        activity.contentDisplayer.getWebView().setInitScale(newScale);
    }
}
