/*
 * Handles taps on the Weibo page's forward, back and close controls, driving the activity's
 * WebView history and keeping the two arrow icons in step with it. Each arrow hides and disables
 * itself once the WebView reports no more history in its direction. It then re-enables and shows
 * the opposite arrow. The close control ends the activity.
 */
package com.lz.activity.liangshan.core.weibo;

import android.view.View;

import com.lz.activity.liangshan.R;

class NavClickListener implements View.OnClickListener {
    final PaperWeiboActivity activity;

    NavClickListener(PaperWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.forummain_forward:
                activity.webView.goForward();
                if (!activity.webView.canGoForward()) {
                    activity.forwardButton.setVisibility(View.INVISIBLE);
                    activity.forwardButton.setEnabled(false);
                }
                // A forward step always leaves a page behind, so the back arrow is enabled and
                // shown without a check.
                activity.previousButton.setEnabled(true);
                if (activity.previousButton.getVisibility() == View.INVISIBLE)
                    activity.previousButton.setVisibility(View.VISIBLE);
                break;
            case R.id.forummain_previous:
                activity.webView.goBack();
                if (!activity.webView.canGoBack()) {
                    activity.previousButton.setEnabled(false);
                    activity.previousButton.setVisibility(View.INVISIBLE);
                }
                activity.forwardButton.setEnabled(true);
                if (activity.forwardButton.getVisibility() == View.INVISIBLE)
                    activity.forwardButton.setVisibility(View.VISIBLE);
                break;
            case R.id.more_wonderfulbackBtn:
                activity.onDestroy();
                activity.finish();
                break;
        }


    }


}
