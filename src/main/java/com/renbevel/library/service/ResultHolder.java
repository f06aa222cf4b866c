/*
 * Holds a request code, a result object and a task, and setting the task also hands this holder to
 * the queue in LzCommonService.
 */
package com.renbevel.library.service;

/**
 * 结果携带类;
 */
public class ResultHolder {
	//请求代码
	private int requestCode = 0;
	//请求结果
	private Object result;
	//请求任务
	private ServiceTask callback;

	/**
	 * 返回结果
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * 设置请求代码
	 */
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * 将结果名携带存入任务队列
	 */
	public void setCallback(ServiceTask task) {
		this.callback = task;
		// The task is stored first, so whatever takes this holder from the queue can already read
		// it through getCallback.
		LzCommonService.enqueueTask(this);
	}

	/**
	 * 设置结果
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * 获取任务
	 */
	public ServiceTask getCallback() {
		return callback;
	}
}
