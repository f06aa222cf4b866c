/*
 * Receives the path of a saved share image and starts an ACTION_SEND intent with the owning
 * popup's news title, content and share link, attaching the image when a path is given.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.lz.activity.liangshan.app.entry.news.ImageSaveCallback;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.io.File;

class ShareIntentCallback implements ImageSaveCallback {
	final ShareMenuClickListener owner;

	ShareIntentCallback(ShareMenuClickListener sharemenuclicklistener) {
		owner = sharemenuclicklistener;
	}

	@Override
	public void onImageSaved(String s) {
		Intent intent = new android.content.Intent("android.intent.action.SEND");
		// A null path means no image was saved, so only text is sent.
		if (s != null) {
			intent.setType("image/jpeg");
			intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(s)));
		}
		// 当没有图片分享项时将只分享文字
		intent.setType("text/html");
		intent.putExtra("android.intent.extra.SUBJECT",
				(new StringBuilder(String.valueOf(owner.owner.newsDetail.title)))
						.append("--来自i长治").toString());
		// startActivity throws when no app handles the intent, and any exception here ends in a
		// toast instead of a crash.
		try {
			String s1 = (new StringBuilder("点击查看更多:")).append(owner.owner.newsDetail.sharedHtml).toString();
			// The content, two line breaks and the link prompt are parsed from HTML into styled
			// text.
			intent.putExtra("android.intent.extra.TEXT",
					Html.fromHtml((new StringBuilder(String.valueOf(owner.owner.newsDetail.content)))
							.append("<br><br>").append(s1).toString()));
			intent.setType("plain/text");
			owner.owner.context.startActivity(intent);
		} catch (Exception exception) {
			exception.printStackTrace();
			ToastUtil.showToast(owner.owner.context, "系统内找不到邮件程序  ，请下载");
		}
	}
}
