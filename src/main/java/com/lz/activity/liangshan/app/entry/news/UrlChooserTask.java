package com.lz.activity.liangshan.app.entry.news;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

public class UrlChooserTask extends AsyncTask {
	Context context;
	private String urlSource;// ;分隔
	String title;
	@Override
	protected Object doInBackground(Object[] urls) {
		
		return this.parseUrls(urls);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showChooser((String[])result);
	}

	protected String[] parseUrls(Object[] params) {
		this.context = (Context) params[0];
		this.urlSource = params[1].toString();
		this.title = params[2].toString();
		String[] source = urlSource.split(";");
		for (int i = 0; i < source.length; i++) {
			String url = source[i];
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
				source[i] = url;
			}
		}
		return source;

	}

	protected void showChooser(final String[] source) {
		super.onPostExecute(source);
		FileUtils.hideLoadProgress();
		if (source == null || source.length == 0) {

			return;
		}
		// The same array backs the items and the listener, so the clicked index picks the URL
		// shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(
				R.string.pleaseSelect).setItems(source,
				new UrlClickListener(this,source));
		builder.create().show();
	}
}
