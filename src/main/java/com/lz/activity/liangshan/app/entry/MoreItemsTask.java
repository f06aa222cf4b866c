/*
 * Fetches the next batch of flash items for the pull-to-refresh list and appends them. loadMore
 * builds the ResourceListLoader arguments in a fixed order from the last id and the activity's
 * page and pageSize. showMore ends the refresh, then either adds the items to the existing
 * FlashAdapter or installs a new one.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.loader.ResourceListLoader;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MoreItemsTask extends AsyncTask<Object, String, Map> {
	final FlashPaperActivity activity;

	private String lastId;

	MoreItemsTask(final FlashPaperActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 加载更多。
	 * 
	 * @param params
	 *            按顺序包括：最后一个图文id。
	 * @return 内容列表。
	 */
	protected Map loadMore(final Object... params) {
		// 调用ResourceListLoader进行加载
		lastId = (String) params[0];
		// Argument order: last id, an empty string, page, then page size, all as Strings.
		final List args = new ArrayList();
		args.add(lastId);
		args.add("");
		args.add(activity.page + "");
		args.add(activity.pageSize + "");
		return (Map) ResourceListLoader.getInstance().load(activity.context, args);
	}

	/**
	 * 展示加载结果。
	 * 
	 * @param result
	 *            结果。
	 */
	protected void showMore(final Map result) {
		super.onPostExecute(result);

		activity.pullListView.onRefreshComplete();

		// An empty answer reads as the end of the list when the device is online, and as a missing
		// connection when it is offline.
		if (result == null || result.size() == 0) {
			if (FileUtils.isNetworkAvailable(activity.context)) {
				ToastUtil.showToast(activity.context, "已无更多内容");
			} else {
				ToastUtil.showToast(activity.context, R.string.nonet);
			}

		} else {
			final List newsList = (List) result.get("items");
			if (newsList == null || newsList.size() == 0) {
				if (FileUtils.isNetworkAvailable(activity.context)) {
					ToastUtil.showToast(activity.context, "已无更多内容");
				} else {
					ToastUtil.showToast(activity.context, R.string.nonet);
				}

			} else {
				// page advances by the number of items received, not by one: a page of 20 plus 10
				// new items gives 30.
				activity.page += newsList.size();
				// The list has a header row, so its adapter wraps the flash adapter.
				final FlashPaperActivity.FlashAdapter adapter = activity.listView.getAdapter() == null ? null
						: (FlashPaperActivity.FlashAdapter) ((HeaderViewListAdapter) activity.listView.getAdapter()).getWrappedAdapter();
				if (adapter != null) {
					adapter.addItems(newsList);
				} else {
					// When no adapter is set yet, a new FlashAdapter is installed holding only
					// this batch.
					activity.listView.setAdapter(new FlashPaperActivity.FlashAdapter(activity, newsList));
				}
			}
		}
	}

	protected Map doInBackground(Object[] params) {
		return loadMore(params);
	}

	protected void onPostExecute(Map result) {
		showMore(result);
	}
}
