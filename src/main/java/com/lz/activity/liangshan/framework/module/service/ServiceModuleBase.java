package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.service.IApplicationService;
import com.lz.activity.liangshan.core.db.DbOperator;

/**
 * 服务模块抽象基类，提供对于服务及数据库的管理
 */
public abstract class ServiceModuleBase {
	// 应用程序服务对象
	protected static volatile IApplicationService appService = null;
	// 数据库操作对象
	protected static DbOperator dbService = LauncherApplication.moduleManager.getDatabase();
}
