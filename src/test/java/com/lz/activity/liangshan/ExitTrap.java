package com.lz.activity.liangshan;

import android.os.Looper;

import java.security.Permission;
import java.util.concurrent.locks.LockSupport;

/**
 * The host's part for System.exit under test (installed once by AppStart.startServer): an exit the
 * app calls ends the app, not the test JVM. On the main thread it stops the running code with
 * {@link Called}; any other thread of the app stops there for good. The test runner's own exit
 * passes. Every other permission is granted.
 */
public class ExitTrap extends SecurityManager {

    /** The status of the app's last System.exit call, null before one. */
    public static volatile Integer status;

    public static class Called extends SecurityException {
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int s) {
        // The runner's own exit is known by a surefire frame anywhere on the calling stack; it
        // returns here and the JVM ends.
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            if (e.getClassName().startsWith("org.apache.maven.surefire.")) {
                return;
            }
        }
        // Set before throwing or parking, so the test can read the status either way.
        status = s;
        if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            throw new Called();
        }
        for (;;) {
            LockSupport.park();
        }
    }
}
