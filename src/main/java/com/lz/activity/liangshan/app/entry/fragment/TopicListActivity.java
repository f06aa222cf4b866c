/*
 * Shows one topic channel's list in a ChannelListFragment, under a top bar with a back button. The
 * channel comes from the "newsChannelTitle" parcelable extra. The fragment is tagged
 * "fragmentManager" plus the channel id, so an existing one is found by that tag instead of being
 * added twice. A new intent switches the container to its channel's fragment.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class TopicListActivity extends FragmentActivity implements ChannelDataListener{
	private TextView titleView;
	private NewsChannelTitle channel;
	private ChannelListFragment topicFragment;
	private FragmentManager fragmentManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The channel extra is required. Its channelId builds the tag and is parsed as an int, so
		// a missing extra or a non-numeric id makes this method throw.
		channel = getIntent().getParcelableExtra("newsChannelTitle");
		fragmentManager = getSupportFragmentManager();
		setContentView(R.layout.changzhi_topicmain);
		View topBar = findViewById(R.id.topic_head);
		topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (0.093 * ScreenInfo.getInstance().getScreenHeight())));
		Button back = (Button) topBar.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		titleView = (TextView) topBar.findViewById(R.id.serviceName);
		back.setOnClickListener(new FinishOnClickListener(this));
		// For example, channel id 12 gives the tag fragmentManager12.
		topicFragment = (ChannelListFragment) fragmentManager.findFragmentByTag("fragmentManager"+channel.channelId);
		if (topicFragment == null) {
			topicFragment = ChannelListFragment.getInstance(channel.channelId,
					channel.name, Integer.parseInt(channel.channelId),
					ChannelSourceType.topic);
			fragmentManager
					.beginTransaction()
					.add(R.id.fragmentmain, topicFragment,"fragmentManager"+channel.channelId)
					.commit();
		} else {
			fragmentManager.beginTransaction().show(topicFragment).commit();
		}

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		channel = intent.getParcelableExtra("newsChannelTitle");
		topicFragment = (ChannelListFragment) fragmentManager.findFragmentByTag("fragmentManager"+channel.channelId);
		if (topicFragment == null) {
			topicFragment = ChannelListFragment.getInstance(channel.channelId,
					channel.name, Integer.parseInt(channel.channelId),
					ChannelSourceType.topic);
			// replace removes whatever fragment is in the container, so only the new channel's
			// list remains.
			fragmentManager
					.beginTransaction()
					.replace(R.id.fragmentmain, topicFragment,"fragmentManager"+channel.channelId)
					.commit();
		} else {
			fragmentManager.beginTransaction().show(topicFragment).commit();
		}
	}
	   
	/**
	 * Shows the topic title in the top bar.
	 */
	public void showTopTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void onDataReceived(String dataId) {
		
	}
}
