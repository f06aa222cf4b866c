/*
 * Base for managed services: on construction each instance looks up a DbOperator through
 * ServiceLocator and keeps the ServiceManager it is given.
 */
package com.lz.activity.liangshan.core.service;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

/**
 * The Class BaseService.
 * 
 */
public abstract class BaseService implements ManagedService {

	/**
	 * 数据库操作
	 */
	protected DbOperator databaseService = (DbOperator) ServiceLocator
			.getInstance().findByClass(DbHelper.class);

	/**
	 * Subclasses can reach sibling services through this manager's getService.
	 */
	public ServiceManager serviceManager;

	public BaseService(ServiceManager serviceManager) {
		this.serviceManager = serviceManager;
	}

}
