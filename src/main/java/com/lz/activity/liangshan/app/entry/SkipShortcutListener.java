/*
 * No-answer of the shortcut question. It starts BootTask without adding a shortcut, passing
 * context, preferences, the module_manager system property, true and null, the same arguments
 * DesktopShortcutListener uses.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;

import com.lz.activity.liangshan.app.entry.news.BootTask;

class SkipShortcutListener implements DialogInterface.OnClickListener {

	final BootConfirmListener parent;
	SkipShortcutListener(BootConfirmListener bootconfirmlistener) {
		super();
		parent = bootconfirmlistener;
	}

	public void onClick(DialogInterface dialoginterface, int j) {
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
