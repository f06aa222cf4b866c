/*
 * Shows short toasts through one static shared Toast. Any previous toast is cancelled before the
 * next is shown, so messages replace each other instead of queueing.
 */
package com.renbevel.library.core.location;

import android.content.Context;
import android.widget.Toast;

/**
 * <br>功能简述: toast工具类
 * <br>功能详细描述:
 */
public class ToastUtils extends Toast {

	/** 新开当前toast */
	private static Toast currentToast = null;

	/**
	 * 显示toast
	 * @param context
	 * @param stringId txt id
	 */
	public static void showToast(Context context, int stringId) {
		// A null context is silently ignored.
		if (context == null)
			return;

		if (currentToast == null) {
			currentToast = makeText(context, stringId, Toast.LENGTH_SHORT);
		} else {
			// The previous toast is cancelled so that it disappears immediately instead of running
			// out its display time.
			currentToast.cancel();
			currentToast = makeText(context, stringId, Toast.LENGTH_SHORT);
		}

		currentToast.show();
	}

	/**
	 * 显示toast
	 * @param context
	 * @param text 文字内容
	 */
	public static void showToast(Context context, String text) {
		if (context == null)
			return;

		if (currentToast == null) {
			currentToast = makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			currentToast.cancel();
			currentToast = makeText(context, text, Toast.LENGTH_SHORT);
		}

		currentToast.show();
	}

	protected ToastUtils() {
		super(null);
	}

}
