/*
 * Queued task that sends the device's hardware and usage reports, then schedules a follow-up
 * update check; it yields no result and ignores the result callback.
 */
package com.renbevel.library.service;

import com.renbevel.library.service.device.DeviceReporter;

class HeartbeatTask implements ServiceTask {

	final LzCommonService service;

	HeartbeatTask(LzCommonService service) {
		this.service = service;
	}

	@Override
	public Object execute() {
		DeviceReporter.getInstance().reportHardwareInfo(service.context);
		DeviceReporter.getInstance().reportUsageInfo(service.context);
		// 1000 * 10 is 10,000 ms; when it elapses, PollingHandler receives this message and queues
		// a PollTask.
		service.handler.sendEmptyMessageDelayed(0, 1000 * 10);
		return null;
	}

	@Override
	public void handleResult(ResultHolder result) {
		return;
	}

}
