/*
 * Opens AdvertisementDetailActivity for a tapped row of the store's advertisement list, passing
 * the item as a Parcelable with source 1.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ListItemClickListener
		implements
		AdapterView.OnItemClickListener {
	final LoadStoreDetailTask owner;
	final List items;

	ListItemClickListener(LoadStoreDetailTask owner,
			List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: the first data row arrives as position 1 and maps to items.get(0).
		Bundle bundle = new Bundle();

		// 列表有头部视图，位置需要减一
		bundle.putParcelable("AdvertisementItem",
				(Parcelable) items
						.get(position - 1));
		bundle.putInt("source", 1);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(owner.activity,
				AdvertisementDetailActivity.class);
		owner.activity.startActivity(intent);
	}
}
