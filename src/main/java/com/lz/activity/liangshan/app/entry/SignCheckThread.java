/*
 * Runs SignChecker.check on its own thread, passing AppConfig's status partner and command,
 * DeviceInfo's device id and ServerConfig's address; WelcomeHandler starts it after a verified
 * payment result.
 */
package com.lz.activity.liangshan.app.entry;

import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.SignChecker;

class SignCheckThread extends Thread{
    final WelcomeHandler handler;

    SignCheckThread(WelcomeHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        SignChecker.check(
                AppConfig.statusPartner,
                DeviceInfo.deviceId, "",
                AppConfig.statusCommand,
                ServerConfig.address);
    }
}
