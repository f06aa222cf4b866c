/*
 * Shares a web page to WeChat off the main thread. onPreExecute builds the page object and
 * message, and the background step fills them in, so the task has to run through execute. The
 * background step resolves a logo image and caches it on disk, then splits the share text into a
 * title and a link before sending. onPostExecute reports a null result with a toast and a handler
 * message.
 */
package com.lz.activity.liangshan.core.weibo.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.loader.ArticleService;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.core.AppPaths;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

public class WxShareTask extends AsyncTask{
	/*
	 * 生成唯一标识
	 * */
	private String appendTimestamp(String base){
		if(base==null){
			return String.valueOf(System.currentTimeMillis());
		}else{
			return base+System.currentTimeMillis();
		}
	}
	private Context context;
	private String url = null;
	String text;
	String description;
	IWXAPI api;
	boolean timeline;// true为朋友圈
	WXWebpageObject webpageObject;
	WXMediaMessage message;
	/**
	 * params must hold, in order, a Context, a url, the share text, the IWXAPI, a Boolean timeline
	 * flag and a description; a null url returns null, which is reported as failure.
	 */
	protected String shareInBackground(Object... params){
		String result = null;
		context = (Context) params[0];
		url = (String) params[1];
		text = (String) params[2];
		api = (IWXAPI) params[3];
		timeline = (Boolean) params[4];
		description = (String) params[5];
		if(url!=null){
			String imgsrc=null;
			if (url.startsWith("http://")) {
				imgsrc = url;
			}
			else 
			{
				ArrayList para = new ArrayList();
				para.add(url);
				Map map = (Map) ArticleService.getInstance().load(context, para);
				if (map != null && map.get("product") != null && ((Paper) map.get("product")).getLogoPath() != null)
					imgsrc = ((Paper) map.get("product")).getLogoPath();
			}
			System.out.println("weixin:"+imgsrc);
			Log.e("weixin:", String.valueOf(imgsrc));
			File thumbnail = null;
			if (imgsrc != null) {
				// The cache file takes the text after the last slash, so a/b/logo.png becomes
				// logo.png in the paper logo cache dir.
				String fileName = imgsrc.substring(imgsrc.lastIndexOf("/") + 1, imgsrc.length());
				thumbnail = new File(AppPaths.paperLogoCacheDir, fileName);
				
				if (!thumbnail.exists())
				{
					ConnectionProvider provider = ConnectionProviderFactory.getInstance();
					ServiceLocator.getInstance().register(provider);
					HttpFetcher client = provider.getClient();
					File downloaded = null;
					try
					{
						InputStream instream = client.getStream(imgsrc);
						if (!thumbnail.exists() && instream != null) {
							downloaded = new File(thumbnail.getPath());
							FileUtils.ensureFileExists(downloaded);
							OutputStream output = new FileOutputStream(downloaded);
							byte[] buffer = new byte[1024];
							int bytesRead = 0;
							while ((bytesRead = instream.read(buffer)) > 0) {
								output.write(buffer, 0, bytesRead);
							}
							if (instream != null) {
								instream.close();
							}
							if (output != null) {
								output.close();
							}
							// A download that does not decode as a bitmap is deleted, so the
							// bundled drawable is used below.
							Bitmap temp = BitmapUtils.loadFileBitmap(downloaded);
							if (temp == null)
								downloaded.delete();
							else
								temp.recycle();
						}
						if (instream != null) {
							instream.close();
						}
					}
					catch (HttpException e)
					{
						e.printStackTrace();
						// Failures delete the partly written file so a broken image is not reused
						// from the cache.
						if (downloaded != null)
							downloaded.delete();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						if (downloaded != null)
							downloaded.delete();
					}
				}
			}
			try {
				// Text is split at its first "http": "Title http..." gives the title "Title " and
				// the rest as the link. Text without "http" throws here and leaves result null.
				message.title = text.substring(0,text.indexOf("http"));
				webpageObject.webpageUrl = text.substring(text.indexOf("http"));
				// Descriptions of 512 chars or more are cut to the first 512.
				if(description.length()>=512){
					description = (String) description.subSequence(0, 512);
				}
				message.description = description;
				Bitmap bmp;
				if (thumbnail != null && thumbnail.exists())
					bmp = BitmapUtils.loadPathBitmap(thumbnail.getPath());
				else
					bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_picture);
				if (bmp != null)
				{
					Bitmap thumb = Bitmap.createScaledBitmap(bmp, 130, 130, true);
					if (thumb != bmp)
						bmp.recycle();
					message.thumbData = WxChecker.compressThumbnail(thumb, true);
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = appendTimestamp("webpage");
				req.message = message;
				req.scene = timeline ? 1 : 0;
				api.sendReq(req);
				// Set once sendReq returns without throwing; it does not show whether WeChat
				// completed the share.
				result = "success";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Called from onPostExecute. On failure the context is cast to HandlerProvider, so it must
	 * implement that interface, and message 1 is sent to its handler.
	 */
	protected void onResult(String result)
	{
		super.onPostExecute(result);
		if(result==null)
		{
			//分享失败时提示
			ToastUtil.showToast(context, "请重新尝试微信分享");
			((HandlerProvider)context).getHandler().sendEmptyMessage(1);
		}
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return shareInBackground(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the main thread before doInBackground, which writes into these shared objects.
		webpageObject = new WXWebpageObject();
		message = new WXMediaMessage(webpageObject);
	}
	
}
