/*
 * Sets a bitmap onto an ImageView on the handler's thread, taking both from an Object array with
 * the Bitmap in slot 0 and the ImageView in slot 1, as ImageLoadThread sends them.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageUpdateHandler extends Handler{
    final WeiboQQWriteAndReport report;

    ImageUpdateHandler(WeiboQQWriteAndReport report) {
        this.report = report;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object[] objs = (Object[]) msg.obj;
        Bitmap b = (Bitmap) objs[0];
        ImageView im = (ImageView) objs[1];
        im.setImageBitmap(b);
    }
}
