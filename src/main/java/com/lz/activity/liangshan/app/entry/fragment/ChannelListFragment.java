/*
 * Shows one channel's or topic's news as a pull-to-refresh list with a gallery header on top.
 * Instances come from getInstance and stay in a static map, so a pager that returns to a page gets
 * the same fragment and its already built view. onCreate reads the channel id, name and source
 * type from the arguments. onCreateView builds or reuses the list and starts the first load. The
 * refresh and click listeners call back into loadNews and loadChannelList through the
 * package-visible fields.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.NewsListLoadTask;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 频道新闻列表fragment
 */
public class ChannelListFragment extends Fragment {
	// 上下文
	Context context;
	// 频道ID
	String channelId;
	/**
	 * Passed to the detail screen when an article row is tapped.
	 */
	String channelName;
	// 刷新控件
	PullToRefreshListView refreshView = null;
	// 列表
	ListView listView = null;
	// 类型
    private ChannelSourceType sourceType;
	// 画廊
	private MyGalleryParent galleryHeader;
	// 数据接收接口
	public ChannelDataListener listener;
	// 缓存
    static HashMap fragmentCache = new HashMap();

    /**
     * Forwards message text to listener; a no-argument Handler binds to the looper of the thread
     * that creates the fragment.
     */
    public Handler handler = new ChannelMessageHandler(this);

    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement ChannelDataListener, the cast throws. The
			// exception is swallowed and listener stays null, and ChannelMessageHandler checks for
			// that before delivering.
			listener = (ChannelDataListener) activity;
		} catch (Exception exception) {
		}
	}

	/**
	 * 获取实例对象
     */
    static ChannelListFragment getInstance(String channelId, String name,
                                           int index, ChannelSourceType type) {
        // The key is channelId and index joined as strings, e.g. channel "12" at index 3 gives
        // "123". On a hit the cached fragment comes back with its old arguments, so the name and
        // type passed in this call are not used.
        ChannelListFragment fragment = (ChannelListFragment) fragmentCache
                .get(channelId + index);

        if (fragment == null) {
            fragment = new ChannelListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channelId);
            bundle.putString("name", name);
            // The enum is stored by its ordinal, and onCreate maps it back, so reordering
            // ChannelSourceType changes what a stored value means.
            bundle.putInt("typeFrom", type.ordinal());

            fragment.setArguments(bundle);
            fragmentCache.put(channelId + index, fragment);
        }

		return fragment;
	}

	/**
	 * 新闻列表加载
	 * @param url
	 * @param requestType
	 */
	final synchronized void loadNews(String url,
			ChannelRequestType requestType, NewsChannelNews lastItem) {
		// A new task is made for each call, and the positional array below is all it receives, so
		// the order of the entries must stay as it is.
		NewsListLoadTask loadTask = new NewsListLoadTask();
		Object[] param = { this.context, url, requestType, this.refreshView,
				this.galleryHeader, this.channelId, this.sourceType, lastItem };

		loadTask.execute(param);
	}

	/**
	 * 加载频道新闻列表
	 */
	public void loadChannelList() {
		// 初次加载自动刷新
		ArrayList param = new ArrayList();
		// The channel id and the strings "0" and "25" fill the URL template's placeholders in this
		// order.
		param.add(this.channelId);
		param.add("0");
		param.add("25");

        String url = FileUtils.fillHashPlaceholders(ApiPaths.channelListUrl,
                param);

		// A null lastItem marks a full load, not one anchored to an existing row.
		loadNews(url, ChannelRequestType.channel_List, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments these fields stay null. getInstance always sets arguments; a bare
		// constructor does not.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			this.channelId = bundle.getString("channelId");
			this.channelName = bundle.getString("name");
			int i = bundle.getInt("typeFrom");
            // A stored ordinal that matches neither value leaves sourceType null.
            if (i == ChannelSourceType.channel.ordinal()) {
                this.sourceType = ChannelSourceType.channel;
            } else if (i == ChannelSourceType.topic.ordinal()) {
                this.sourceType = ChannelSourceType.topic;
            }
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		PullToRefreshListView view = null;

        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(),
                R.style.StyledIndicators);

        // A non-null refreshView means this cached fragment built its view before, so the same
        // view is returned instead of being inflated again.
        if (this.refreshView != null) {
            ViewGroup param = (ViewGroup) refreshView.getParent();

            // A view can have only one parent, so it is detached from the old container before the
            // framework adds it to the new one; returning it while still attached would throw.
            if (param != null) {
                param.removeView(refreshView);
            }

			HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView
					.getAdapter();

			// Reloads only when nothing was loaded before, so a page the pager revisits keeps its
			// items without a new request.
			if (adapter == null || adapter.getWrappedAdapter() == null
					|| adapter.getWrappedAdapter().isEmpty()) {
                loadChannelList();
            }

			view = this.refreshView;
		} else {
			this.channelId = getArguments().getString("channelId");
			// Inflated through the themed wrapper, so the list picks up the StyledIndicators
			// style.
			this.refreshView = (PullToRefreshListView) LayoutInflater.from(
					contextThemeWrapper).inflate(R.layout.fragment_item_list,
					container, false);

			this.context = getActivity();
			this.listView = (ListView) this.refreshView.getRefreshableView();
			this.galleryHeader = new MyGalleryParent(context);
			// The gallery is handed the ViewPager found in the container, and only when the
			// container holds one.
			if (container != null
					&& container.findViewById(R.id.pager) != null) {
				this.galleryHeader.getGallery().setmPager(
						(ViewPager) container.findViewById(R.id.pager));
			}
            // 在listview中添加画廊头部
            listView.addHeaderView(galleryHeader);
            // 设置刷新模式
			this.refreshView
                    .setMode(refreshView.getMode() == PullToRefreshBase.Mode.DISABLED
                            ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.BOTH);
			// 打开下拉刷新功能
			this.refreshView.setOnRefreshListener(new ChannelRefreshListener(this));
			this.listView.setOnItemClickListener(new ChannelItemClickListener(this));

            // 加载
            loadChannelList();
            view = this.refreshView;
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A page the pager removes stays cached, so returning to it keeps its items.
		if (!isRemoving()) {
			// values().remove drops the map entry whose value is this fragment, so a later
			// getInstance for the same key builds a fresh one.
			fragmentCache.values().remove(this);
		}
	}
}
