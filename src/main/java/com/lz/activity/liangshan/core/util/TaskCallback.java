/*
 * Callback for a task's lifecycle: start, finish and cancel.
 */
package com.lz.activity.liangshan.core.util;

public interface TaskCallback {

	public void onStart();

	public void onFinish();

	public void onCancel();

}
