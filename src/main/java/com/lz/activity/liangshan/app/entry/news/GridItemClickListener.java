/*
 * Click handler for one grid cell. It opens ZuixiangyangItemActivity and passes the tapped video's
 * id as the "id" extra.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.app.entry.ZuixiangyangItemActivity;
import com.lz.activity.liangshan.core.db.bean.VideoItem;

class GridItemClickListener implements View.OnClickListener {
	final VideoGridAdapter adapter;
	/**
	 * The index is captured when the cell is bound but is read against the adapter's current list
	 * at click time, so it must still be in range.
	 */
	final int position;

	GridItemClickListener(VideoGridAdapter videoGridAdapter, int index) {
		this.adapter = videoGridAdapter;
		this.position = index;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(this.adapter.task.context,
				ZuixiangyangItemActivity.class);
		intent.putExtra("id", ((VideoItem) this.adapter.items.get(this.position)).getId());
		this.adapter.task.context.startActivity(intent);
	}
}
