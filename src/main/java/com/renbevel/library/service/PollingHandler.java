/*
 * Handler that reacts to any message, whatever its what or payload, by queuing a PollTask under
 * request code 1; HeartbeatTask posts to it with a ten-second delay.
 */
package com.renbevel.library.service;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息后加入一次更新检测任务
 */
class PollingHandler extends Handler {

	final LzCommonService service;

	PollingHandler(LzCommonService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 检查自动更新
		ResultHolder result = new ResultHolder();
		result.setRequestCode(1);
		result.setCallback(new PollTask(this));
		LzCommonService.enqueueTask(result);
	}

}
