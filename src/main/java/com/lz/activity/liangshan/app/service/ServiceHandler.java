/*
 * Handler that turns every message, whatever its what value, into a state-1 task queued on the
 * service, so a delayed send schedules a later update check.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
    final DefaultApplicationServiceImpl service;

    ServiceHandler(DefaultApplicationServiceImpl theService) {
        service = theService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ServiceState evt = new ServiceState();
        evt.setState(1);
        service.enqueueTask(evt);
    }
}
