/*
 * Loads one article's content in the background and opens ContentActivity with it. doInBackground
 * hands the parameters to loadContent, which shows the load progress, keeps the id and paper name,
 * and asks ProductListLoader for a map. onPostExecute passes that map to showContent, which hides
 * the progress and builds the intent from the map's entries.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.AsyncTask;

import com.lz.activity.liangshan.app.service.loader.ProductListLoader;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻内容加载任务器
 * 
 */
class ContentLoadTask extends AsyncTask<Object, String, Map> {
	final FlashPaperActivity activity;
	private String paperId;
	private String paperName;

	ContentLoadTask(final FlashPaperActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 加载图文新闻内容。
	 * 
	 * @param params
	 *            参数。
	 * @return 内容。
	 */
	protected Map loadContent(final Object... params) {
		// 显示加载对话框
		FileUtils.showLoadProgress();

		// params must hold the id at index 0 and the paper name at index 1, both as Strings.
		paperId = (String) params[0];
		paperName = (String) params[1];

		final List args = new ArrayList();
		args.add(paperId);
		return (Map) ProductListLoader.getInstance().load(activity.context, args);
	}

	/**
	 * 展示加载结果。
	 * 
	 * @param newsContent
	 *            结果。
	 */
	protected void showContent(final Map newsContent) {
		super.onPostExecute(newsContent);

		// 关闭加载对话框
		FileUtils.hideLoadProgress();

		// A null or empty map ends here, after the progress is hidden, and no screen is opened.
		if (newsContent == null || newsContent.size() == 0) {
			return;
		}

		Intent intent = new Intent(activity.context, ContentActivity.class);
		intent.putExtra("content", newsContent.get("contents").toString());
		intent.putExtra("paperName", this.paperName);
		intent.putExtra("title", newsContent.get("title").toString());
		intent.putExtra("imageUrl", newsContent.get("image").toString());
		intent.putExtra("type", "news");
		// Only the first eleven characters of date are kept, both for this extra and for the
		// current volume.
		intent.putExtra("volumel", newsContent.get("date").toString().substring(0, 11));
		AppConfig.currentVolume = newsContent.get("date").toString().substring(0, 11);
		((LauncherApplication) activity.context.getApplicationContext()).extra = intent;
		activity.context.startActivity(intent);
	}

	protected Map doInBackground(Object[] params) {
		return loadContent(params);
	}

	protected void onPostExecute(Map result) {
		showContent(result);
	}
}
