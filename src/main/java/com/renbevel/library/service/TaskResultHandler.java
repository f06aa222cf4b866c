/*
 * Receives the ResultHolder posted by LzCommonService.runTask and passes it to its task's
 * handleResult on this handler's thread; a message without a holder is ignored.
 */
package com.renbevel.library.service;

import android.os.Handler;
import android.os.Message;

class TaskResultHandler extends Handler {

	final LzCommonService service;

	TaskResultHandler(LzCommonService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ResultHolder result = (ResultHolder) msg.obj;
		if (null != result) {
			result.getCallback().handleResult(result);
		}
	}

}
