/*
 * Loads paper logo images asynchronously, with a soft-reference memory cache and a file cache in
 * the paper logo cache directory. loadImage is the entry point; on a miss it queues a
 * DiskLoadThread on the shared pool, together with a DiskLoadHandler for the callback.
 * loadDrawable is the blocking part: it downloads the URL into the cache file when the file is
 * absent and decodes it with BitmapUtils. It deletes any file that will not decode, so later calls
 * retry.
 */
package com.lz.activity.liangshan.core.util;

import com.renbevel.library.core.location.BitmapUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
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
public class PaperCacheImageLoader {
    /**
     * Created when the class loads. Its constructor goes through ServiceLocator, so loading this
     * class can register a provider there.
     */
    private static PaperCacheImageLoader instance = new PaperCacheImageLoader();
    /**
     * Shared by all instances. At most three loads run at once and later requests wait in the
     * queue.
     */
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    /**
     * Read by loadImage; values are SoftReference wrappers, so a hit can turn into a miss after
     * garbage collection.
     */
    Map memoryCache;
    /**
     * HTTP client taken from the provider once, in the constructor, and used for every download.
     */
    com.lz.activity.liangshan.network.HttpFetcher store;
    com.lz.activity.liangshan.network.ConnectionProvider imageService = (com.lz.activity.liangshan.network.ConnectionProvider) ServiceLocator.getInstance().findByClass(com.lz.activity.liangshan.network.ConnectionProviderFactory.class);

    private PaperCacheImageLoader() {

        // Field initializers run before this body, so imageService holds the lookup result here.
        // When nothing was found, the factory instance is used and registered for later lookups.
        if (imageService == null) {
            imageService = com.lz.activity.liangshan.network.ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(imageService);
        }

        store = imageService.getClient();
        memoryCache = new HashMap();
    }

    public static PaperCacheImageLoader getInstance() {
        return instance;
    }

    /**
     * Returns the image for filename from the disk cache, downloading it first if the file is
     * absent. Returns null when the download or decoding fails.
     */
    protected Drawable loadDrawable(String filename) {

        Drawable d = null;

        try {

            // The cache file is named after the last path segment only, so ".../a/logo.png" and
            // ".../b/logo.png" share one file, logo.png.
            String name = filename.substring(filename.lastIndexOf("/") + 1,
                    filename.length());

            File f = new File(com.lz.activity.liangshan.core.AppPaths.paperLogoCacheDir, name);
            if (!f.exists()) {

                // Opened before the second check, so a stream may be fetched even when it ends up
                // unused.
                InputStream urlis = store.getStream(filename);
                // Checked again after opening the stream, because another pool thread may have
                // written the same file in the meantime.
                if (!f.exists()) {
                    if (urlis != null) {
                        File ff = new File(f.getPath());
                        FileUtils.ensureFileExists(ff);

                        // Written in 1 KB chunks until read returns a non-positive count.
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

                // A null stream writes nothing, so a still-missing file means the download
                // produced nothing, and null is returned.
                if (!f.exists()) {
                    return d;
                }
            }

            // Held strongly: a weak reference could be cleared between the check and the use.
            Bitmap bitmap = BitmapUtils.loadFileBitmap(f);
            // A file that exists but does not decode is deleted, so the next request downloads it
            // again.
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
     * Returns the cached Drawable at once if it is still held. Otherwise it queues a load, returns
     * null, and delivers the result later through callback. The handler is created here, so the
     * calling thread must have a Looper.
     */
    public synchronized Drawable loadImage(String url,
                                           ImageLoadCallback callback) {
        if (memoryCache.containsKey(url)) {
            SoftReference softDrawable = (SoftReference) memoryCache.get(url);
            // A cleared reference or a cached null falls through to a new load.
            if (((Drawable) softDrawable.get()) != null) {
                return ((Drawable) softDrawable.get());
            }
        }
        // The handler is bound to the callback and url, and carries the loaded result back to the
        // callback.
        DiskLoadHandler handler = new DiskLoadHandler(this, callback, url);
        executor.execute(new DiskLoadThread(this, url, handler));
        return null;
    }

}
