package com.lz.activity.liangshan.base.task;

import android.os.AsyncTask;

/**
 * Base of the load tasks: an AsyncTask whose params, progress and result are plain objects.
 */
public abstract class BaseLoadTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Params, progress and result are all Object, so subclasses and callers cast the values
	 * themselves.
	 */
	public BaseLoadTask() {
		super();
	}
}
