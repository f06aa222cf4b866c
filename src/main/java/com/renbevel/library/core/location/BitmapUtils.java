/*
 * Decodes images from an assets path, a File, an absolute path or a URL into Bitmaps that are
 * shrunk toward the screen limits held by the ScreenInfo singleton. Those limits must be set
 * before any load. Each loader first decodes only the image bounds to learn its size, then picks a
 * sample size from the width and height ratios to the limits, then decodes again with that sample.
 * The three local loaders read the source twice through fresh streams, while the URL loader
 * buffers the whole download with readAllBytes so both passes use the same bytes. Failures are
 * printed and yield null.
 */
package com.renbevel.library.core.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {
	
	/**
	 * 加载得到一个Bitmap对象
	 * @param context
	 * @param filename 一般形式为xxx/xxxx.png，其中xxx为该图片所在目录，为相对于assets目录
	 * @return 解码后的Bitmap，失败时为null
	 */
	public static Bitmap loadAssetBitmap(Context context, String filename){

		// 先只读取图片尺寸，按屏幕最大宽高计算采样率
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the decoder returns no bitmap and only fills outWidth and
		// outHeight, so this pass allocates no pixel memory.
		options.inJustDecodeBounds = true;
		try {
			// This stream serves only the size pass; a second one is opened below because this one
			// has already been read through.
			BitmapFactory.decodeStream(context.getAssets().open(filename), null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int w = options.outWidth;
		int h = options.outHeight;
		// Integer division: a 2000x3000 image against a 720x1280 limit gives widthRatio 2 and
		// heightRatio 2.
		int widthRatio = w / ScreenInfo.getInstance().getMaxWidth();
		int heightRatio = h / ScreenInfo.getInstance().getMaxHeight();
		int sample = 1;
		// Both branches need both ratios to be at least 1, and then the larger ratio wins;
		// otherwise sample stays 1. Tracing 2000x3000 on 720x1280 gives ratios 2 and 2, so the
		// first branch sets sample to 2. A 4000x1000 image gives ratios 5 and 0, so neither branch
		// holds and sample is 1.
		if(widthRatio >= 1 & heightRatio >= widthRatio){
			sample = heightRatio;
		}else if(heightRatio >= 1 & widthRatio >= heightRatio){
			sample = widthRatio;
		}else{
			sample = 1;
		}
		// Switching back to a full decode makes the next call return pixels at the chosen sample
		// size.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inTempStorage = new byte[16 * 1024];
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		InputStream is = null;

		try{
			is = context.getAssets().open(filename);
			Bitmap bm = BitmapFactory.decodeStream(is, null, options);
			return bm;
		}catch(java.io.FileNotFoundException ex){
			ex.printStackTrace();
		}catch(java.io.IOException ex){
			ex.printStackTrace();
		}finally{
			if(is != null){
				try{
					is.close();
				}catch(java.io.IOException ex){
					ex.printStackTrace();
				}
				// The gc request runs only when the stream was actually opened, and only after it
				// is closed.
				System.gc();
			}
		}
		// Reached only when opening or decoding threw.
		return null;
	}
	/**
	 * 加载得到一个Bitmap对象
	 * @param file 图片文件
	 * @return 解码后的Bitmap，失败时为null
	 */
	public static Bitmap loadFileBitmap(File file){
		
		// 先只读取图片尺寸，按屏幕最大宽高计算采样率
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only the file header is read here to get the size; the same ratio rule as in
		// loadAssetBitmap follows.
		BitmapFactory.decodeFile(file.getPath(), options);
		int w = options.outWidth;
		int h = options.outHeight;
		int widthRatio = w / ScreenInfo.getInstance().getMaxWidth();
		int heightRatio = h / ScreenInfo.getInstance().getMaxHeight();
		int sample = 1;
		if(widthRatio >= 1 & heightRatio >= widthRatio){
			sample = heightRatio;
		}else if(heightRatio >= 1 & widthRatio >= heightRatio){
			sample = widthRatio;
		}else{
			sample = 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inTempStorage = new byte[16 * 1024];
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(file.getPath());
			// Decoding through the descriptor of an explicitly opened stream lets the finally
			// block close that stream.
			Bitmap bm = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
			return bm;
		}catch (java.io.FileNotFoundException ex) {
			ex.printStackTrace();
		}catch(java.io.IOException ex){
			ex.printStackTrace();
		}finally{
			
			if(fis != null){
				try{
					fis.close();
				}catch(java.io.IOException ex){
					ex.printStackTrace();
				}
				System.gc();
			}
		}
		return null;
	}
	/**
	 * 加载得到一个Bitmap对象
	 * @param filename 图片的绝对路径
	 * @return 解码后的Bitmap，失败时为null
	 */
	public static Bitmap loadPathBitmap(String filename){
		
		// 先只读取图片尺寸，按屏幕最大宽高计算采样率
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Same two-pass flow as loadFileBitmap, but it takes the path string directly.
		BitmapFactory.decodeFile(filename, options);
		int w = options.outWidth;
		int h = options.outHeight;
		int widthRatio = w / ScreenInfo.getInstance().getMaxWidth();
		int heightRatio = h / ScreenInfo.getInstance().getMaxHeight();
		int sample = 1;
		if(widthRatio >= 1 & heightRatio >= widthRatio){
			sample = heightRatio;
		}else if(heightRatio >= 1 & widthRatio >= heightRatio){
			sample = widthRatio;
		}else{
			sample = 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inTempStorage = new byte[16 * 1024];
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(filename);
			Bitmap bm = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
			return bm;
		}catch (java.io.FileNotFoundException ex) {
			ex.printStackTrace();
		}catch(java.io.IOException ex){
			ex.printStackTrace();
		}finally{
			
			if(fis != null){
				try{
					fis.close();
				}catch(java.io.IOException ex){
					ex.printStackTrace();
				}
				System.gc();
			}
		}
		return null;
	}
	/**
	 * 加载得到一个Bitmap对象
	 * @param path URL对象，其中指向服务端要下载的一个文件
	 * @return 解码后的Bitmap，失败时为null
	 */
	public static Bitmap loadUrlBitmap(URL path){
		
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = path.openStream();
			// The whole response is held in memory so that the bounds pass and the real decode
			// read identical bytes, because a network stream cannot be read twice.
			byte[] data = readAllBytes(is);
			
			// 先只读取图片尺寸，按屏幕最大宽高计算采样率
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data,0,data.length,options);
			int w = options.outWidth;
			int h = options.outHeight;
			int widthRatio = w / ScreenInfo.getInstance().getMaxWidth();
			int heightRatio = h / ScreenInfo.getInstance().getMaxHeight();
			// Here the fallback is 0 instead of 1; the decoder treats any sample size of 1 or less
			// as 1.
			int sample = 0;
			if(widthRatio >= 1 & heightRatio >= widthRatio){
				sample = heightRatio;
			}else if(heightRatio >= 1 & widthRatio >= heightRatio){
				sample = widthRatio;
			}else{
				sample = 0;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			bitmap =BitmapFactory.decodeByteArray(data,0,data.length, options);
		
			return bitmap;
		} catch (java.io.IOException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (java.io.IOException ex) {
				ex.printStackTrace();
			}
		}
		// Reached only after an exception, so bitmap is still null here.
		return bitmap;
	}
	
	/**
	 * Copies the stream into a byte array in 2 KB chunks until read returns -1. It does not close
	 * the stream; the caller does that. If an IOException occurs mid-read, the bytes gathered so
	 * far are returned, which may be an empty array.
	 */
	public static byte[] readAllBytes(InputStream inputStream) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024 * 2];
		int len = 0;
		try {
			while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
				byteArrayOutputStream.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] data = byteArrayOutputStream.toByteArray();

		return data;
	}
	
}
