/*
 * Positive-button handler of the boot dialog. It records acceptance in preferences, then asks
 * whether to put a shortcut on the desktop. It passes itself to both answer handlers so they can
 * reach the activity.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

class BootConfirmListener implements DialogInterface.OnClickListener{
	final BootActivity activity;
	
	BootConfirmListener(BootActivity bootactivity) {
		super();
		activity = bootactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// commit writes synchronously, so "accept" is stored before the follow-up dialog appears.
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putString("accept", "yes");
		editor.commit();
		FileUtils.showDialogWithTexts(activity.context, "提示", "生成快捷方式到桌面？", new int[] { R.string.sure,
				R.string.cancel }, new DialogInterface.OnClickListener[] {
				new DesktopShortcutListener(this),
				new SkipShortcutListener(this) });
	}
}
