/*
 * Loads one image for a view on a worker thread: the URL is looked up in the activity's textLoader
 * cache, fetched with ImageFetcher.fetch on a miss, written back to the cache, and a loaded bitmap
 * is posted with its view to ImageHandler. Each thread serves one URL, and the cache is the state
 * its sibling threads share.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.weibo.sina.net.ImageFetcher;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches one image off the UI thread and hands the bitmap and target view to ImageHandler.
 */
class DiscussImageLoadThread extends Thread {
    final WeiboQQDiscussActivity activity;
    ImageHandler handler;
    private String url;
    private ImageView imageView;

    public DiscussImageLoadThread(WeiboQQDiscussActivity activity,
                            ImageHandler handler, ImageView imageView, String url) {
        this.activity = activity;
        this.imageView = imageView;
        this.url = url;
        this.handler = handler;
    }

    public void run() {
        super.run();
        // Starts as null so that a null URL, a malformed one or an empty fetch all reach the send
        // check with nothing to post.
        Bitmap bitmap = null;
        if (url != null) {
            bitmap = activity.textLoader.getBitmap(url);
            if (bitmap == null) {
                URL imageUrl;
                try {
                    imageUrl = new URL(url);
                    BitmapDrawable drawable = ImageFetcher.fetch(imageUrl);
                    if (drawable != null) {
                        bitmap = drawable.getBitmap();
                    }
                    // A failed fetch stores null under the URL, so the next attempt fetches again.
                    activity.textLoader.putBitmap(url, bitmap);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            // Nothing is posted when the image could not be loaded.
            if (bitmap != null && handler != null) {
                Message message = new Message();
                // The array holds the bitmap at index 0 and the view at index 1.
                message.obj = new Object[]{bitmap, imageView};
                handler.sendMessage(message);
            }

        }
    }
}
