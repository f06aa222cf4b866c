/*
 * Timer step that moves a gallery to its next image. It posts the new index to the gallery's
 * handler, because the timer thread may not touch views. After a fling, it sleeps 10 s on the
 * timer thread, clears the flag and skips that tick. With three images the posted indexes run 1,
 * 2, 0, 1, 2: reaching the last image posts 0 and sets direction 1, and the next tick from 0 posts
 * 1 and resets direction to 0. A gallery with no adapter or a single image is left alone.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.os.Message;

import java.util.TimerTask;

class GalleryAutoScrollTask extends TimerTask {
    /**
     * 从左向右滑动
     */
    private int direction = 0;
    final MyGallery gallery;

    GalleryAutoScrollTask(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        if (gallery.flinged) {
            try {
                Thread.sleep(10000);
                gallery.flinged = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (gallery.getAdapter() != null
                && gallery.getAdapter().getCount() != 1) {
            // 滑动列表的下标切换
            int indext = gallery.getSelectedItemPosition();
            if (direction == 0) {
                if (indext == gallery.getAdapter().getCount() - 1) {
                    indext = 0;
                    direction = 1;
                } else {
                    indext++;
                }
            } else if (direction == 1) {
                if (indext == 0) {
                    indext++;
                    direction = 0;
                } else {
                    indext = 0;
                }
            }
            Message msg = gallery.handler.obtainMessage();
            msg.what = 0;
            msg.arg1 = indext;
            gallery.handler.sendMessage(msg);
        }
    }
}
