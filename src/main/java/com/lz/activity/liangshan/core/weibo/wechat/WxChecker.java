/*
 * Checks whether the WeChat package is installed and, when it is not, asks the user to download
 * it; it also turns bitmaps into JPEG byte arrays used as WeChat share thumbnails.
 */
package com.lz.activity.liangshan.core.weibo.wechat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.ByteArrayOutputStream;

public class WxChecker {
	
	public static boolean isWeChatInstalled(Context context){
		try {
			// A NameNotFoundException from this lookup is treated as "not installed".
			context.getPackageManager().getApplicationInfo("com.tencent.mm", PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			DialogInterface.OnClickListener dismiss = new DismissListener();
			DialogInterface.OnClickListener open = new OpenDownloadListener(context);
			// Listeners pair by position with the labels: sure opens the download page and cancel
			// dismisses.
			FileUtils.showDialogWithTexts(context, "提示：", "手机没有安装微信客户端\n是否安装？", new int[]{R.string.sure, R.string.cancel}, new DialogInterface.OnClickListener[]{open, dismiss});
			return false;
		}
		return true;
	}
	public static byte[] compressThumbnail(Bitmap bitmap, boolean recycleOriginalBitmap){
		int bWidth = bitmap.getWidth(), bHeight = bitmap.getHeight();
		// The side becomes the shorter dimension, so a 200x130 bitmap yields a 130x130 square.
		bWidth = bWidth > bHeight ? bHeight : bWidth;
		bHeight = bWidth;
		byte[] bytes = null;

		Bitmap thumb = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(thumb);
		// Source and destination rects are equal, so the top-left square is copied unscaled and
		// the rest is cropped; RGB_565 drops any alpha.
		Rect oldRect = new Rect(0, 0, bWidth, bHeight);
		Rect newRect = new Rect(0, 0, bWidth, bHeight);
		canvas.drawBitmap(bitmap, oldRect, newRect, null);
		if (recycleOriginalBitmap)
			bitmap.recycle();
		// 压缩为JPEG字节数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100; thumb is recycled right after, so the caller gets only the bytes.
		thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		thumb.recycle();
		bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			baos = null;
		}
		return bytes;
	}
}
