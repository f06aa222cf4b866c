/*
 * Holds the module lookup and database handle. getLookup returns null until initLookup binds it to
 * the ModuleManager singleton, and getDatabase returns null until setDatabase runs.
 */
package com.lz.activity.liangshan.framework.module.service;

import com.lz.activity.liangshan.core.db.DbOperator;

/**
 * 模块注册表
 */
public class ModuleRegistry {
	private ModuleLookup lookup;
	private DbOperator database;
	
	public ModuleRegistry(){
	}
	
	public void initLookup(){
		lookup = ModuleManager.getInstance();
	}
	
	public void setDatabase(DbOperator database){
		this.database = database;
	}
	
	public DbOperator getDatabase(){
		return this.database ;
	}

	public ModuleLookup getLookup(){
		return lookup;
	}

}
