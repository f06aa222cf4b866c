/*
 * Downloads the update package on a background thread into apkFile and reports through a
 * DownloadHandler. Messages with what 2 carry progress, what 0 signals success and what 1 signals
 * failure. doInBackground runs download, which wraps downloadFile and turns any exception into a
 * size of 0, and onPostExecute then maps that size to success or failure. The handler reads the
 * notification, context and file fields to update the status bar entry and to install or delete
 * the file.
 */
package com.renbevel.library.service.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.renbevel.library.core.location.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * apk下载的异步任务
 */
class ApkDownloadTask extends AsyncTask<Object, Integer, Long> {
	final UpdateManager updateManager;
	/**
	 * 下载的路径和文件
	 */
	String url;
	
	File apkFile;
	
	Notification notification;
	
	NotificationManager notificationManager;
	
	PendingIntent pendingIntent;
	
	Context context;
	
	/**
	 * Built when the task is constructed, so its messages are handled on the looper of the thread
	 * that creates the task.
	 */
	private Handler handler = new DownloadHandler(this);
	
	ApkDownloadTask(UpdateManager updateManager, Context context, String url, File apkFile, 
			NotificationManager notificationManager	, Notification notification,PendingIntent contentItent){
		super();
		this.updateManager = updateManager;
		this.context = context;
		this.url = url;
		this.apkFile = apkFile;
		this.notification = notification;
		this.notificationManager = notificationManager;
		this.pendingIntent = contentItent;
	}
	
	private long downloadFile(String url, File file, Notification notification) throws Exception {
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		URL Url = null;
		long size = 0;
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection mHttpURLConnection = null;

		try {
			Url = new URL(url);
			mHttpURLConnection = (HttpURLConnection) Url.openConnection();
			mHttpURLConnection
					.setRequestProperty("Accept-Encoding", "identity");
			mHttpURLConnection.setConnectTimeout(10000);
			mHttpURLConnection.setReadTimeout(20000);
			mHttpURLConnection.connect();
			long mContentLength = mHttpURLConnection.getContentLength();

			// Only a 404 aborts here; other status codes fall through to reading the stream.
			if (mHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
			}
			is = mHttpURLConnection.getInputStream();

			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int readSize = 0;
			int temp = 0;
			while ((readSize = is.read(buffer)) != -1) {
				fos.write(buffer, 0, readSize);
				size += readSize;
				
				Logger.warn("size=="+((int) (size * 100 / mContentLength) - 1));
				// 进度未超过上次通知的值时不再发送消息
				if (temp != 0
						&& ((int) (size * 100 / mContentLength) - 1) <= temp) {
					continue;
				}

				// Progress rises at most one step per read. With 10000 bytes expected and
				// 1024-byte reads, the first read sends 1, and the second computes 19 and sends 2.
				// A zero content length makes the division throw, and the download then counts as
				// failed.
				temp = temp + 1;
				Message msg = handler.obtainMessage();
				msg.arg1 = temp;
				msg.what = 2;
				handler.sendMessage(msg);
			}

		} finally {

			if (mHttpURLConnection != null) {
				mHttpURLConnection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return size;
	}
	/**
	 * 下载安装文件
	 */
	protected Long download(Object... params) {
		// 下载安装文件
		long size = 0;
		try {
			size = downloadFile(url,
					apkFile, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	protected void reportResult(Long result) {
		super.onPostExecute(result);
		Message msg = handler.obtainMessage();
		// A positive byte count is treated as success and 0 as failure; the size is not compared
		// with the content length.
		if (result > 0) {
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		handler.sendMessage(msg);
	}

	@Override
	protected Long doInBackground(Object... params) {
		return download(params);
	}

	@Override
	protected void onPostExecute(Long result) {
		reportResult(result);
	}
}
