/*
 * Loads images from URLs as Drawables through three layers. An in-memory map holds soft
 * references. Behind it sits a file cache in AppPaths.adsLogoCacheDir, and behind that a network
 * download. loadDrawable returns a cached Drawable at once while its soft reference still holds
 * one. Otherwise it queues an AsyncFetchThread, with a CallbackHandler carrying the caller's
 * callback, on a pool of three threads, and returns null. loadLocalDrawable is the blocking path:
 * it downloads into the cache file only when that file is absent, then decodes the file.
 */
package com.lz.activity.liangshan.core.util;

import com.renbevel.library.core.location.BitmapUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageLoader {
	/**
	 * Three fixed worker threads shared by every load, so at most three fetches run at once.
	 */
	private static ThreadPoolExecutor threadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
	private static ImageLoader instance = new ImageLoader();		
	
	/**
	 * Maps an image URL to a SoftReference of its Drawable; an entry whose referent was collected
	 * counts as a miss.
	 */
	Map memoryCache;
	HttpFetcher downloader;
	
	ConnectionProvider resourceProvider;
	
	private ImageLoader(){
		// Reuses a ConnectionProviderFactory already registered in the ServiceLocator, or
		// registers the factory singleton on first use; its HttpFetcher then serves all downloads.
		resourceProvider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if (resourceProvider == null){
			resourceProvider = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(resourceProvider);
		}	
		
		downloader = resourceProvider.getClient();
		
		memoryCache = new HashMap();
	}
	
	public static ImageLoader getInstance(){
		return instance;
	}
	
	protected Drawable loadLocalDrawable(String imageUrl){
		
		String fileName = imageUrl.substring(imageUrl.lastIndexOf("/")+1,imageUrl.length());
		File imageFile = new File(AppPaths.adsLogoCacheDir, fileName);
		
		try{
			if (!imageFile.exists()){
				
				InputStream in = downloader.getStream(imageUrl);
				// Checked again after the request, so a file created meanwhile by another load of
				// the same name is not overwritten.
				if (!imageFile.exists()){					
					if (in != null){
						FileUtils.ensureFileExists(imageFile);
						OutputStream out = new FileOutputStream(imageFile);
						// Copies in 2048-byte chunks until read returns 0 or -1.
						byte[] buff = new byte[2048];
						int len = 0;
						while((len = in.read(buff))>0){
							out.write(buff, 0, len);
						}
						if (in != null){
							in.close();
						}
						if(out != null){
							out.close();
						}					
					}
				}
				if (in != null){
					in.close();
				}			
	
				// No file after the attempt, e.g. because the stream was null, yields null.
				if (!imageFile.exists()){				
					return null;
				}
			}
			
			Bitmap bitmap = BitmapUtils.loadFileBitmap(imageFile);	
			// A file that cannot be decoded is deleted, so the next load downloads it again.
			if (bitmap == null && imageFile.exists()){
				imageFile.delete();
				return null;
			}

			return new BitmapDrawable(bitmap);	
		}catch(FileNotFoundException e){
			e.printStackTrace();
			if (imageFile != null && imageFile.exists()){
				imageFile.delete();
			}
		}catch(HttpException e){
			e.printStackTrace();
			if (imageFile != null && imageFile.exists()){
				imageFile.delete();						
			}
		}catch(Exception e){
			e.printStackTrace();
			if (imageFile != null && imageFile.exists()){
				imageFile.delete();						
			} 
		}
		
		return null;		
	}

	/**
	 * Synchronized on the loader, so lookups of memoryCache from different callers do not
	 * interleave. A null return means a fetch was queued and the callback will be passed to the
	 * CallbackHandler.
	 */
	public synchronized Drawable loadDrawable(String imageUrl,
			AsyncDrawableCallback callback) {
		
		if (memoryCache.containsKey(imageUrl)){
			SoftReference reference = (SoftReference) memoryCache.get(imageUrl);

			// A cleared soft reference falls through to a new fetch, like a missing entry.
			if (reference.get() != null){
				return (Drawable) reference.get();
			}
		}		
		
		// Each miss queues its own fetch, even while one for the same URL is still pending.
		CallbackHandler handler = new CallbackHandler(this,callback,imageUrl);
		threadPool.execute(new AsyncFetchThread(ImageLoader.this,imageUrl, handler));
		return null;
	}
	
}
