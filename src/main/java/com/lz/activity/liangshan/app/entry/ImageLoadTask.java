/*
 * Downloads one image into the image cache directory unless a file with the same name is already
 * there, then decodes it, stores it in the shared image cache and shows it in the given ImageView.
 * `doInBackground` expects the URL string and the target ImageView as its two parameters and
 * returns either null or an array of the bitmap and the URL. `onPostExecute` then always notifies
 * the activity's handler and shows either the bitmap or a placeholder. It attaches a click
 * listener only when a result array exists.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import java.io.IOException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask {

    final ContentActivity activity;

    String url;

    ImageView imageView;

    ImageLoadTask (ContentActivity activity) {
        this.activity = activity;
    }

    protected Object doInBackground(Object[] parameters) {

        url = (String) parameters[0];

        imageView = (ImageView) parameters[1];

        File fileDir;

        try {

            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            fileDir = new File(AppPaths.imageCacheDir, fileName);

            if (!fileDir.exists()) {

                InputStream  in  =   new URL(url).openStream() ;

                // Checked again after opening the stream; the file is written only if it is still
                // absent and a stream was obtained.
                if (!fileDir.exists() && in != null) {

                    File fetchedFile = new File(fileDir.getPath());
                    FileUtils.ensureFileExists(fetchedFile);

                    OutputStream os= new FileOutputStream(fetchedFile);

                    byte[] b = new byte[1024];
                    int n;
                    try {
                        while ((n = in.read(b)) > 0) {
                            os.write(b, 0, n);
                        }
                    } catch (IOException e) {
                        // On a read failure the partial file is deleted, so a later run downloads
                        // again instead of treating a truncated file as cached; the rethrown
                        // exception is caught below and yields null.
                        os.close();
                        fetchedFile.delete();
                        throw e;
                    }

                    if (in != null) {
                        in.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                }

                if (in != null) {
                    in.close();
                }

                // If nothing was written, the task ends with null and the post-execute step shows
                // the placeholder.
                if (!fileDir.exists()) {

                    return null;

                }

            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }

        // Reached both on a cache hit and after a fresh download; the drawable is cached under the
        // full URL, not the file name.
        Bitmap cachedBitmap = BitmapUtils.loadPathBitmap(fileDir.getPath());

        BitmapDrawable cachedDrawable2 = new BitmapDrawable(cachedBitmap);

        ((DataService)ServiceLocator.getInstance().findByClass(CacheService.class)).getImageCache().put(url, cachedDrawable2);

        // The post-execute step and `PictureClickListener` read index 0 as the bitmap and index 1
        // as the URL.
        return new Object[]{cachedBitmap, url};
    }

    /**
     * display image to imageView.
     * @param result object which gain from doInBackground()
     */
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        Object[] objs = (Object[]) result;

        // A message with `what` = 1 is sent on every completion, whether or not the image loaded.
        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        activity.handler.sendMessage(msg);

        if (objs != null && objs[0] != null) {
            // `activity.cachedDrawable` is shared state; each finished task overwrites it with its
            // own image.
            activity.cachedDrawable = new BitmapDrawable( (Bitmap)objs[0]);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(activity.cachedDrawable);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.no_contentpicture);
        }

        // A null result means the load failed, so the image gets no click listener; a non-null
        // array gets one even if its bitmap is null.
        if (objs != null) {
            imageView.setOnClickListener(new PictureClickListener(this, objs));
        }

    }
}
