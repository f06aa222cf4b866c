/*
 * Display callback that releases the web view and then either finishes the activity or, when
 * hasValidWidth is false, relaunches the boot activity before finishing.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lz.activity.liangshan.app.entry.widget.DisplayListener;

class RestartOrExitCallback implements DisplayListener {

    final DisplayActivity activity;

    RestartOrExitCallback (DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Context context) {

        // Released first, before either branch runs.
        activity.contentDisplayer.releaseWebView();

        if (activity.hasValidWidth) {

            activity.finish();

        } else {

            // Builds a launcher intent for the package's .app.entry.BootActivity so startup runs
            // again; for package p the component becomes p.app.entry.BootActivity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(activity.getPackageName(),
                    activity.getPackageName() + ".app.entry.BootActivity");
            intent.setComponent(cn);
            activity.startActivity(intent);
            activity.finish();

        }
    }
}
