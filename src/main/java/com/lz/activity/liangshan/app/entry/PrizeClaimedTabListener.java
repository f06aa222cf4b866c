/*
 * Switches PrizeRecordActivity to the claimed tab by restyling both tab labels and replacing the
 * scroll view's list with one built from activity.prizedList.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Color;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.PrizeRecordListView;

class PrizeClaimedTabListener implements View.OnClickListener {
	final PrizeRecordActivity activity;

	PrizeClaimedTabListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A false activity.loaded means the other list is showing. The switch happens only then,
		// so repeated taps on this tab do nothing.
		if (!activity.loaded) {
			activity.prizedText.setBackgroundResource(R.drawable.history2);
			activity.noPrizeText.setBackgroundResource(R.drawable.history1);
			activity.prizedText.setTextColor(Color.BLACK);
			activity.noPrizeText.setTextColor(Color.rgb(194, 194, 194));
			activity.loaded = true;
			PrizeRecordListView prizeListView = new PrizeRecordListView(activity.context,
					activity.prizedList);
			prizeListView.setPrizeRecordListViewDelegate(new PrizeClaimedItemListener(this));

			if (activity.scrollView.getChildCount() != 0) {
				activity.scrollView.removeAllViews();
			}

			activity.scrollView.addView(prizeListView);
		}
	}
}
