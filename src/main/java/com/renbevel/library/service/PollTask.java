/*
 * Update check queued by PollingHandler; unlike UpdateCheckTask it discards the return value of
 * checkUpdate, so no dialog or toast follows.
 */
package com.renbevel.library.service;

import com.renbevel.library.service.device.UpdateManager;

class PollTask implements ServiceTask {

	final PollingHandler handler;

	PollTask(PollingHandler handler) {
		this.handler = handler;
	}

	@Override
	public Object execute() {
		UpdateManager.getInstance().checkUpdate(handler.service.context, null);
		return null;
	}

	@Override
	public void handleResult(ResultHolder result) {
		return;
	}

}
