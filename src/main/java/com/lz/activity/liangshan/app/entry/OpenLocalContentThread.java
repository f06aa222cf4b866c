/*
 * Worker thread that opens a locally stored hot-region article. It reads the file named by
 * urls[index] and starts ContentActivity with the text, a random id, names from mimeInfo and
 * listNames, and the textHot flag.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

class OpenLocalContentThread extends Thread {
	final AllHotRegionListActivity activity;
	final int index;

	OpenLocalContentThread(AllHotRegionListActivity allhotregionlistactivity, int i) {
		super();
		activity = allhotregionlistactivity;
		index= i;
	}

	public void run() {
		File file = new File(activity.urls[index].toString());
		if (!file.exists()) {
			FileUtils.hideLoadProgress();
			// For a missing file, the thread prepares a Looper so it can show the toast, then
			// blocks in Looper.loop.
			Looper.prepare();
			Toast.makeText(activity.context, R.string.fileNotExist, 200).show();
			Looper.loop();
			return;
		}
		try {
			Intent intent;
			String s = FileUtils.readStreamToString(new FileInputStream(file));
			intent = new Intent(activity.context, ContentActivity.class);
			intent.putExtra("content", s);
			intent.putExtra("id", UUID.randomUUID().toString());
			intent.putExtra("paperName", activity.mimeInfo[1]);
			intent.putExtra("title", activity.listNames[index]);
			intent.putExtra("url", activity.mimeInfo[2]);
			// After the extras are set, the intent is also stored in the application's extra
			// field, which ContentBackListener clears, and is then started.
			intent.putExtra("textHot", "yes");
			((LauncherApplication) activity.context.getApplicationContext()).extra = intent;
			activity.context.startActivity(intent);
		} catch (FileNotFoundException filenotfoundexception) {
			filenotfoundexception.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Once the file exists, the load progress is hidden on every path, including read
			// failures.
			FileUtils.hideLoadProgress();
		}
	}
}
