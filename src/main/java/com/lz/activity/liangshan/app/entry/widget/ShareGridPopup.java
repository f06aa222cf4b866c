/*
 * Shows a popup grid of six share targets for generic content described by a string array. The
 * grid is built on the first show and reused after that. Taps go to ShareItemClickListener, which
 * reads and writes this popup's package-visible fields, above all shareData and selectedIndex. The
 * share callbacks reach the same fields through that listener.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.ImageSelectorAdapterSharePopup;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class ShareGridPopup {
    GridView gridView;
    PopupWindow popupWindow;
    /**
     * ShareItemClickListener sets this to the tapped grid position.
     */
    int selectedIndex;
    Context context;
    Drawable drawable;
    IWXAPI api;
    ActionLog actionLog;
    /**
     * Indices read by the share code: 2 title, 3 body text, 4 link, 5 content kind ("news" or
     * other), 8 an id passed as plateid and to the share tasks, 9 a path whose text after the last
     * slash names a file.
     */
    String[] shareData;
    View anchor;

    public ShareGridPopup(Context context2, Drawable drawable2, IWXAPI wxapi, ActionLog actionlog, String[] as, View view) {
        popupWindow = null;
        selectedIndex = 0;
        context = context2;
        drawable = drawable2;
        api = wxapi;
        actionLog = actionlog;
        shareData = as;
        anchor = view;
    }

    public void show() {
        // The popup is built only on the first call; later calls reuse the window, grid and
        // listener.
        if (popupWindow == null) {
            gridView = (GridView)View.inflate(context, R.layout.share_button_girdview, null);
            // Icons and labels match by position, so both arrays must keep six entries in the same
            // order; the last icon is the close drawable.
            int ai[] = { R.drawable.sharegirdview_tx_share, R.drawable.sharegirdview_xl_share,
                    R.drawable.sharegirdview_py_share, R.drawable.sharegirdview_wx_share,
                    R.drawable.sharegirdview_yx_share, R.drawable.sharegirdview_share_close };
            String as[] = { "\u817E\u8BAF", "\u65B0\u6D6A", "\u670B\u53CB\u5708", "\u5FAE\u4FE1", "\u90AE\u7BB1", "\u9000\u51FA" };
            ImageSelectorAdapterSharePopup imageselectoradaptersharepopup = new ImageSelectorAdapterSharePopup(context, ai, as);
            gridView.setAdapter(imageselectoradaptersharepopup);
            gridView.setOnItemClickListener(new ShareItemClickListener(this));
            // Width -2 wraps the grid; the height is a dimension resource in pixels, cut down to
            // an int.
            popupWindow = new PopupWindow(gridView, -2, (int)context.getResources().getDimension(R.dimen.sharegrid_popupHeight));
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sharegrid_choose_bg));
            // Together with the background drawable, this lets touches outside the popup dismiss
            // it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // Gravity 17 centers the popup in the anchor's window, moved 100 pixels down.
        popupWindow.showAtLocation(anchor, 17, 0, 100);
    }

    /**
     * Call show first, because popupWindow is null until then and this would throw
     * NullPointerException.
     */
    public void reshow() {
        popupWindow.showAtLocation(anchor, 17, 0, 100);
    }
}
