/*
 * Downloads an image over a blocking stream and decodes it into a BitmapDrawable, closing the
 * stream whether or not decoding worked.
 */
package com.lz.activity.liangshan.core.weibo.sina.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载一张网络图片。
 */
public class ImageFetcher {
    /**
     * 返回下载并解码后的图片；网络错误或无法解码时返回 null。
     */
    public static BitmapDrawable fetch(URL url) {
        InputStream in = null;
        try {
            in = url.openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, and that null is passed on.
            return bitmap == null ? null : new BitmapDrawable(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    // A failure while closing is ignored because the result is already decided.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
