/*
 * Callback invoked with a Context; the content share button calls it with the displayer's context.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;

public interface DisplayListener { 
  public abstract void handle(Context context);
}
