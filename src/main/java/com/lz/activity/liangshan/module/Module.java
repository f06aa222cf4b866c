/*
 * Contract for an application module that can be started and named.
 */
package com.lz.activity.liangshan.module;

public interface Module {
	
	void start();
	
	/**
	 * 获得模块的名字
	 * @return
	 */
	String getName();
	
}
