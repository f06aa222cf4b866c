/*
 * Shows one journal item. It sizes the top bar and colours it black, wires the back button, and
 * collects the title, time and content text views and the view pager. It then passes them with the
 * intent's "id" extra to JournalDetailTask, which loads the item and fills these views.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.JournalDetailTask;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class XiangyangMakingItemActivity extends Activity {
    ViewPager viewPager;
	private Context context;
	private TextView titleView,timeView,contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The top bar height is a fixed share of the screen height, taken from
		// AppConfig.topBarHeightRatio.
		setContentView(R.layout.xiangyang_making_item);
		((RelativeLayout) findViewById(R.id.flashTopLayout))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenInfo
								.getInstance().getScreenHeight() * AppConfig.topBarHeightRatio)));
		((RelativeLayout) findViewById(R.id.flashTopLayout))
        .setBackgroundColor(Color.BLACK);
		Button flashbackbtn = (Button) findViewById(R.id.flashBackbtn);
		// The back listener is built with this activity.
		flashbackbtn.setOnClickListener(new XiangyangMakingItemBackListener(this));
		titleView=(TextView) findViewById(R.id.zuixiangyang_item_title);
		timeView=(TextView) findViewById(R.id.zuixiangyang_item_time);
		contentView=(TextView) findViewById(R.id.zuixiangyang_item_content);
		viewPager = (ViewPager) findViewById(R.id.makingviewpager);
		// The argument order is title, content, time, then pager, unlike the video screen, and it
		// must match how JournalDetailTask reads them.
		new JournalDetailTask().execute(this,getIntent().getStringExtra("id"),titleView,contentView,timeView,viewPager);
	}
}
