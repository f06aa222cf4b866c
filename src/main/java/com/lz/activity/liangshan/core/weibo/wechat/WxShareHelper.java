/*
 * Shares a local file or image through WeChat. Each method first checks that the path exists, then
 * wraps it in a file or image object titled with the given text. It attaches a 130x130 JPEG
 * thumbnail built by WxChecker.compressThumbnail and sends the request to scene 1 when timeline is
 * true, otherwise scene 0.
 */
package com.lz.activity.liangshan.core.weibo.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.renbevel.library.core.location.BitmapUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXFileObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.File;

public class WxShareHelper {
	/**
	 * Appends the current millisecond time to base, or returns the time alone when base is null;
	 * the result is used as the request's transaction id.
	 */
	private static String uniqueName(String base){
		if(base==null){
			return String.valueOf(System.currentTimeMillis());
		}else{
			return base+System.currentTimeMillis();
		}
	}
	/*
	 * 分享指定路径的文件
	 * **/
	public static void shareFile(String path, String text, Context context, IWXAPI api, boolean timeline){
		File targetFile = new File(path);
		// A missing path only shows a toast; nothing is sent.
		if(!targetFile.exists()){
			Toast.makeText(context, "文件不存在",  Toast.LENGTH_SHORT).show();
		}else{
			WXFileObject fileObject = new WXFileObject();
			fileObject.filePath = path;
			WXMediaMessage message = new WXMediaMessage();
			message.title = text;
			message.mediaObject = fileObject;
			// The thumbnail is decoded from the shared file itself; a file that is not an image
			// is sent without one.
			Bitmap bitmap = BitmapUtils.loadPathBitmap(path);
			if(bitmap != null){
				// Scales to 130x130 ignoring aspect ratio; createScaledBitmap can return the same
				// object, so the source is recycled only when a new bitmap was made.
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 130, 130, true);
				if(thumb != bitmap){
					bitmap.recycle();
				}
				// compressThumbnail recycles thumb after encoding it.
				message.thumbData = WxChecker.compressThumbnail(thumb, true);
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = uniqueName("img");
			req.message = message;
			req.scene = timeline?1:0;
			api.sendReq(req);
		}
	}
	public static void shareImage(String path, String text, Context context, IWXAPI api, boolean timeline){
		File targetFile = new File(path);
		if(!targetFile.exists()){
			Toast.makeText(context, "文件不存在",  Toast.LENGTH_SHORT).show();
		}else{
			WXImageObject imageObject = new WXImageObject();
			imageObject.setImagePath(path);
			WXMediaMessage message = new WXMediaMessage();
			message.title = text;
			message.mediaObject = imageObject;
			Bitmap bitmap = BitmapUtils.loadPathBitmap(path);
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 130, 130, true);
			if(thumb != bitmap){
				bitmap.recycle();
			}
			message.thumbData = WxChecker.compressThumbnail(thumb, true);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = uniqueName("img");
			req.message = message;
			req.scene = timeline?1:0;
			api.sendReq(req);
		}
	}
}
