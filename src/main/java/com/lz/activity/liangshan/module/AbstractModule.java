/*
 * Base module that keeps its ModuleManager for subclasses to use.
 */
package com.lz.activity.liangshan.module;

public abstract class AbstractModule implements Module {
	
	protected ModuleManager manager;

	public AbstractModule(ModuleManager moduleManager) {
		this.manager = moduleManager;
	}
	
}
