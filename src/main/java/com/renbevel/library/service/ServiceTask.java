/*
 * execute runs on the service worker thread; handleResult runs through TaskResultHandler.
 */
package com.renbevel.library.service;

public interface ServiceTask {

	Object execute();

	void handleResult(ResultHolder result);

}
