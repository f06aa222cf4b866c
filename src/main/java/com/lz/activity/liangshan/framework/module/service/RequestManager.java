/*
 * Eager singleton that, at class load, captures the reference from
 * LauncherApplication.moduleManager.getDatabase(); the field is not re-read later.
 */
package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.core.db.DbOperator;

/**
 * 发送请求管理器
 */
public class RequestManager {
	private static  RequestManager instance = new RequestManager();
	private DbOperator database = LauncherApplication.moduleManager.getDatabase();
	private RequestManager(){
	}
	public  static RequestManager getInstance(){
		return instance;
	}

}
