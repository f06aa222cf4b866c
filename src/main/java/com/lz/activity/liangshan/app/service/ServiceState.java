/*
 * Holds an integer state, starting at 0, which is read and replaced through the getter and setter.
 */
package com.lz.activity.liangshan.app.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceState {
    private int state = 0;
    private Map values = new HashMap();

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
