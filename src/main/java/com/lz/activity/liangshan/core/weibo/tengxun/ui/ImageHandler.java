/*
 * Puts a bitmap onto its target ImageView on the handler's thread, taking both from the message's
 * Object array.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
    final WeiboQQDiscussActivity activity;

    ImageHandler(WeiboQQDiscussActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Expects obj as {Bitmap, ImageView}, the layout DiscussImageLoadThread builds.
        Object[] message = (Object[]) msg.obj;
        ImageView imageView = (ImageView) message[1];
        // The bitmap is set here rather than in the loading thread because Android views may only
        // be changed from the thread that created them.
        imageView.setImageBitmap((Bitmap) message[0]);
    }

}
