/*
 * Prize record screen with a title bar, a back button and two tabs for unclaimed and claimed
 * prizes, each tab with its own listener. loadData starts LoadPrizeRecordsTask with no arguments.
 * The lists and the loaded flag are package-visible fields, so the task and listeners in this
 * package can reach them.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.List;

public class PrizeRecordActivity extends BaseActivity {
	private Button backButton;
	private RelativeLayout topLayout;
	TextView prizedText, noPrizeText;
	List prizeList;
	List prizedList;
	boolean loaded = false;// 数据加载完了吗

	ScrollView scrollView;

	@Override
	protected void initView() {
		// 标题栏
		topLayout = (RelativeLayout) findViewById(R.id.prizeRecordParentTop);
		// Height is the screen height times AppConfig.titleBarRatio, truncated to int.
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance()
						.getScreenHeight() * AppConfig.titleBarRatio)));
		// 返回按钮
		backButton = (Button) findViewById(R.id.backBtn);

		noPrizeText = (TextView) findViewById(R.id.no_prize_tv);
		prizedText = (TextView) findViewById(R.id.prized_tv);

		scrollView = (ScrollView) findViewById(R.id.childScrollViewParent);
	}

	@Override
	protected void loadData() {
		// An empty Void array is passed because the task takes no parameters.
		new LoadPrizeRecordsTask(this).execute(new Void[0]);

	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(new PrizeRecordCloseListener(this));
		noPrizeText.setOnClickListener(new PrizeUnclaimedTabListener(this));
		prizedText.setOnClickListener(new PrizeClaimedTabListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the findViewById lookups in initView resolve
		// against it.
		setContentView(R.layout.prize_record);
		super.onCreate(savedInstanceState);
	}

}
