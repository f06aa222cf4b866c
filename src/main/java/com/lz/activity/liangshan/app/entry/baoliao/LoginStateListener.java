/*
 * Callback contract notified with an untyped status value when the login status changes.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

public interface LoginStateListener
{
    public void onLoginStatusChanged(Object status);
}
