/*
 * Declares a single no-argument action that callers trigger through perform.
 */
package com.lz.activity.liangshan.app.entry.adapter;

public interface ActionCallback {
  public void perform();
}
