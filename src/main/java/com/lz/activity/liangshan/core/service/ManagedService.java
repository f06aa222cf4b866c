/*
 * Contract for registered services: start2 runs once the service is added, and getName identifies
 * it.
 */
package com.lz.activity.liangshan.core.service;

public interface ManagedService {

	/**
	 * Called right after the service is added; throwing removes it again and stops further
	 * registration.
	 */
	public abstract void start2();

	public abstract String getName();

}
