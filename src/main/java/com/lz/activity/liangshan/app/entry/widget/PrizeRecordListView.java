/*
 * Builds a vertical list of prize records in code: a header row, then one row per prize. Every row
 * is inflated from the same item layout and filled into its name, code and date text views. The
 * header takes 8% of the screen height and each prize row 10%, so on a 1280-pixel screen that is
 * (int)102.4 = 102 and 128 pixels. Each prize row gets a click listener built with this view,
 * which holds the delegate set through the setter.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.Prize;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.List;

public class PrizeRecordListView extends LinearLayout {

	private Context context;
	private List prizes;

	LayoutClickDelegate delegate;

	/**
	 * The XML route sets no list and builds no rows.
	 */
	public PrizeRecordListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rows are built once, here; the list is not read again afterwards.
	 */
	public PrizeRecordListView(Context context, List prizes) {
		super(context);
		this.context = context;
		this.prizes = prizes;
		populateList();
	}

	private void populateList() {
		// A null or empty list leaves the layout empty, without even a header.
		if (prizes == null || prizes.size() == 0){
			return ;
		}
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setOrientation(VERTICAL);
		
		LinearLayout header = (LinearLayout) View.inflate(context,
				R.layout.prize_record_item, null);
		header.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, (int)(0.08 * ScreenInfo.getInstance().getScreenHeight()))); // 8%
		TextView name = (TextView) header.findViewById(R.id.prize_name);
		TextView cdkey = (TextView) header.findViewById(R.id.prize_cdkey);
		TextView date = (TextView) header.findViewById(R.id.prize_date);
		name.setText("商品名称");
		cdkey.setText("兑换码");
		date.setText("获奖日期");

		TextView divid = new TextView(getContext());
		divid.setBackgroundColor(Color.rgb(196, 196, 196));
		// A 2-pixel gray view is appended as the header's last child to act as a divider; each
		// prize row gets the same.
		header.addView(divid, ViewGroup.LayoutParams.FILL_PARENT, 2);

		addView(header);
			
		for (int i = 0; i < prizes.size(); i++) {
			Prize item = (Prize) prizes.get(i);
			LinearLayout view = (LinearLayout) View.inflate(context,
					R.layout.prize_record_item, null);
			
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					(int)(0.10 * ScreenInfo.getInstance().getScreenHeight()))); // 10%
	
			TextView divid2 = new TextView(getContext());
			divid2.setBackgroundColor(Color.rgb(196, 196, 196));
			view.addView(divid2, ViewGroup.LayoutParams.FILL_PARENT, 2);

			// Rows at even indexes, counting from 0, get a light cyan background, so the rows
			// alternate in color.
			if (i % 2 == 0) {
				view.setBackgroundColor(Color.rgb(224, 255, 255));
			}

			TextView prize_name = (TextView) view
					.findViewById(R.id.prize_name);
			TextView prize_cdkey = (TextView) view
					.findViewById(R.id.prize_cdkey);
			TextView prize_date = (TextView) view
					.findViewById(R.id.prize_date);

			prize_name.setText(item.name);
			prize_cdkey.setText(item.cdkey);
			prize_date.setText(item.date);
			
			// The Prize is stored as the row's tag, so code holding the row can read it back.
			view.setTag(item);
			view.setOnClickListener(new PrizeRecordClickListener(this,view));
			addView(view);
		}
	}

	 /**
	  * The delegate is only stored. Because the row listeners are given this view, setting it
	  * after the rows exist still takes effect for them.
	  */
	 public void setPrizeRecordListViewDelegate(LayoutClickDelegate delegate) {
	 this.delegate = delegate;
	 }
}
