/*
 * Handles a tap on a search result view's load-more control for one page. It swaps the tip text
 * for a loading row with a spinner and a label, then starts DataFetchThread to query that page.
 * LoadResultHandler later gets the list on the tapping thread, removes the loading and more views,
 * and appends the results.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lz.activity.liangshan.R;

class LoadMoreClickListener implements android.view.View.OnClickListener {
    final SearchResultView owner;
    final LinearLayout container;
    final TextView tipView;
    final TextView moreView;
    /**
     * This page number is sent to the query by DataFetchThread and passed to buildSearchList when
     * the results arrive.
     */
    final int page;

    LoadMoreClickListener(SearchResultView searchresultview, LinearLayout linearlayout, TextView textview, TextView textview1, int i) {
        owner = searchresultview;
        container = linearlayout;
        tipView = textview;
        moreView = textview1;
        page = i;
    }

    @Override
    public void onClick(View view) {
        container.removeView(tipView);
        LinearLayout linearlayout = new LinearLayout(owner.context);
        // Orientation 0 is horizontal and gravity 17 is centered; the sizes -2 and -1 below are
        // WRAP_CONTENT and MATCH_PARENT.
        linearlayout.setOrientation(0);
        linearlayout.setGravity(17);
        ProgressBar progressbar = new ProgressBar(owner.context);
        progressbar.setIndeterminateDrawable(owner.context.getResources().getDrawable(R.drawable.progressbar));
        linearlayout.addView(progressbar, -2, -2);
        TextView textview = new TextView(owner.context);
        textview.setText("\u6B63\u5728\u52A0\u8F7D");
        textview.setTextSize(20F);
        textview.setTextColor(owner.context.getResources().getColor(R.color.text_gray));
        textview.setPadding(10, 10, 10, 10);
        linearlayout.addView(textview, -2, -2);
        container.addView(linearlayout, -1, -2);
        // The handler is created here, on the click thread, so its messages are delivered back to
        // that looper, and the fetch thread itself never touches views.
        Handler handler = new LoadResultHandler(this);
        (new DataFetchThread(this, handler)).start();
    }
}
