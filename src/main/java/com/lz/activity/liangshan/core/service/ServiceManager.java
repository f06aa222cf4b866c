/*
 * Lookup contract that returns a registered service by its class.
 */
package com.lz.activity.liangshan.core.service;

public interface ServiceManager {

	public abstract ManagedService getService(Class class1);
}
