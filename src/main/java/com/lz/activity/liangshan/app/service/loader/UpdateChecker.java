/*
 * Checks the server for a newer build of the app and downloads it. checkForUpdate compares the
 * installed versionCode with an integer served for this build's ditch string. When the server's
 * number is higher, it fetches release notes and posts a notification that starts
 * DefaultApplicationServiceImpl with reqCode 7. startDownload stores the manager, the notification
 * and the app name in fields, then hands a URL and a target file to ApkDownloadTask, whose
 * DownloadHandler updates the notification through those fields. Every post uses id 7, so each one
 * replaces the last.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.xml.MessageParser;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class UpdateChecker extends BaseLoader {
	private static UpdateChecker instance = new UpdateChecker();
	
	private UpdateChecker(){		
	}

	public static UpdateChecker getInstance(){
		return instance;
	}

	/**
	 * Package-private so DownloadHandler can reach them through its task's updateChecker; only
	 * startDownload assigns them, while checkForUpdate uses locals of the same names.
	 */
	NotificationManager notificationManager; 	
	Notification notification;
	String appName = null;
	
	public Object checkForUpdate(Context context, List parameters){
		int newVersionCode = 0 ;
		PackageManager pm=context.getPackageManager();
		PackageInfo pi = null;
		// Stays 0 if the package lookup fails, so any positive server version then counts as
		// newer.
		int curVersionCode = 0 ;
		try {
			pi = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
			curVersionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
		ConnectionProvider cf = 
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		String newVersionName = null;
		
		HttpFetcher connector = cf.getClient();
		try{
			String strUrl = ServerConfig.getServerUrl() + FileUtils.fillHashPlaceholdersArray("/updateVersion/getVersionByDitch.action?ditch=#", new String[]{context.getResources().getString(R.string.ditch)});
			InputStream in = connector.getStream(strUrl);
			System.out.print("strUrl:" + strUrl);			
			if(in != null) {
				// Only one read of up to 1024 bytes is made; the unused tail stays zero, and
				// trim() strips those NUL characters because it removes everything up to U+0020. A
				// body of 15 gives newVersionCode 15, and an empty body gives 0, which means no
				// update.
				byte text[] = new byte[1024];
				in.read(text);			
				if(in != null) in.close();	
				newVersionName = new String(text,"utf-8").trim();  
				 newVersionCode = newVersionName.equals("") ? 0 : Integer.parseInt(newVersionName);
				 
			} else {
				// A null stream returns null, and the catch below does the same for any exception,
				// such as a non-numeric body rejected by parseInt. An up-to-date app gets an empty
				// list instead.
				return null;
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;			
		}

		Logger.logWarn("new version is :" + newVersionName + " , old version is :" + curVersionCode);		
		
		// Holds the release-note map when it parsed, then the map with the newVersion key last, so
		// it has 1 or 2 entries when an update exists and 0 otherwise.
		List result = new ArrayList();
		if (newVersionCode>curVersionCode){
			// 获取更新信息
			InputStream in;
			Map messages = null;
			try{				
				in = connector.getStream(ServerConfig.getServerUrl() + FileUtils.fillHashPlaceholdersArray("/releaseNote/#.txt", new String[]{context.getResources().getString(R.string.ditch)}));
				messages = MessageParser.getInstance().parseMessages(in);
			}catch(HttpException e){
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			if (messages != null) {
				result.add(messages);
			}
			
			
			//显示一个状态栏图标
			
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.ic_launcher,"发现新版本，建议立即更新使用。",System.currentTimeMillis());
			
			notification.flags = Notification.FLAG_AUTO_CANCEL;
	      	Context applicationContext = context.getApplicationContext();

	      	Intent notificationIntent = new Intent(context,  DefaultApplicationServiceImpl.class);
	      	// The service gets reqCode 7 plus the version string here, while both download
	      	// notifications send reqCode 0.
	      	notificationIntent.putExtra("reqCode", 7);					
	      	notificationIntent.putExtra("newVersion", newVersionName);	      	
	      	PendingIntent contentIntent = PendingIntent.getService(applicationContext, 7, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
	      	  	
	      	notification.setLatestEventInfo(applicationContext, "软件升级", "发现新版本，建议立即更新使用。", contentIntent);
	      	notificationManager.notify(7, notification);

			Map m = new HashMap();
			m.put("newVersion", newVersionName);
			result.add(m);
		} 
		return result;
	}
	
	public void startDownload(Context context){
      	// These fields are set before the task exists because DownloadHandler reads them later.
      	appName = context.getResources().getString(R.string.app_name);
      	notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      	notification = new Notification(R.drawable.ic_launcher, "《" + appName + "》开始下载", System.currentTimeMillis());
      	notification.flags = Notification.FLAG_ONGOING_EVENT;      	
      	Context applicationContext = context.getApplicationContext();
      	Intent notificationIntent = new Intent(context,  DefaultApplicationServiceImpl.class);	      	
      	notificationIntent.putExtra("reqCode", 0);
      	PendingIntent contentIntent = PendingIntent.getService(applicationContext, 
      			7, 
      			notificationIntent, PendingIntent.FLAG_ONE_SHOT);     
      	
      	
      	
      	notification.setLatestEventInfo(applicationContext,appName, "正在下载 ", contentIntent);
      	notificationManager.notify(7, notification);
      	
      	ConnectionProvider cf = 
			(ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);
		if(cf == null){
			cf = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cf);
		}
		
		
		try{			
			List ad_id = new ArrayList();
			ad_id.add(applicationContext.getResources().getString(R.string.ditch));
			// The two values fill the two # slots of the download path in order: ditch, then
			// filename liangshan.
			ad_id.add("liangshan");	
			File target = new File(AppPaths.upgradeDir + "/liangshan.apk");
			// The target file at upgradeDir/liangshan.apk is created before the task writes to it.
			FileUtils.ensureFileExists(target);
      	
			// Replaces the field with a fresh notification that is not yet posted; DownloadHandler
			// later sets its text and posts it under id 7.
			notification = new Notification(R.drawable.ic_launcher, "《" + appName + "》开始下载", System.currentTimeMillis());
			notification.flags = Notification.FLAG_ONGOING_EVENT;      	

			ApkDownloadTask downloadTask = new ApkDownloadTask(this,context,ServerConfig.getServerUrl() +
					FileUtils.fillHashPlaceholders("/down.action?ditch=#&filename=#", ad_id),target);
	    			
			downloadTask.execute();						
		}catch(Exception e){
			// Setup failures are only printed, and startDownload returns nothing, so callers
			// cannot tell that the download never started.
			e.printStackTrace();			
		}
      	
	}
	
}
