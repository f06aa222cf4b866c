/*
 * Opens PrizeRecordDetailActivity for a tapped row of the list built by LoadPrizeRecordsTask. The
 * row's Prize is read from the layout's tag and put into the intent as the "PrizeItem" parcelable
 * extra.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.app.entry.widget.LayoutClickDelegate;
import com.lz.activity.liangshan.app.service.Prize;

class PrizeRecordItemListener implements LayoutClickDelegate {
	final LoadPrizeRecordsTask owner;
	
	PrizeRecordItemListener(LoadPrizeRecordsTask owner) {
		this.owner = owner;
	}

	@Override
	public void onLayoutClick(LinearLayout item) {
		Bundle bd = new Bundle();
		bd.putParcelable("PrizeItem", (Prize) item.getTag());
		Intent intent = new Intent();
		intent.putExtras(bd);
		intent.setClass(owner.activity, PrizeRecordDetailActivity.class);
		owner.activity.startActivity(intent);
	}

}
