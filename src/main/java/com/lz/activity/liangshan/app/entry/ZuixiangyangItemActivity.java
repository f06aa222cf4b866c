/*
 * Shows one video item. It sizes the top bar from the screen height, titles it with the video
 * string, and makes the back button visible with its listener. It collects the title, image, time
 * and content views and passes them with the intent's "id" extra to VideoDetailTask, which loads
 * the item and fills them.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.VideoDetailTask;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class ZuixiangyangItemActivity extends Activity {
	private Context context;
	private TextView titleView,timeView,contentView;
	private ImageView imageView; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.zuixiangyang_item);
		((RelativeLayout) findViewById(R.id.flashTopLayout))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenInfo.getInstance()
								.getScreenHeight() * AppConfig.topBarHeightRatio)));
		((TextView) findViewById(R.id.serviceName))
				.setText(R.string.video);
		Button flashbackbtn = (Button) findViewById(R.id.back);
		// The back button is shown explicitly here, since this layout's button may start hidden.
		flashbackbtn.setVisibility(View.VISIBLE);
		flashbackbtn.setOnClickListener(new ZuixiangyangBackListener(this));
		titleView=(TextView) findViewById(R.id.zuixiangyang_item_title);
		imageView=(ImageView) findViewById(R.id.zuixiangyang_item_img);
		timeView=(TextView) findViewById(R.id.zuixiangyang_item_time);
		contentView=(TextView) findViewById(R.id.zuixiangyang_item_content);
		// The order is context, id, title, image, time, content, and it must match how
		// VideoDetailTask reads its arguments.
		new VideoDetailTask().execute(context,getIntent().getStringExtra("id"),titleView,imageView,timeView,contentView);
	}
}
