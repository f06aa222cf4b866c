/*
 * Hosts the news channel tabs: a ViewPager filled by ChannelPagerAdapter under a TabPageIndicator,
 * with left and right header images wired to click listeners. Channel titles are loaded again by
 * ChannelTitleLoadTask on each resume. A connectivity receiver is registered in onResume and
 * unregistered in onPause, so it listens only while the fragment is resumed. The listener,
 * controller and task helpers each receive this fragment and share its package-private fields,
 * such as adapter, tabIndicator and titles.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.renbevel.library.core.view.viewpagerindicator.TabPageIndicator;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;

public class NewsMainFragment extends Fragment{

	private ViewPager pager;
	private View rootView;
	ChannelPagerAdapter adapter;
	TabPageIndicator tabIndicator;
	ArrayList titles = null;
	

	
	ImageView leftImage;
	ImageView rightImage;
	ChannelPopupController popupController = new ChannelPopupController(this);
	

	private int selectedIndex = 0;
	private FrameLayout indicatorLayout = null;
	private BroadcastReceiver connectivityReceiver = new MainDataReceiver(this);
	DataService dataService = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {

		ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
		LayoutInflater localLayoutInflater = layoutInflater.cloneInContext(localContextThemeWrapper);

		rootView = localLayoutInflater.inflate(R.layout.newsmain_fragment, viewGroup, false);

		leftImage = (ImageView) rootView.findViewById(R.id.imageleft);
		rightImage = (ImageView) rootView.findViewById(R.id.imageright);
		
		indicatorLayout = (FrameLayout) rootView.findViewById(R.id.tabpageIndictorLayout);
		adapter = new ChannelPagerAdapter(this,
				getActivity().getSupportFragmentManager());

		pager = (ViewPager) rootView.findViewById(R.id.pager);
		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);



		tabIndicator.setOnTouchListener(new GalleryTouchListener(this));
		tabIndicator.setScrollStateListener(new PageIndicatorVisibilityListener(this));

		// This listener is in place while init and setViewPager run. NewsPageChangeListener is set
		// after them.
		tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
		// init runs before the adapter is attached. setViewPager then binds the indicator to the
		// pager.
		tabIndicator.init();
		pager.setAdapter(adapter);
		tabIndicator.setViewPager(pager);
		// Keeps two pages on each side of the current page alive.
		pager.setOffscreenPageLimit(2);
		
		tabIndicator.setOnPageChangeListener(new NewsPageChangeListener(this));
		rightImage.setOnClickListener(new NewsMainHeaderClickListener(this));
		leftImage.setOnClickListener(new NewsMainActionClickListener(this));
		return rootView;
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
		// onResume always runs before onPause, so the receiver was registered by then.
		getActivity().unregisterReceiver(connectivityReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ChannelTitleLoadTask titleLoadTask =  new ChannelTitleLoadTask(this);
		titleLoadTask.execute(new Context[]{getActivity()});
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(connectivityReceiver, filter);
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null or empty title list writes nothing under "titleData".
		if(titles!=null && titles.size() > 0){
			outState.putParcelableArrayList("titleData", titles);
		}
	}
}
