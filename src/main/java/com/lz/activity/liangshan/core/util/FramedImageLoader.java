/*
 * Loads paper logos asynchronously and wraps each one in a decorative frame. loadImage answers
 * from memoryCache when the soft reference still holds a Drawable. Otherwise it queues a
 * FramedLoadThread on a shared three-thread pool, with a FramedLoadHandler bound to the callback.
 * loadDrawable downloads the file into the paper logo cache directory if it is absent. It then
 * decodes the file downsampled against the screen size and passes the bitmap through
 * addPaperFrame.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lz.activity.liangshan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Asynchronous image loader implementation.
 */
public class FramedImageLoader {
    private static FramedImageLoader instance = new FramedImageLoader();
    /**
     * Static, so all loads share three worker threads, and further requests wait in the queue.
     */
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    /**
     * Looked up by url in loadImage; each value is a SoftReference to a Drawable, so a cached
     * entry can be cleared under memory pressure.
     */
    Map memoryCache;
    com.lz.activity.liangshan.network.HttpFetcher store;
    /**
     * Initializers run before the constructor body, which replaces a null lookup result with the
     * factory instance and registers it.
     */
    com.lz.activity.liangshan.network.ConnectionProvider imageService = (com.lz.activity.liangshan.network.ConnectionProvider) ServiceLocator.getInstance().findByClass(com.lz.activity.liangshan.network.ConnectionProviderFactory.class);

    private FramedImageLoader() {

        if (imageService == null) {
            imageService = com.lz.activity.liangshan.network.ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(imageService);
        }

        store = imageService.getClient();
        memoryCache = new HashMap();
    }

    public static FramedImageLoader getInstance() {
        return instance;
    }


    /**
     * Draws bbb inside a frame scaled to fit around it. For a 100x80 image the result is 148x126,
     * with the image at x 25..125 and y 23..103. bbb is recycled, so callers must not use it after
     * this call. A null input returns null.
     */
    public Bitmap addPaperFrame(Context context, Bitmap bbb) {

        Bitmap fbbb = null;
        if (bbb == null) return fbbb;

        // The frame resource is decoded again on every call.
        Bitmap framebitmap = BitmapFactory.decodeResource(context
                .getResources(), R.drawable.m_paper_frame_bg);

        int dbbbWidth = bbb.getWidth();
        int dbbbHeight = bbb.getHeight();
        int bbbWidth = framebitmap.getWidth();
        int bbbHeight = framebitmap.getHeight();

        // The output adds 24 pixels on each side horizontally and 23 vertically.
        fbbb = Bitmap.createBitmap(dbbbWidth + 24 * 2, dbbbHeight + 23 * 2, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // Scale factors stretch the frame resource to exactly the output size, e.g. 148/frameWidth
        // by 126/frameHeight.
        matrix.postScale(((float) dbbbWidth + 24 * 2) / bbbWidth, ((float) dbbbHeight + 23 * 2) / bbbHeight);
        // Scaled copy of the frame, the same size as the output bitmap.
        Bitmap scaledFrame = Bitmap.createBitmap(framebitmap, 0, 0, bbbWidth, bbbHeight, matrix, false);


        Canvas cacan = new Canvas(fbbb);

        // The frame is drawn first and the image on top, so only the frame's border area stays
        // visible.
        cacan.drawBitmap(scaledFrame, 0, 0, null);
        cacan.drawBitmap(bbb, 25, 23, null);
        bbb.recycle();
        return fbbb;
    }

    /**
     * Like the disk loader, but downsamples by the screen values and adds the frame before
     * returning. Returns null on any failure.
     */
    protected Drawable loadDrawable(Context context, String filename) {

        Drawable d = null;

        try {

            // The cache file is named after the last URL path segment only.
            String name = filename.substring(filename.lastIndexOf("/") + 1,
                    filename.length());

            File f = new File(com.lz.activity.liangshan.core.AppPaths.paperLogoCacheDir, name);
            Log.d("hu", "f = " + f);
            // The download is skipped when a cached file already exists.
            if (!f.exists()) {

                InputStream urlis = store.getStream(filename);
                // A second existence check: if the file appeared while the stream was being
                // opened, the fetched stream is not written.
                if (!f.exists()) {
                    if (urlis != null) {
                        File ff = new File(f.getPath());
                        FileUtils.ensureFileExists(ff);

                        OutputStream outstream = new FileOutputStream(ff);
                        byte buf[] = new byte[1024];
                        int len;
                        try {
                            while ((len = urlis.read(buf)) > 0) {
                                outstream.write(buf, 0, len);
                            }
                        } catch (IOException e) {
                            try {
                                outstream.close();
                            } finally {
                                ff.delete();
                            }
                            throw e;
                        }
                        if (urlis != null) {
                            urlis.close();
                        }
                        if (outstream != null) {
                            outstream.close();
                        }
                    }
                }
                if (urlis != null) {
                    urlis.close();
                }
                // A null stream leaves no file, so the method returns null.
                if (!f.exists()) {
                    return d;
                }
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
            // filled in.
            Bitmap b = BitmapFactory.decodeFile(f.getPath(), opts);

            int imHeight = opts.outHeight;
            int imWidth = opts.outWidth;
            // reqH holds the screen width and reqW the screen height; the ratios below use them as
            // named.
            int reqH = ScreenInfo.getInstance().getScreenWidth();
            int reqW = ScreenInfo.getInstance().getScreenHeight();
            // Integer division: a 600x400 image with reqW 200 and reqH 100 gives ratW 3 and ratH
            // 4, so inSampleSize is 4. A zero reqH or reqW throws, and the catch below turns that
            // into a null return.
            int ratH = imHeight / reqH;
            int ratW = imWidth / reqW;
            int inSampleSize = 1;

            // scale down by the larger ratio only when both ratios are at least 1
            if (ratW >= 1 & ratH >= ratW) {
                inSampleSize = ratH;
            } else if (ratH >= 1 & ratW >= ratH) {
                inSampleSize = ratW;
            }

            //set primary optionsconfig

            opts.inJustDecodeBounds = false;
            opts.inSampleSize = inSampleSize;
            // 16 KB scratch buffer for the decoder.
            opts.inTempStorage = new byte[16 * 1024];
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inDither = false;
            opts.inPurgeable = true;

            InputStream inputStream = new FileInputStream(f);
            b = BitmapFactory.decodeStream(inputStream, null, opts);

            //set frame to bbb
            b = addPaperFrame(context, b);
            SoftReference softImage = new SoftReference(b);
            if (inputStream != null) {
                inputStream.close();
            }

            // When decoding or framing gives null, the file is deleted so it is fetched again next
            // time.
            if (softImage.get() == null && f.exists()) {
                f.delete();
            } else {
                d = new BitmapDrawable((Bitmap) softImage.get());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (com.lz.activity.liangshan.network.HttpException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Same contract as the other loaders. context is held by the queued thread until the load
     * finishes, so the frame resource can be decoded there.
     */
    public synchronized Drawable loadImage(Context context, String url, ImageViewCallback callback) {
        // Synchronized on the singleton, so cache checks and queueing from different callers do
        // not interleave. An absent url or a cleared reference queues a new load on every call.
        if (memoryCache.containsKey(url)) {
            SoftReference softDrawable = (SoftReference) memoryCache.get(url);
            if (((Drawable) softDrawable.get()) != null) {
                return ((Drawable) softDrawable.get());
            }
        }

        FramedLoadHandler handler = new FramedLoadHandler(this, callback, url);
        executor.execute(new FramedLoadThread(this, url, context, handler));

        return null;
    }

}
