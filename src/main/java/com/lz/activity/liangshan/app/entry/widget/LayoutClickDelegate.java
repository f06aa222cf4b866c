/*
 * Callback that PrizeRecordClickListener invokes with the tapped row layout.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.widget.LinearLayout;

public interface LayoutClickDelegate {
	public void onLayoutClick(LinearLayout layout);
}
