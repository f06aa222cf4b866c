/*
 * Opens a single linked content item on a background thread that AssociateContentTask starts once
 * it has found exactly one item. The thread reads that item's local file into a string and starts
 * ContentActivity with the text, title, paper name and url as extras. It also stores the same
 * Intent on the LauncherApplication. If the file is missing, it hides the progress indicator and
 * shows a toast instead. Because a plain Thread has no Looper, it prepares one first.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the task that created it and reads contentItems, context, paperName and url from it, so it
 * must only be started after that task's doInBackground has filled those fields.
 */
class AssociateContentOpenThread extends Thread{
    final AssociateContentTask task;
    AssociateContentOpenThread(AssociateContentTask t){
     super();
     task=t;
    }
    public void run() {
        // Only the first entry of contentItems is used, and its "url" value is a local file path
        // written by AssociateContentTask, not a web address.
        File f = new File(((String)((Map)task.contentItems.get(0)).get("url")).toString());
        if (!f.exists()) {
            FileUtils.hideLoadProgress();
            // Toast needs a Looper on the calling thread, so one is prepared here and loop then
            // keeps this thread processing its message queue so the toast can be shown.
            Looper.prepare();
            Toast.makeText(task.context, R.string.fileNotExist, 200)
            .show();
            Looper.loop();
            return;
        }
        String fileContent = "";
        try {
            // The whole file is read into memory as one string and passed in the Intent as
            // "content".
            fileContent = FileUtils.readStreamToString(new FileInputStream(f));
            Intent newintent = new Intent(task.context, ContentActivity.class);
            newintent.putExtra("content", fileContent);
            // A new random UUID is generated on every open, so the "id" extra differs even when
            // the same file is opened twice.
            newintent.putExtra("id", UUID.randomUUID().toString());
            newintent.putExtra("paperName", task.paperName);
            newintent.putExtra("title", ((String)((Map)task.contentItems.get(0)).get("name")).toString());
            newintent.putExtra("url", task.url);
            newintent.putExtra("textHot", "yes");
            ((LauncherApplication)task.context.getApplicationContext()).extra = newintent;
            task.context.startActivity(newintent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block hides the progress indicator after a successful start and after
            // read errors; the missing-file path hides it separately before returning.
            FileUtils.hideLoadProgress();
        }
    }
}
