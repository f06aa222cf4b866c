/*
 * Resolves and downloads a picture for sharing, then shows it or reports where it was saved. The
 * url argument is either a direct http address or an article id, whose Paper product supplies the
 * image path. The image is stored in AppPaths.imageDir under its last path segment and reused if
 * already there. On the UI thread, a given ImageSaveCallback receives the saved path. Otherwise,
 * the context must be an Activity that implements HandlerProvider: the image is shown in
 * R.id.share_picture and its path is sent to that handler.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.loader.ArticleService;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * 此类描述的是：分享图片任务
 */
public class SharePictureTask extends AsyncTask {
   private Context context;
   private String url=null;
   /**
    * Optional third argument; when it is set, the result goes to it instead of to the ImageView.
    */
   private ImageSaveCallback callback =null;
    
   /**
    * Returns null when nothing exists at the path; the SoftReference is dereferenced at once while
    * bmp still holds the bitmap, so get returns it.
    */
   Drawable loadDrawable(final String url) {
       if (new File(url).exists()) {
            Bitmap bmp = BitmapUtils.loadPathBitmap(url);
            SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bmp);
            BitmapDrawable drawable = new BitmapDrawable(softBitmap.get());
            return drawable;
       }
       return null;
   }
    
    /**
     * Arguments are Context, url, and an optional ImageSaveCallback; context, url and callback are
     * stored in fields for showPicture.
     */
    protected File downloadPicture(Object...objects){
        File file =null;
        context=(Context) objects[0];
        url=(String) objects[1];
        if (objects.length>2){
            callback=(ImageSaveCallback) objects[2];
        }
        // A null url gives a null file, which showPicture turns into the default image or, with a
        // callback, no call at all.
        if(url==null)return null;
        String imgName=null;

        if(url.startsWith("http://")){
            imgName=url;
        }else{
            ArrayList<String> paramList = new ArrayList<String>();
            paramList.add(url);
            Map articleMap = (Map) ArticleService.getInstance().load(context, paramList);
            // Returns null when the article lookup yields no map, no "product" entry or a product
            // without an image path.
            if(articleMap==null||articleMap.get("product")==null||((Paper)articleMap.get("product")).getImgPath()==null)return null;
            Paper paper = (Paper)articleMap.get("product");
            imgName=paper.getImgPath();
        }
        if(imgName==null)return null;
        // The file name is the part after the last slash, so ".../img/p1.jpg" is cached as
        // "p1.jpg".
        String fileName=imgName.substring(imgName.lastIndexOf("/")+1, imgName.length());
        file = new File(AppPaths.imageDir,fileName);
        
        // An existing file with that name is returned as is, with no download.
        if (!file.exists()) {
            // A new provider is created and registered with ServiceLocator each time a download is
            // needed.
            ConnectionProvider mHttpClient = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(mHttpClient);
            HttpFetcher fetcher = mHttpClient.getClient();
            try {
                InputStream is = fetcher.getStream(imgName);
                if (!file.exists()&&is!=null) {
                    File fSavePath = new File(file.getPath());
                    FileUtils.ensureFileExists(fSavePath);
                    OutputStream output = new FileOutputStream(fSavePath);
                    // Copies in 1024-byte chunks until read returns 0 or -1.
                    byte[] buffer = new byte[1024];
                    int hasRead = 0;
                    while ((hasRead = is.read(buffer)) > 0) {
                        output.write(buffer, 0, hasRead);
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                }
                if (is != null) {
                    is.close();
                }
            } catch (HttpException e) {
                e.printStackTrace();
                // A partly written file is deleted on failure so that the exists check does not
                // reuse it on the next request.
                if(file!=null)file.delete();
            } catch (Exception e) {
                e.printStackTrace();
                if(file!=null)file.delete();
            }
            
        }
        // The file object is returned even when the download failed and the file was deleted;
        // showPicture checks exists before using it.
        return file;
    }
    
    protected void showPicture(File file){
        super.onPostExecute(file);
        // Without a callback, the context is cast to Activity to find the view and to
        // HandlerProvider to send the message.
        if(callback==null){
            ImageView img= ((ImageView)((Activity)context).findViewById(R.id.share_picture));
            if(file!=null&&file.exists()){
                img.setImageDrawable(loadDrawable(file.getPath()));

                    Message msg = new Message();
                    msg.what = 10;
                    // The message carries the saved file path as obj to the context's handler.
                    msg.obj=file.getPath();
                    ((HandlerProvider)context).getHandler().sendMessage(msg);

            }else{
                // When no picture is available, the drawable resource share_picture is set as the
                // view's background.
                img.setBackgroundResource(R.drawable.share_picture);
    }
        }else{
            // With a callback, only success is reported; a missing file produces no call.
            if(file!=null&&file.exists())callback.onImageSaved(file.getPath());
        }
    }
    
    
    @Override
    protected Object doInBackground(Object[] objects) {
        // Runs the download off the UI thread.
        return downloadPicture(objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        // Hands the downloaded file to showPicture on the UI thread.
        showPicture((File)object);
        
    }
    
}
