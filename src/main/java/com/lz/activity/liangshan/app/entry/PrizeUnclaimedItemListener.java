/*
 * Opens PrizeRecordDetailActivity for a tapped row in the unclaimed-prize list. The row's Prize is
 * taken from the layout's tag and passed as the "PrizeItem" parcelable extra, so each row's tag
 * must hold a Prize.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.app.entry.widget.LayoutClickDelegate;
import com.lz.activity.liangshan.app.service.Prize;

class PrizeUnclaimedItemListener implements LayoutClickDelegate {
	final PrizeUnclaimedTabListener owner;
	
	PrizeUnclaimedItemListener(PrizeUnclaimedTabListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLayoutClick(LinearLayout layout) {
		Bundle bd = new Bundle();
		bd.putParcelable("PrizeItem", (Prize) layout.getTag());
		Intent intent = new Intent();
		intent.putExtras(bd);
		intent.setClass(owner.activity, PrizeRecordDetailActivity.class);
		owner.activity.startActivity(intent);
	}

}
