/*
 * Closes the fragment's popup when a finger lifts off the view. Returning false leaves the event
 * to the view's own handling, so its scrolling and clicks still work.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
    final NewsMainFragment fragment;

    GalleryTouchListener(NewsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 手指抬起
            fragment.popupController.dismiss();
        }

        return false;
    }
}
