/*
 * Opens the item screen for one news grid cell. On click it sends the id of the JournalBean at the
 * stored position, the picnews string as title and a type of 2, using the context of the adapter's
 * task.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.XiangyangMakingItemActivity;
import com.lz.activity.liangshan.core.db.bean.JournalBean;

/**
 * 期刊点击事件监听器
 */
class NewsGridClickListener implements View.OnClickListener {
	final NewsGridAdapter adapter;
	final int position;

	NewsGridClickListener(NewsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {

		Intent mIntent = new Intent(adapter.task.context,
				XiangyangMakingItemActivity.class);
		// The index was fixed when the listener was built, and the entry is cast to JournalBean.
		mIntent.putExtra("id", ((JournalBean) adapter.items.get(position)).getId());
		mIntent.putExtra("title", adapter.task.context.getString(R.string.picnews));
		mIntent.putExtra("type", 2);
		adapter.task.context.startActivity(mIntent);

	}

}
