/*
 * Builds the "more" screen: a header sized from the screen width, a visible back button, and a
 * list of nine fixed menu entries, each paired with an arrow icon. Taps on list rows go to
 * MoreItemClickListener. That listener receives this fragment and three layouts from the inflated
 * view so it can open sub-screens inside them. The root view is cached under "more" and added to
 * the container before its children are wired.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreFragment extends CachedViewSection {
	/**
	 * Time of the last accepted tap in milliseconds. MoreItemClickListener reads and updates it to
	 * skip repeat taps within five seconds.
	 */
	long lastClickTime;
	private static MoreFragment instance = new MoreFragment();

	private MoreFragment() {
	}

	public static MoreFragment getInstance() {
		return instance;
	}

	/**
	 * Set to 1 by MoreItemClickListener before it starts the update action. Nothing in this class
	 * resets it.
	 */
	public static int clearingFlag = 0;

	/**
	 * MoreItemClickListener switches on each entry's position in this array, so reordering or
	 * inserting entries changes which action a row triggers.
	 */
	private String[] menuItems = new String[] { "收藏夹", "下载中心", "企业登录",
			"注销新浪微博账号", "注销腾讯微博账号", "清理缓存", "检查更新", "帮\t\t\t\t助",
			"关\t\t\t\t于" };

	@Override
	public void buildView() {
		View rootView = View.inflate(context, R.layout.more, null);
		FrameLayout mywendaoParentLayout = (FrameLayout)rootView.findViewById(R.id.mywendaoParent);
		viewCache.getCache().put("more", rootView);
		container.addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout parentLayout = (LinearLayout) rootView
				.findViewById(R.id.moreParent_layout);
		LinearLayout childLayout = (LinearLayout) rootView
				.findViewById(R.id.more_layout);
		RelativeLayout topLayout = (RelativeLayout) rootView
				.findViewById(R.id.more_top);
		// The header is 9.3% of the screen width. A 720 px wide screen gives 720 × 0.093 = 66.96,
		// truncated to 66 px.
		int height = (int) (ScreenInfo.getInstance().getScreenWidth() * 0.093);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				height);
		topLayout.setLayoutParams(params);

		Button backButton = (Button) rootView.findViewById(R.id.backbtn);
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new MoreBackListener(this));
		ListView mListView = (ListView) rootView.findViewById(R.id.more_lv);
		// A transparent cache colour hint keeps the list from painting a solid colour behind rows
		// while scrolling.
		mListView.setCacheColorHint(0);
		List items = new ArrayList();
		for (int i = 0; i < menuItems.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", menuItems[i]);
			// The value is an Integer resource id, which SimpleAdapter sets as the image when
			// R.id.desc is an ImageView, so every row shows the same arrow.
			map.put("desc", R.drawable.arrow);
			items.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, items,
				R.layout.more_list_item, new String[] { "name", "desc" },
				new int[] { R.id.name, R.id.desc });
		mListView.setAdapter(simpleAdapter);

		mListView.setOnItemClickListener(new MoreItemClickListener(this,
				mywendaoParentLayout, parentLayout, childLayout));
	}

}
