/*
 * Downloads an APK over HTTP in the background, then either opens its installer or posts a failure
 * notification. doInBackground hands off to downloadInBackground, which calls downloadFile to
 * stream the response into targetFile and returns the byte count. onPostExecute passes that count
 * to showResult. showResult installs only when bytes arrived and hasMatchingSignature finds the
 * archive signed like the running app. Progress messages go through the handler field, and both
 * outcomes reuse the notification held by updateChecker under id 7.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

class ApkDownloadTask extends AsyncTask{
	Context context;

	String url;

	File targetFile;
	/**
	 * Holds the notification, its manager and appName, all of which showResult writes to.
	 */
	final UpdateChecker updateChecker;

	ApkDownloadTask(UpdateChecker updatechecker, Context context, String url, File targetFile){
		super();
		this.updateChecker = updatechecker;
		this.context = context;
		this.url = url;
		this.targetFile = targetFile;
	}

	/**
	 * Returns the number of bytes written; throws on a 404 or any I/O error, leaving any bytes
	 * already written in targetFile.
	 */
	private long downloadFile(Context context, String strUrl, File targetFile) throws Exception
	{
		URL url;
		java.io.InputStream in;
		java.io.FileOutputStream out;
		java.net.HttpURLConnection conn;
		in = null;
		out = null;
		conn = null;
		url = null;
		long res = 0L;
		try
		{
			url = new URL(strUrl);
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestProperty("Content-type", "text/html;charset=UTF-8");
			conn.setDoOutput(false);
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			// Read before the status check and used only as the divisor of the progress
			// percentage.
			int fileSize = conn.getContentLength();
			if(conn.getResponseCode() == 404)
				throw new Exception("fail!");
			in = conn.getInputStream();
			// Passing false truncates an existing file at this path instead of appending to it.
			out = new FileOutputStream(targetFile, false);
			byte buffer[] = new byte[4096];
			int intTmp = 0;
			int i = 0;
			do
			{
				// A read returning 0 or -1 ends the copy loop.
				if((i = in.read(buffer)) <= 0)
					break;
				out.write(buffer, 0, i);
				res += i;
				
				// report progress about every 10 percent
				if(intTmp == 0 || (int)(100L * res / (long)fileSize) - 10 > intTmp)
				{
					// The first chunk always reports; later a message goes out only when the
					// percentage exceeds intTmp by more than ten. Example: fileSize 1000, intTmp
					// 10, res 210 gives 21 - 10 = 11 > 10, so a message is sent and intTmp becomes
					// 20.
					intTmp += 10;
					handler.sendEmptyMessage(0);
				}
			} while(true);
		}finally{
			// Each resource is checked for null because an exception may come before it is opened.
			if(conn != null)
				conn.disconnect();
			if(in != null)
				in.close();
			if(out != null)
				out.close();
		}
		return res;
		
	}

	protected Long downloadInBackground(Object params[]){
		long res = 0;
		try{
			res = downloadFile(context, url, targetFile);
		}catch(Exception e){
			// The exception is swallowed, so the result stays 0 and showResult takes the failure
			// branch.
			e.printStackTrace();
		}
		return Long.valueOf(res);
	}

	protected void showResult(Long result){
		super.onPostExecute(result);
		updateChecker.appName = context.getResources().getString(R.string.app_name);
		// A byte count above zero alone does not install; the signature comparison must also pass.
		if(result.longValue() > 0L && hasMatchingSignature(targetFile)){
			updateChecker.notification.flags = 16;
			Intent installAppIntent = new Intent("android.intent.action.VIEW");
			installAppIntent.setFlags(0x10000000);
			installAppIntent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
			// Both branches use request code and notification id 7, so either outcome replaces the
			// same notification.
			PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 
					7, 
					installAppIntent, PendingIntent.FLAG_ONE_SHOT); 
			    	
			updateChecker.notification.setLatestEventInfo(context.getApplicationContext(), updateChecker.appName, "下载完成 ", contentIntent);
			updateChecker.notificationManager.notify(7, updateChecker.notification);
			
			// The installer opens right away as well as from the notification.
			context.startActivity(installAppIntent);
		}else{
			updateChecker.notification.flags = 16;
			Intent notificationIntent = new Intent(context,  DefaultApplicationServiceImpl.class);	      	
			// Tapping the failure notification starts DefaultApplicationServiceImpl with reqCode
			// 0.
			notificationIntent.putExtra("reqCode", 0);
	      	PendingIntent contentIntent = PendingIntent.getService(context, 
	      			7, 
	      			notificationIntent, PendingIntent.FLAG_ONE_SHOT);
			updateChecker.notification.setLatestEventInfo(context.getApplicationContext(), updateChecker.appName, "下载失败 ", contentIntent);
			updateChecker.notificationManager.notify(7, updateChecker.notification);
		}
	}

	private boolean hasMatchingSignature(File apk){
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Missing or empty signature data counts as a mismatch, as does any exception below.
			if(archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed == null || installed.signatures == null){
				return false;
			}
			// Arrays.equals compares element by element, so the count and order of signatures must
			// match.
			return Arrays.equals(archive.signatures, installed.signatures);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected Object doInBackground(Object aobj[]){
		return downloadInBackground(aobj);
	}

	@Override
	protected void onPostExecute(Object obj){
		showResult((Long)obj);
	}
	
	/**
	 * Created with the task; downloadFile sends it message 0 at each progress step.
	 */
	private Handler handler = new DownloadHandler(this);



}
