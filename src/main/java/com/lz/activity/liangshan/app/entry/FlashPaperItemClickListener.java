/*
 * Handles a tap on a flash news row. It logs the tap as action 1015 with the current paper and the
 * row's id and title, then opens the article. A row with no url is fetched through
 * ContentLoadTask; a row with a url is handed to a viewing app through ACTION_VIEW.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.FlashArticleBean;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

class FlashPaperItemClickListener implements AdapterView.OnItemClickListener {
	final FlashPaperActivity activity;

	FlashPaperItemClickListener(final FlashPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView adapterView, final View view, final int position,
			final long id) {
		final Adapter adapter = adapterView.getAdapter();
		final FlashArticleBean item = (FlashArticleBean) adapter.getItem(position);

		// A null item raises the no-data toast only while the network is up; offline, the tap does
		// nothing.
		if (item == null) {
			if (FileUtils.isNetworkAvailable(activity.context)) {
				ToastUtil.showToast(activity.context, R.string.noDatasError);
			}

		} else {
			ActionLog log = new ActionLog();
			log.setActionId("1015");
			log.setProductId(AppConfig.currentPaperId + "");
			log.setProduct(AppConfig.currentPaperName);
			log.setNewsFlashId(item.getNewsFlashId());
			log.setNewsFlash(item.getTitle());
			ActionLogger.getInstance().logAction(log);

			final String url = item.getUrl();
			// A null url and an empty url both count as no url.
			if (url == null || url.equals("")) {
				// 从网络加载信息内容
				final Object[] params = new Object[] { item.getNewsFlashId(),
						activity.getIntent().getStringExtra("paperName") };
				new ContentLoadTask(activity).execute(params);

			} else {
				// 使用浏览器浏览
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.context.startActivity(intent);
			}
		}
	}
}
