package com.lz.activity.liangshan.framework.module.service;

import android.content.Context;
import android.content.Intent;

import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;

import java.util.Map;

/**
 * 报纸模块实现类
 */
public class NewsPaperModule extends ServiceModuleBase {
	/**
	 * 绑定应用服务并获取报纸列表
	 * @param context 当前上下文
	 * @return 报纸列表
	 */
	public Map fetchNewsPapers(Context context) {
		Map result = null;
		ModuleServiceConnection serv =new ModuleServiceConnection(this);
		// bindService returns at once; appService is set later by the connection callback.
		context.bindService(new Intent(context, DefaultApplicationServiceImpl.class), serv,
				Context.BIND_AUTO_CREATE);
		// Spins until appService is set, then calls getAllEntries; if that call fails,
		// null is returned.
		while (true){
			if (appService != null){
				try{
					result = appService.getAllEntries();
					break;
				}catch (Exception e){
					e.printStackTrace();
					break;
				}
			}
		}
		if (appService != null) {
			context.unbindService(serv);
		}
		return result;

	}
	
	
	@Override
	public String toString(){
		return "NewsPaperModule";
	}
}
