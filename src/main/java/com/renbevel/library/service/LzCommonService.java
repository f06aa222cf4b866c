/*
 * Android service that runs queued ServiceTask work on its own background thread and hands results
 * back through a Handler. onStartCommand turns the reqCode extra into tasks. The worker thread
 * started in onCreate polls the queue every 300 ms and runs its head, and TaskResultHandler then
 * calls handleResult. The queue is static, so it is shared by every instance until onDestroy
 * clears it.
 */
package com.renbevel.library.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.renbevel.library.core.location.Logger;
import com.renbevel.library.service.device.UpdateManager;

import java.util.LinkedList;

/**
 * 用于支持Android设备端周期性业务处理的后台服务。
 * 
 * 后台服务包括：
 * <ul>
 * <li>版本更新，管理应用程序的更新下载</li>
 * <li>设备信息上报后的延时升级检测</li>
 * <li>手动升级检测</li>
 * </ul>
 */
public class LzCommonService extends Service implements Runnable {

	private NavDataService binder = null;
	private volatile boolean running = false;
	private static LinkedList taskQueue = new LinkedList();
	Context context;
	/**
	 * Both handlers are built in field initializers, so they bind to the looper of the thread that
	 * constructs the service.
	 */
	Handler handler = new PollingHandler(this);
	private Handler resultHandler = new TaskResultHandler(this);

	public static void enqueueTask(ResultHolder task) {
		if (!taskQueue.contains(task)) {
			synchronized (LzCommonService.class) {
				taskQueue.add(task);
			}
		}
	}

	private void runTask(ResultHolder result) {
		if (null == result || null == result.getCallback()) {
			return;
		}
		Message msg = resultHandler.obtainMessage();
		// execute runs on the worker thread; the filled holder is then posted so handleResult runs
		// on the result handler's thread.
		result.setResult(result.getCallback().execute());
		msg.obj = result;
		resultHandler.sendMessage(msg);
		synchronized (LzCommonService.class) {
			// Removing only after execute keeps the running holder in the queue, so enqueueTask
			// rejects the same holder as a duplicate while it runs.
			taskQueue.remove(result);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("on bind.");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		Logger.warn("Start application service.");
		binder = new NavDataService(context);
		running = true;
		new Thread(this).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.warn("Destory application service.");
		running = false;
		taskQueue.clear();
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (null == intent) {
			return super.onStartCommand(intent, flags, startId);
		}
		int requestCode = intent.getIntExtra("reqCode", 0);
		// reqCode 1 queues an update check that ends in a dialog or toast, 2 queues a heartbeat,
		// and 7 starts a download directly within this call; 0 or any other value does nothing.
		if (requestCode != 0) {
			try {
				switch (requestCode) {
				case 1: {
					ResultHolder result = new ResultHolder();
					result.setRequestCode(1);
					result.setCallback(new UpdateCheckTask(this));
					enqueueTask(result);
					break;
				}
				case 7: {
					UpdateManager.getInstance().startDownload(context);
					break;
				}
				case 2: {
					ResultHolder result = new ResultHolder();
					result.setRequestCode(2);
					result.setCallback(new HeartbeatTask(this));
					enqueueTask(result);
					break;
				}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {
		// Clearing running in onDestroy ends the loop after the current task and at most one more
		// 300 ms sleep.
		while (running) {
			if (taskQueue.size() > 0) {
				runTask((ResultHolder) taskQueue.get(0));
			}
			SystemClock.sleep(300);
		}
	}

}
