/*
 * Yes-answer of the shortcut question. It adds the desktop shortcut, then starts BootTask with
 * context, preferences, the module_manager system property, true and null. SkipShortcutListener
 * passes the same arguments.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;

import com.lz.activity.liangshan.app.entry.news.BootTask;
import com.lz.activity.liangshan.core.util.FileUtils;

class DesktopShortcutListener implements DialogInterface.OnClickListener {

	final BootConfirmListener parent;
	
	DesktopShortcutListener(BootConfirmListener bootconfirmlistener) {
		super();
		parent=bootconfirmlistener;
	}
	
	public void onClick(DialogInterface dialoginterface, int j) {
		FileUtils.addDesktopShortcut(parent.activity.context);
		String s = System.getProperty("module_manager");
		Object aobj[] = new Object[5];
		aobj[0] = parent.activity.context;
		aobj[1] = parent.activity.preferences;
		aobj[2] = s;
		aobj[3] = Boolean.valueOf(true);
		aobj[4] = null;
		(new BootTask()).execute(aobj);
	}

}
