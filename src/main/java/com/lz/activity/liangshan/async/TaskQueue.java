/*
 * Holds AsyncTasks in one process-wide list so that they can be cancelled together. Both methods
 * are synchronized on the single instance, so tasks can be added and cleared from different
 * threads.
 */
package com.lz.activity.liangshan.async;

import java.util.ArrayList;
import java.util.List;

import android.os.AsyncTask;

/**
 * 等待执行的任务队列（单例）。
 */
public class TaskQueue {

	private static TaskQueue instance = new TaskQueue();

	private final List<AsyncTask> pending = new ArrayList<AsyncTask>();

	private TaskQueue() {
	}

	public static TaskQueue getInstance() {
		return instance;
	}

	/** 加入一个等待执行的任务 */
	public synchronized void add(AsyncTask task) {
		pending.add(task);
	}

	/** 取消所有未执行的任务 */
	public synchronized void clearPending() {
		for (AsyncTask task : pending) {
			// Tasks that are running or finished are not cancelled, but the clear below still
			// drops them from the list.
			if (task.getStatus() == AsyncTask.Status.PENDING) {
				task.cancel(true);
			}
		}
		pending.clear();
	}
}
