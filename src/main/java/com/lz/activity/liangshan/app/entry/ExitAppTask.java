/*
 * Closes the welcome screen in three steps. onPreExecute shows an exiting dialog. doInBackground
 * saves the current position as the user habit. onPostExecute dismisses the dialog, sends message
 * 4, cancels notification 0, empties the container cache, broadcasts a cache-clear action and
 * finishes the activity.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

class ExitAppTask extends AsyncTask {
    private ProgressDialog dialog;
    private Integer lock;
    final WelcomeActivity activity;

    ExitAppTask(WelcomeActivity welcomeactivity) {
        super();
        lock = Integer.valueOf(0);
        activity = welcomeactivity;
    }

    protected Object doInBackground(Object aobj[]) {
        // Preferences are reopened under the name held in the app_preference system property and
        // stored back on the activity.
        activity.preferences = activity.context.getSharedPreferences(System.getProperty("app_preference"), 0);
        SharedPreferences.Editor editor = activity.preferences.edit();
        int i = activity.currentPosition;
        String userhabit = "";
        // positions 5, 6 and 7 are stored as "0"
        if (i == 5 || i == 6 || i == 7) {
            userhabit = "0";
        } else {
            // Any other position is stored as its decimal text; position 3, for example, becomes
            // "3".
            userhabit = "" + activity.currentPosition;
        }
        editor.putString("userhabit", userhabit);
        editor.commit();
        return null;
    }

    protected void onPostExecute(Object obj) {

        super.onPostExecute(obj);
        synchronized (lock) {
            dialog.dismiss();
            Message msg = activity.handler.obtainMessage();
            msg.what = 4;
            activity.handler.sendMessage(msg);
            Logger.logInfo("exit wendao");
            ((NotificationManager) activity.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
            if (activity.containerManager != null) {
                Log.e("welcome", "" + activity.containerManager.getCache().size());
                // The cache size is logged before and after clearing.
                activity.containerManager.getCache().clear();
                Log.e("welcome", "" + activity.containerManager.getCache().size());
            }
            // The broadcast goes out only after the in-memory cache is cleared, and finishing the
            // activity is the last step.
            Intent intent = new Intent("com.lz.activity.liangshan.CLEAR_CACHE");
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        try {
            dialog = FileUtils.showProgressDialog(activity.context, R.string.tip, R.string.exiting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
