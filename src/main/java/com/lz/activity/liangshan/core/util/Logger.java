/*
 * Static logging entry points with empty bodies, so calls record nothing. When the class loads it
 * looks up the registered DbHelper in the ServiceLocator.
 */
package com.lz.activity.liangshan.core.util;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;

public class Logger {

	/**
	 * Null if no DbHelper was registered before Logger is first used.
	 */
	private static DbOperator database = (DbOperator)ServiceLocator.getInstance().findByClass(DbHelper.class);
	
	public static void logVerbose(String msg){
	}
	
	public static void logDebug(String msg){
	}

	public static void logInfo(String msg){
	}
	
	public static void logWarn(String msg){
	}
	
}
