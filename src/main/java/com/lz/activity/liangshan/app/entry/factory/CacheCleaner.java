/*
 * Singleton wrapper around the FunctionModule and PaperModule found through RepositoryProvider: it
 * queries login permission for the app or for a paper, starts a login, and clears function data.
 * When a module is not registered, query methods return LoginPermission.none and the other methods
 * do nothing.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;
import android.os.Handler;

import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.framework.module.function.FunctionModule;
import com.lz.activity.liangshan.framework.module.paper.PaperModule;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.util.ServiceLocator;

public class CacheCleaner {

	private RepositoryProvider api;

	private CacheCleaner() {

		api = (RepositoryProvider) ServiceLocator.getInstance().findByClass(
				RepositoryProvider.class);
	}

	private static CacheCleaner instance = new CacheCleaner();

	/**
	 * The instance is created eagerly; the null check only rebuilds it if the field were ever
	 * cleared.
	 */
	public static CacheCleaner getInstance() {
		if (instance == null) {
			instance = new CacheCleaner();
		}
		return instance;
	}

	/**
	 * 查询当前状态
	 */
	public LoginPermission queryStatus(Context context) {
		FunctionModule fm = (FunctionModule) api.getModule(FunctionModule.class);
		if (fm == null) {
			// No registered FunctionModule means no permission.
			return LoginPermission.none;
		}
		return fm.getFunctionInfo(context);
	}
	
	/**
	 * 查询报纸状态
	 */
	public LoginPermission queryPaperStatus(Context context, Paper p) {
		// api is null when the ServiceLocator lookup in the constructor found nothing.
		if(api == null){
			return LoginPermission.none;
		}
		PaperModule fm = (PaperModule) api.getModule(PaperModule.class);
		if (fm == null) {
			return LoginPermission.none;
		}
		return fm.getPaperInfo(context, p);
	}
	
	/**
	 * 登录方法
	 */
	public void login(Context context, String userName, String password, Handler handler){
		// The result is delivered asynchronously to the given handler; with no FunctionModule,
		// nothing is sent.
		FunctionModule fm = (FunctionModule) api.getModule(FunctionModule.class);
		if(fm != null){
			fm.runFunction(context, userName, password, handler);
		}
	}
	
	public void initService(Context context){
		try {
			// The lookup is retried here in case the constructor ran before RepositoryProvider was
			// registered. Any exception is printed and swallowed.
			if(api == null){
				api = (RepositoryProvider) ServiceLocator.getInstance().findByClass(RepositoryProvider.class);
			}
			FunctionModule fm = (FunctionModule) api.getModule(FunctionModule.class);
			if (fm != null) {
				fm.clearFunction(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
