/*
 * Dialog that lists page names in a ListView filling its layout, with a second list also given to
 * the adapter. A tap goes to PageSelectItemListener, which applies the choice through the label,
 * callback and seek bar held here. The label's tag, which holds the last chosen page index, is
 * passed to the adapter.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lz.activity.liangshan.app.entry.adapter.NameDialogListAdapter;

import java.util.List;

class PageSelectDialog extends Dialog {
	final ContentDisplyer owner;
	List items;
	/**
	 * Second list for the adapter; the page button passes the displayer's magics.
	 */
	private List secondaryItems;
	TextView label;
	SeekBarCallback listener;
	SeekBar progressBar;

	public PageSelectDialog(ContentDisplyer contentdisplyer, Context context,
			List list, List list1, TextView textview,
			SeekBarCallback seekbarcallback, SeekBar seekbar) {
		super(context);
		owner = contentdisplyer;
		items = list;
		secondaryItems = list1;
		label = textview;
		listener = seekbarcallback;
		progressBar = seekbar;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		LinearLayout linearlayout = new LinearLayout(getContext());
		setContentView(linearlayout);
		ListView listview = new ListView(getContext());
		// The list gets a white background and a one-pixel black divider.
		listview.setBackgroundColor(-1);
		listview.setDivider(new ColorDrawable(0xff000000));
		listview.setDividerHeight(1);
		// -1 for both sizes is MATCH_PARENT, so the list fills the dialog.
		linearlayout.addView(listview, -1, -1);
		listview.setAdapter(new NameDialogListAdapter(getContext(), items,
				secondaryItems, label.getTag()));
		listview.setOnItemClickListener(new PageSelectItemListener(this));
		setTitle("\u8BF7\u9009\u62E9\u7248\u9762");
		setCanceledOnTouchOutside(true);
	}
}
