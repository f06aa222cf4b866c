/*
 * Performs gallery moves on the handler's thread. Message what 0 selects image arg1 and moves the
 * gallery's indicators to the same index; other codes are ignored.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
    final MyGallery gallery;

    GalleryHandler(MyGallery gallery) {
        this.gallery = gallery;
    }

    /**
     * 切换到指定位置的图片
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                gallery.setSelection(msg.arg1);
                gallery.ads.updateIndicators(msg.arg1);
                break;
        }
    }
}
