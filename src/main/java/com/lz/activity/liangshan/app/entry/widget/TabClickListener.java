/*
 * Forwards a tab tap in the search result view to its searchListener as position 2 plus the
 * Integer stored in the tab layout's tag.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;
import android.widget.LinearLayout;

class TabClickListener implements android.view.View.OnClickListener {
    final SearchResultView owner;
    final LinearLayout tagLayout;

    TabClickListener(SearchResultView searchresultview, LinearLayout linearlayout) {
        owner = searchresultview;
        tagLayout = linearlayout;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer: a missing tag fails with NullPointerException on unboxing,
        // and any other type fails the cast.
        owner.searchListener.onPositionSelected(2, Integer.valueOf((Integer)tagLayout.getTag()).intValue());
    }
}
