/*
 * Lists flash articles for one paper in a pull-to-refresh list. onCreate reads paperId and
 * paperName from the intent, sizes the header bar, and wraps the refreshable ListView into the
 * fragment frame with an empty header row. It then calls loadPapers, which starts a MoreItemsTask
 * with the paper id. Refresh and item clicks go to their own listener classes. FlashAdapter binds
 * FlashArticleBean items into rows, reusing each row's view holder.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.bean.FlashArticleBean;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.List;

public class FlashPaperActivity extends Activity {
	Context context;

	String paperId;

	/**
	 * Starting paging values: page 0, 20 items per page.
	 */
	int page = 0;
	int pageSize = 20;

	ListView listView = null;

	PullToRefreshListView pullListView = null;
	private RelativeLayout headerView;

	private PaperCacheImageLoader paperManager;

	private FrameLayout fragmentLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.paper_flash);

		paperManager = PaperCacheImageLoader.getInstance();
		this.context = this;

		// 获取传入的参数
		Intent intent = getIntent();
		this.paperId = intent.getStringExtra("paperId");

		RelativeLayout headerLayout = (RelativeLayout) this
				.findViewById(R.id.top_toolbar);
		LinearLayout.LayoutParams justdrawLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleBarRatio));

		headerLayout.setLayoutParams(justdrawLayoutParams);

		TextView titleTextView = (TextView) this.findViewById(R.id.serviceName);

		String paperName = intent.getStringExtra("paperName");
		titleTextView.setText(paperName);

		Button backbtn = (Button) this.findViewById(R.id.back);
		backbtn.setVisibility(View.VISIBLE);
		backbtn.setOnClickListener(new ExitClickListener(this));

		fragmentLayout = (FrameLayout) this
				.findViewById(R.id.fragmentmainfenlei);

		pullListView = (PullToRefreshListView) getLayoutInflater().inflate(R.layout.fragment_item_list, null);
		listView = (ListView) pullListView.getRefreshableView();

		fragmentLayout.addView(pullListView);

		// 添加头部
		headerView = new RelativeLayout(context);
		// Empty header row; with a header added, ListView click positions count it as position 0,
		// so data items start at 1.
		listView.addHeaderView(headerView);

		// Both branches give PULL_FROM_END, so refresh is only triggered by pulling at the bottom
		// of the list.
		pullListView.setMode(pullListView.getMode() == PullToRefreshBase.Mode.DISABLED ? PullToRefreshBase.Mode.PULL_FROM_END
				: PullToRefreshBase.Mode.PULL_FROM_END);

		pullListView.setOnRefreshListener(new FlashPaperRefreshListener(this));

		listView.setOnItemClickListener(new FlashPaperItemClickListener(this));

		// 加载内容
		this.loadPapers(paperId);

	}

	void loadPapers(String type) {

		// MoreItemsTask gets the id first and an empty second slot.
		Object[] params = new Object[] { type, null };
		new MoreItemsTask(this).execute(params);
	}

	/**
	 * Holds the list it is given and shares it with the caller; addItems appends to it in place.
	 */
	public static class FlashAdapter extends BaseAdapter {

		final FlashPaperActivity activity;
		List items;

		@SuppressWarnings("unchecked")
		public FlashAdapter(FlashPaperActivity activity, List items) {
			this.activity = activity;
			this.items = items;
		}

		@SuppressWarnings("unchecked")
		public void addItems(List temp) {
			this.items.addAll(temp);
			this.notifyDataSetChanged();
		}

		public int getCount() {
			// A null list counts as empty rather than throwing.
			return this.items != null ? this.items.size() : 0;
		}

		public Object getItem(int i) {
			return this.items.get(i);
		}

		public long getItemId(int i) {
			// The id is just the position.
			return i;
		}

		public View getView(int i, View view, ViewGroup vg) {

			FlashViewHolder flashViewHolder;

			// A new row is inflated only when there is no recycled view; its holder is stored in
			// the tag so reused rows skip the findViewById calls.
			if (view == null) {
				flashViewHolder = new FlashViewHolder(this);
				LayoutInflater inflater = LayoutInflater
						.from(activity.context);
				LinearLayout linearView = (LinearLayout) inflater.inflate(
						R.layout.xiangyang_flash_main_item_simple, null);
				flashViewHolder.image = (ImageView) linearView
						.findViewById(R.id.item_img);
				flashViewHolder.title = (TextView) linearView
						.findViewById(R.id.item_title);
				flashViewHolder.summary = (TextView) linearView
						.findViewById(R.id.item_headline);

				linearView.setTag(flashViewHolder);

				view = linearView;
			} else {
				flashViewHolder = (FlashViewHolder) view.getTag();
			}

			FlashArticleBean article = (FlashArticleBean) this.items.get(i);

			if (article != null) {

				flashViewHolder.title.setText(article.getTitle());
				// The image view is tagged with the article's image value; the image itself is not
				// set here.
				flashViewHolder.image.setTag(article.getImage());
				flashViewHolder.summary.setText(article.getAbstractContent());
			}

			// Rows with no image value (null or empty) hide the image view so the text takes the
			// space.
			if (article.getImage() != null && !article.getImage().equals("")) {

				flashViewHolder.image.setVisibility(View.VISIBLE);
			}

			else {
				flashViewHolder.image.setVisibility(View.GONE);
			}

			return view;
		}

	}
}
