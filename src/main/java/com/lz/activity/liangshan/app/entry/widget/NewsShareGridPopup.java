/*
 * Shows a popup grid of six share targets for a news detail. The grid is built on the first show
 * and reused after that. Icons and labels are parallel arrays handed to
 * ImageSelectorAdapterSharePopup, and taps go to ShareMenuClickListener, which receives this popup
 * as its owner. The fields are package-visible and reach that listener through this instance.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.ImageSelectorAdapterSharePopup;
import com.lz.activity.liangshan.app.service.NewsChannelNewsDetail;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class NewsShareGridPopup {
    GridView gridView;
    PopupWindow popupWindow;
    int selectedIndex;
    Context context;
    private Drawable drawable;
    IWXAPI api;
    ActionLog actionLog;
    NewsChannelNewsDetail newsDetail;
    View anchor;

    public NewsShareGridPopup(Context context2, Drawable drawable2, IWXAPI wxapi, ActionLog actionlog,
                              NewsChannelNewsDetail newschannelnewsdetail, View view) {
        popupWindow = null;
        selectedIndex = 0;
        context = context2;
        drawable = drawable2;
        api = wxapi;
        actionLog = actionlog;
        newsDetail = newschannelnewsdetail;
        anchor = view;
    }

    public void show() {
        // The window, grid and listener are created only once; later calls show the same window
        // again.
        if (popupWindow == null) {
            gridView = (GridView)View.inflate(context, R.layout.share_button_girdview, null);
            // Icons and labels match by position, so both arrays must keep the same order and
            // length of six; the last icon is the close drawable.
            int ai[] = { R.drawable.sharegirdview_tx_share, R.drawable.sharegirdview_xl_share,
                    R.drawable.sharegirdview_py_share, R.drawable.sharegirdview_wx_share,
                    R.drawable.sharegirdview_yx_share, R.drawable.sharegirdview_share_close };
            String as[] = { "\u817E\u8BAF", "\u65B0\u6D6A", "\u670B\u53CB\u5708", "\u5FAE\u4FE1", "\u90AE\u7BB1", "\u9000\u51FA" };
            ImageSelectorAdapterSharePopup imageselectoradaptersharepopup = new ImageSelectorAdapterSharePopup(context, ai, as);
            gridView.setAdapter(imageselectoradaptersharepopup);
            gridView.setOnItemClickListener(new ShareMenuClickListener(this));
            // Width -2 wraps the grid. The height comes from a dimension resource in pixels, cut
            // down to an int.
            popupWindow = new PopupWindow(gridView, -2, (int)context.getResources().getDimension(R.dimen.sharegrid_popupHeight));
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sharegrid_choose_bg));
            // With a background set, outside touches dismiss the popup, and focusable lets it take
            // key input.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // Gravity 17 centers the popup in the anchor's window, moved 100 pixels down.
        popupWindow.showAtLocation(anchor, 17, 0, 100);
    }

    /**
     * show must run first, because before that popupWindow is null and this call throws
     * NullPointerException.
     */
    public void reshow() {
        popupWindow.showAtLocation(anchor, 17, 0, 100);
    }

}
