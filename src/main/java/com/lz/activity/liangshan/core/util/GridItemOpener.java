/*
 * Grid click listener that opens PaperWeiboActivity, passing the clicked item's name and url as
 * intent extras.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.app.entry.PaperWeiboActivity;
import com.lz.activity.liangshan.core.db.bean.GridItem;

/**
 * 九宫格条目点击：以条目名称为标题、条目地址为页面，打开 PaperWeiboActivity。
 */
class GridItemOpener implements AdapterView.OnItemClickListener {

	private final Context context;

	GridItemOpener(Context context) {
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter, so the adapter must hold GridItem objects or this cast
		// throws.
		GridItem item = (GridItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, PaperWeiboActivity.class);
		intent.putExtra("weibo_title", item.name);
		intent.putExtra("weibo_url", item.url);
		context.startActivity(intent);
	}
}
