/*
 * Switches PrizeRecordActivity back to the unclaimed tab by restyling both tab labels and
 * replacing the scroll view's list with one built from activity.prizeList.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Color;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.PrizeRecordListView;

class PrizeUnclaimedTabListener implements View.OnClickListener {
	final PrizeRecordActivity activity;
	
	PrizeUnclaimedTabListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A true activity.loaded means the claimed list is showing. Only then is it replaced and
		// the flag cleared, so taps while this tab is active are ignored.
		if (activity.loaded) {
			activity.noPrizeText.setBackgroundResource(R.drawable.searchtab1);
			activity.prizedText.setBackgroundResource(R.drawable.searchtab2);
			activity.noPrizeText.setTextColor(Color.BLACK);
			activity.prizedText.setTextColor(Color.rgb(194, 194, 194));
			activity.loaded = false;
			PrizeRecordListView prizeListView = new PrizeRecordListView(activity.context,
					activity.prizeList);
			prizeListView.setPrizeRecordListViewDelegate(new PrizeUnclaimedItemListener(this));

			if (activity.scrollView.getChildCount() != 0) {
				activity.scrollView.removeAllViews();
			}

			activity.scrollView.addView(prizeListView);
		}
	}

}
