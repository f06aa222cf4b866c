/*
 * Builds a two-tab picture screen on a themed TabHost. The first tab's grid is filled by
 * JournalGridTask and the second's by JournalLoadTask, each task given the context and that tab's
 * grid container. TabChangeListener restyles the tabs and calls showPicTab or showNewsTab. Those
 * methods re-add the root view to the container, cache it under "search" and start the matching
 * task. currentTab records the open tab, so onShow reloads that tab's grid when the section is
 * shown again.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.news.JournalGridTask;
import com.lz.activity.liangshan.app.entry.news.JournalLoadTask;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class SearchFragment extends CachedViewSection {
	private static SearchFragment instance = new SearchFragment();

	private SearchFragment() {
	}

	public static SearchFragment getInstance() {
		return instance;
	}

	private View rootView = null;
	private RelativeLayout topToolbar;
	private TextView titleView;

	ViewGroup newsGridContainer;
	ViewGroup picGridContainer;

	Button picTab;
	Button newsTab;
	private TabHost tabHost;
	/**
	 * 0 for the picture tab and 1 for the news tab. TabChangeListener sets it.
	 */
	int currentTab = 0;

	@Override
	protected void onShow() {
		super.onShow();
		// currentTab becomes 1 only after showNewsTab has run, and showNewsTab sets
		// newsGridContainer. So whenever the else branch runs, that container has been set.
		if (0 == currentTab) {
			new JournalGridTask().execute(new Object[] { context, picGridContainer, null, null });
		} else {
			new JournalLoadTask().execute(new Object[] { context, newsGridContainer, null, null });
		}
	}

	@Override
	public void buildView() {
		// The wrapped context replaces the field, so every later inflate and task in this class
		// uses the StyledIndicators theme.
		context = new ContextThemeWrapper(context, R.style.StyledIndicators);
		rootView = View.inflate(context, R.layout.xiangyang_weibo_tabs, null);
		tabHost = (TabHost) rootView.findViewById(R.id.mytabhost);
		// A TabHost taken from an inflated layout must have setup called before any tab is added.
		tabHost.setup();
		topToolbar = (RelativeLayout) rootView.findViewById(R.id.top_toolbar);
		titleView = (TextView) topToolbar.findViewById(R.id.serviceName);
		titleView.setText("图片");
		topToolbar.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (ScreenInfo.getInstance().getScreenWidth() * AppConfig.topBarRatio)));
		picTab = (Button) LayoutInflater.from(context).inflate(R.layout.video_button, null);
		picTab.setText(R.string.picliangshan);
		tabHost.addTab(tabHost.newTabSpec("tabs1").setIndicator(picTab)
				.setContent(R.id.zuixiangyang_main_grid_view));
		newsTab = (Button) LayoutInflater.from(context).inflate(R.layout.video_button, null);
		// The tab that is not selected is drawn with ls_pic_bar_on and black text, matching the
		// styling TabChangeListener applies.
		newsTab.setBackgroundResource(R.drawable.ls_pic_bar_on);
		newsTab.setText(R.string.picnews);
		newsTab.setTextColor(Color.BLACK);
		tabHost.addTab(tabHost.newTabSpec("tabs2").setIndicator(newsTab)
				.setContent(R.id.zuixiangyang_main_grid_viewnews));
		// The change listener is attached only afterwards, so this selection does not reach
		// TabChangeListener. For that reason showPicTab is called directly to load the first tab.
		tabHost.setCurrentTab(0);
		picTab.setBackgroundResource(R.drawable.ls_pic_bar);
		showPicTab();
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		// tab indicators take the same height as the top bar
		TabWidget tabWidget = tabHost.getTabWidget();
		int childCount = tabWidget.getChildCount();
		// The loop runs after both tabs are added, so it resizes both indicators.
		for (int i = 0; i < childCount; i++) {
			tabWidget.getChildTabViewAt(i).getLayoutParams().height = (int) (ScreenInfo
					.getInstance().getScreenWidth() * AppConfig.topBarRatio);
		}
	}

	/**
	 * Called on every switch to tab 0, so each switch places the view again and reloads the
	 * picture grid.
	 */
	void showPicTab(){
		picGridContainer = (ViewGroup) rootView.findViewById(R.id.zuixiangyang_main_grid_view);
		viewCache.getCache().put("search", rootView);
		// The container is emptied first because addView throws when rootView is already a child
		// of it.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		container.addView(rootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		new JournalGridTask().execute(new Object[] { context, picGridContainer, null, null });
	}
	
	/**
	 * Follows the same steps as showPicTab for the news grid. Here the view is cached after it is
	 * added rather than before.
	 */
	void showNewsTab(){
		newsGridContainer = (ViewGroup) rootView.findViewById(R.id.zuixiangyang_main_grid_viewnews);
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		container.addView(rootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		viewCache.getCache().put("search", rootView);
		new JournalLoadTask().execute(new Object[] { context, newsGridContainer, null, null });
	}
}
