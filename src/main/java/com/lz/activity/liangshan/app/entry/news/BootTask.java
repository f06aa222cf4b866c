/*
 * Runs the app's startup sequence off the UI thread, then moves on to the next screen. runBoot
 * asks the app server for a loading-image path in an XML reply, downloads that image into
 * AppPaths.loadingImageDir if it is not there yet, and posts the decoded bitmap to BootActivity's
 * handler. It then registers the database helper, the connection factory and a launcher class
 * built by reflection with ServiceLocator, starts the startup check and waits for
 * BootActivity.shown. finishBoot checks registration and storage and shows an exit dialog for the
 * first failure, or else starts WelcomeActivity or the Intent held in LauncherApplication.extra
 * and finishes the activity.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.BootActivity;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.entry.WelcomeActivity;
import com.lz.activity.liangshan.app.entry.widget.BootBar;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.framework.module.startup.StartupModule;
import com.lz.activity.liangshan.framework.module.system.SystemModule;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.http.HttpClientFactory;

import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.xmlpull.v1.XmlPullParser;

public class BootTask extends AsyncTask {
	Context context;
	private SharedPreferences prefs;
	private BootBar progressBar;
	/**
	 * Read from params[3]; when true, finishBoot pauses 500 ms before leaving the boot screen.
	 */
	private boolean waitForSplash = false;
	/**
	 * Set only when the reflective instantiation succeeds; finishBoot treats null as a launcher
	 * failure.
	 */
	private RepositoryProvider launcher;
	private DbOperator database;
	private SystemModule storageChecker;
	
	/**
	 * This is a raw AsyncTask, so these three callbacks only forward to the typed helpers below.
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		return runBoot(params);

	}
	@Override
	protected void onPostExecute(Object result) {
		finishBoot((String) result);
	}
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		// AsyncTask hands the varargs through as they are, so every progress value must be an
		// Integer for this cast to hold.
		updateProgress((Integer[]) values);

	}
	/**
	 * Param layout: [0] the Context, which is later cast to BootActivity and so must be one; [1]
	 * SharedPreferences; [2] the class name of a RepositoryProvider with a no-arg constructor; [3]
	 * a Boolean splash-wait flag; optional [4] a BootBar.
	 */
	protected String runBoot(Object... params) {
		// 获取环境的Context。
		this.context = (Context) params[0];
		// 获取已保存的状态。
		this.prefs = (SharedPreferences) params[1];
		//是否等待顶部图片的显示。
		waitForSplash = ((Boolean) params[3]).booleanValue();
		// 获取自定的进度条。
		if (params.length > 4) {
			// The bar is optional; without it updateProgress only calls the base hook.
			this.progressBar = ((BootBar) params[4]);
		}
		// The loading-image step has its own try, so a network or parse failure is only printed
		// and the module setup below still runs.
		try {
			// The query string uses fixed userId and param values, and the reply is parsed as
			// UTF-8 XML.
			HttpClient client=HttpClientFactory.create(); 
			HttpResponse response = client.execute(
					new HttpGet(ServerConfig.appServer + "/" + "client/syncLoadingAction.action?userId=2&param=2"));
			InputStream inputStream = response.getEntity().getContent();
			XmlPullParser parser = Xml.newPullParser(); 
			parser.setInput(inputStream,"utf-8");
			int event = parser.getEventType();
			String filePath = null;
			// 读到第一个 loadingFilePath 标签即停止解析
			while(event != XmlPullParser.END_DOCUMENT){
				if(event == XmlPullParser.START_TAG && "loadingFilePath".equals(parser.getName())){
					// The tag text is a server-relative path joined with appServer and a slash, so
					// text images/a.jpg becomes <appServer>/images/a.jpg.
					filePath = ServerConfig.appServer + "/" + parser.nextText();
					break;
				}
				event = parser.next();
			}

			if(filePath != null){
				// The full URL is kept in the default preferences under loadingFilePath.
				PreferenceUtils.setDefaultString(context, "loadingFilePath", filePath);
				// Takes the text after the last slash, so .../images/a.jpg yields a.jpg. This name
				// is the cache key, so a changed image is downloaded again only if its file name
				// changes.
				String fileName =  filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());//截取文件名称
				File file = new File(AppPaths.loadingImageDir, fileName);
				if(!file.exists()){
					HttpResponse picResponse = client.execute(new HttpGet(filePath));
					InputStream picStream = picResponse.getEntity().getContent();
					FileUtils.writeStreamToFile(picStream, file.getPath());
				}
				// Decoding and posting also happen when the file was already cached, so
				// BootActivity gets the image either way.
				Message msg = ((BootActivity) this.context).handler
						.obtainMessage();
				msg.obj = BitmapUtils.loadFileBitmap(file);
				((BootActivity) this.context).handler.sendMessage(msg);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Progress goes 20, 30, 60 and 80 here, and 100 in finishBoot.
			updateProgress(20);
			DeviceInfo.loadDeviceInfo(context);
			this.database = new DbHelper(context);
			// finishBoot looks the helper up again by DbHelper.class; if the DbHelper constructor
			// throws, the catch below skips the remaining setup.
			ServiceLocator.getInstance().register(this.database);
			ServiceLocator.getInstance().register(
					ConnectionProviderFactory.getInstance());
			
			updateProgress(30);
			// 初始化启动系统
			launcher = (RepositoryProvider) Class
				.forName(params[2].toString()).newInstance();
			// params[2] names the RepositoryProvider implementation. If the class cannot be loaded
			// or built, launcher stays null and the rest of the block is skipped, which finishBoot
			// reports as a launcher error.
			ServiceLocator.getInstance().register(this.launcher);
			//启动网络检测
			StartupModule chk = (StartupModule) launcher.getModule(StartupModule.class);
			
			// chk comes from the launcher's module lookup; a null module throws here and the catch
			// logs it.
			chk.startCheck();//启动检测
			
			updateProgress(60);
			// Spins until BootActivity sets its static shown flag; the 80 step and the return come
			// only after that.
			while (!BootActivity.shown) {}
			Log.i("BootActivity", "已完成网络检测。");
			updateProgress(80);
		
		} catch (Exception e) {
			Log.i("BootActivity", "启动模块管理产生错误。");
			e.printStackTrace();
		}
		
		
		// Always null; finishBoot reads everything it needs from fields and ServiceLocator.
		return null;
		

	}

	/**
	 * Runs on the UI thread and checks in this order: database registered, launcher created, then
	 * (only if the launcher returns a SystemModule) storage ready, at least 5242880 bytes (5 ×
	 * 1024 × 1024) free, and folders created. The first failing check shows a one-button dialog
	 * whose listener is given this task. A null SystemModule means no dialog and no navigation.
	 */
	protected void finishBoot(String result) {
		super.onPostExecute(result);
		DbOperator database = (DbOperator) ServiceLocator
				.getInstance().findByClass(DbHelper.class);

		if (database == null) {
            android.content.DialogInterface.OnClickListener listener = new  ExitAppListener(this);
			
			FileUtils.showDialogWithResIds(this.context,R.string.tip,
					R.string.linkDBError, new int[] { R.string.sure},
					new DialogInterface.OnClickListener[] { listener });
            
		} else if (this.launcher == null) {
			android.content.DialogInterface.OnClickListener onclicklistener1 = new  LauncherErrorExitListener(this);
			
			FileUtils.showDialogWithResIds(this.context, R.string.tip,
					R.string.launcherError, new int[] { R.string.sure },
					new DialogInterface.OnClickListener[] { onclicklistener1 });
          
		} else {
			storageChecker = (SystemModule) this.launcher
					.getModule(SystemModule.class);

			if (null != storageChecker) {
				if (!storageChecker.isFileSystemReady()) {
					android.content.DialogInterface.OnClickListener listener2 =  new MediaMountErrorExitListener(this);
					FileUtils.showDialogWithResIds(this.context, R.string.tip,
							R.string.mediaMountError,
							new int[] { R.string.sure }, new DialogInterface.OnClickListener[] { listener2 });
					
				} else if (storageChecker.getFileSystemSize() < 5242880L) {
					android.content.DialogInterface.OnClickListener listener3 =  new MediaIdleErrorExitListener(this);
					FileUtils.showDialogWithResIds(this.context, R.string.tip,
							R.string.mediaIdleError,
							new int[] { R.string.sure }, new DialogInterface.OnClickListener[] { listener3 });
					
				} else if (!storageChecker.checkFileSystem()) {
					android.content.DialogInterface.OnClickListener listener4 =  new FolderErrorExitListener(this);
					FileUtils.showDialogWithResIds(this.context, R.string.tip,
							R.string.createFolderError,
							new int[] { R.string.sure }, new DialogInterface.OnClickListener[] { listener4 });

				} else {
					if(waitForSplash){
						try {
							// Blocks for 500 ms before navigating when the caller set the
							// splash-wait flag.
							Thread.sleep(500);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					
					updateProgress(100);
					// Marks the app as running in the default preferences before leaving the boot
					// screen.
					PreferenceUtils.setDefaultBoolean(context, "isAppRuning", true);
					
					LauncherApplication baseapp = (LauncherApplication) this.context.getApplicationContext();
					// When extra is set, it is started as a ready Intent instead of the welcome
					// screen; in both branches the boot activity is then finished.
					if(baseapp.extra==null){
					Intent ini = new Intent(context,WelcomeActivity.class);
						this.context.startActivity(ini);
						((Activity) this.context).finish();
					}else{
						this.context.startActivity((Intent) baseapp.extra);
						((Activity) this.context).finish();
					}

				}
			}
		}
	}

	/**
	 * Only the first value is used; every caller passes a single milestone.
	 */
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);

		if (this.progressBar != null) {
			this.progressBar.setProgress(values[0].intValue());
		}
	}
}
