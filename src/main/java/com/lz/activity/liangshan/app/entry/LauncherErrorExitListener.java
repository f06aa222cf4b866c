/*
 * Button handler for the module-manager error dialog: finishes the boot task's activity, then ends
 * the process with status 0.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;

class LauncherErrorExitListener implements DialogInterface.OnClickListener {

    final BootTask bootTask;

    LauncherErrorExitListener (BootTask bootTask) {
        this.bootTask = bootTask;
    }

    public void onClick(DialogInterface dialog, int which) {

        bootTask.activity.finish();

        System.exit(0);
    }
}
