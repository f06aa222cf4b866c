/*
 * Exposes a Handler from whatever implements it, through getHandler().
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.os.Handler;

public interface HandlerProvider {
	Handler getHandler();
}
