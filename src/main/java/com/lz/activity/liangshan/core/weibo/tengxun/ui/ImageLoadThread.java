/*
 * Fetches one image off the UI thread for the write/forward screen. It looks the URL up in the
 * screen's bitmap cache, downloads it on a miss and stores the result. It then sends the bitmap
 * and its target ImageView to an ImageUpdateHandler, so the view is set on that handler's thread.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadThread extends Thread{
    final WeiboQQWriteAndReport report;
    private ImageView imageView;
    private String url;
    ImageUpdateHandler handler;

    public ImageLoadThread(WeiboQQWriteAndReport report, ImageUpdateHandler imageUpdateHandler, ImageView imageView, String url) {
        this.report = report;
        this.imageView = imageView;
        this.url = url;
        this.handler = imageUpdateHandler;
    }

    @Override
    public void run() {
        super.run();
        Bitmap image = null;
        // A null URL, a malformed URL or a failed download leaves image null, and then no message
        // is sent.
        if (url != null) {
            image = report.bitmapCache.getBitmap(url);
            if (image == null) {
                try {
                    BitmapDrawable drawable = WeiboTextUtils.loadDrawable(new URL(
                            url));
                    if (drawable != null) {
                        image = drawable.getBitmap();
                        report.bitmapCache.putBitmap(url, image);
                    }
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                }
            }
            // 需要更新到imageView
            if (image != null) {
                Message msg = new Message();
                // The order, bitmap first and view second, is what ImageUpdateHandler unpacks.
                msg.obj = new Object[] { image, imageView };
                handler.sendMessage(msg);
            }

        }
    }
}
