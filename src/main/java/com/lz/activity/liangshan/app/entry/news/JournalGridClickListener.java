/*
 * Opens the item screen for one journal grid cell. On click it sends the id of the JournalBean at
 * the stored position and the picliangshan string as title, using the context reached through the
 * adapter's owner.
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
class JournalGridClickListener implements View.OnClickListener {
	
	final JournalGridAdapter owner;
	final int position;

	JournalGridClickListener(JournalGridAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {

		Intent mIntent = new Intent(owner.owner.context,
				XiangyangMakingItemActivity.class);
		// The index was fixed when the listener was built, and the entry is cast to JournalBean.
		mIntent.putExtra("id", ((JournalBean) owner.items.get(position)).getId());
		mIntent.putExtra("title", owner.owner.context.getString(R.string.picliangshan));
		owner.owner.context.startActivity(mIntent);

	}

}
