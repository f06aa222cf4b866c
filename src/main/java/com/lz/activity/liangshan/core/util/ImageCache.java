/*
 * Singleton image loader with a url-keyed map of SoftReferences in memory and a file cache in the
 * paper-logo directory. On a memory miss, loadImage queues a PlainLoadThread on a shared pool and
 * returns null. That thread calls loadDrawable, which downloads the file if needed and decodes it,
 * then stores the result in memoryCache and posts it to a PlainLoadHandler, which calls the
 * TagDrawableCallback.
 */
package com.lz.activity.liangshan.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
public class ImageCache {
    /**
     * Created when the class loads, so the constructor, and with it the provider lookup, runs once
     * before the first getInstance returns.
     */
    private static ImageCache instance = new ImageCache();
    /**
     * Static and shared: at most three loads run at once, and further requests wait in the pool's
     * queue.
     */
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    /**
     * Maps url to a SoftReference of Drawable. PlainLoadThread writes it after each load;
     * loadImage reads it.
     */
    Map memoryCache;
    com.lz.activity.liangshan.network.HttpFetcher store;
    /**
     * This initializer runs before the constructor body, so the constructor sees either the
     * registered provider or null.
     */
    com.lz.activity.liangshan.network.ConnectionProvider imageService = (com.lz.activity.liangshan.network.ConnectionProvider) ServiceLocator.getInstance().findByClass(com.lz.activity.liangshan.network.ConnectionProviderFactory.class);

    /**
     * If no provider was registered, this takes the factory's instance and registers it so later
     * lookups find it. Either way, store becomes that provider's client and is used for downloads.
     */
    private ImageCache() {

        if (imageService == null) {
            imageService = com.lz.activity.liangshan.network.ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(imageService);
        }

        store = imageService.getClient();
        memoryCache = new HashMap();
    }

    public static ImageCache getInstance() {
        return instance;
    }

    /**
     * Returns a Drawable for filename, which is also the download address. The cache file is named
     * by the text after the last '/', so a/b/logo.png maps to logo.png, and addresses ending in
     * the same name share one file. It downloads only when that file is absent, then decodes it.
     * It returns null on any exception, when no stream came back, or when decoding fails.
     */
    protected Drawable loadDrawable(String filename) {

        Drawable d = null;

        try {

            String name = filename.substring(filename.lastIndexOf("/") + 1,
                    filename.length());

            File f = new File(com.lz.activity.liangshan.core.AppPaths.paperLogoCacheDir, name);
            if (!f.exists()) {

                InputStream urlis = store.getStream(filename);
                // Existence is checked again after the request, before anything is written.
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
                        } catch (Exception e) {
                            outstream.close();
                            ff.delete();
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

                // When the download gave no stream, no file was written and the method returns
                // null.
                if (!f.exists()) {
                    return d;
                }
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();

            //set primary optionsconfig
            opts.inSampleSize = 1;

            InputStream inputStream = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            if (inputStream != null) inputStream.close();

            // A file that fails to decode is deleted so a later load fetches it again; d stays
            // null.
            if (bitmap == null && f.exists()) {
                f.delete();
            } else {
                d = new BitmapDrawable(bitmap);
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
     * Returns the cached Drawable while its SoftReference still holds one. Otherwise it starts a
     * background load and returns null; the result, possibly null, arrives later through callback.
     * A cleared reference or a cached null triggers a fresh load. Two calls for the same url
     * before the first finishes each queue their own load.
     */
    public synchronized Drawable loadImage(String url, TagDrawableCallback callback) {
        if (memoryCache.containsKey(url)) {
            SoftReference softDrawable = (SoftReference) memoryCache.get(url);
            if (((Drawable) softDrawable.get()) != null) {
                return ((Drawable) softDrawable.get());
            }
        }

        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the callback runs on that thread.
        PlainLoadHandler handler = new PlainLoadHandler(this, callback, url);
        executor.execute(new PlainLoadThread(this, url, handler));

        return null;
    }

}
