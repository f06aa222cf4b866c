/*
 * Lists the comments on one status with pull-to-refresh. onResume reads the status from the
 * "statuse" extra and calls loadComments, which checks the network and the session before it
 * starts a CommentLoadTask. The reply comes back as a message to ListCommentHandler through
 * getHandler. Without a valid session, ensureAuthorized starts authorization, and
 * CommentAuthListener reloads once a token arrives.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaAuthManager;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboSessionFactory;
import com.lz.activity.liangshan.core.weibo.sina.logic.SinaCommentAdapter;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

public class WeiboListCommentActivity extends Activity implements
		HandlerProvider
{

	/**
	 * 当前看到的微博的评论
	 */
	final void loadComments(long statuse_id, long since_id, long max_id)
	{
		// 使用当前微博的ID，而不是传入的statuse_id
		Object[] Params = {statusId, since_id, max_id};
		// Offline, only a toast is shown. Without a session, the call returns after authorization
		// has been started.
		if(FileUtils.isNetworkAvailable(context)) {
			if (ensureAuthorized()) {
				// The arguments are boxed as Long in the order status id, since id, max id, which
				// CommentLoadTask casts back.
				new CommentLoadTask(this).execute(Params);
			}
		} else {
			ToastUtil.showToast(context, R.string.loadServiceDatasError);
		}
	}

	PullToRefreshListView refreshView;

	ListView listView = null;

	private Button backButton;

	// 顶部条
	private View topBar = null;

	private ImageButton rightButton = null;

	/**
	 * Set from the intent in onResume before any load; loadComments always uses this value.
	 */
	long statusId;

	Context context;

	/**
	 * Static, so it outlives this activity instance; it is cleared once the list already has an
	 * adapter.
	 */
	public static boolean firstLoad = true;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_weibo_browse);

		this.context = this;
		authManager = SinaAuthManager.getInstance(APP_KEY,
				REDIRECT_URL);

		topBar = findViewById(R.id.dahe_topic);
		topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				(int) ((ScreenInfo.getInstance().getScreenHeight()) * AppConfig.topBarHeightRatio)));
		((TextView) topBar.findViewById(R.id.serviceName)).setText("微博评论");

		backButton = (Button) topBar.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new BackClickListener(this));

		rightButton = (ImageButton) topBar.findViewById(R.id.right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.sina_pinglun_btn);

		refreshView = (PullToRefreshListView) findViewById(R.id.main_pull_refresh_view);
		listView = refreshView.getRefreshableView();

		// 设置 当上下滑动时 的操作
		if (refreshView.getMode() == PullToRefreshBase.Mode.DISABLED) {
			refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		refreshView.setOnRefreshListener(new CommentRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle bundle = getIntent().getExtras();
		Statuses statuse = (Statuses) bundle.get("statuse");
		statusId = statuse.getId();
		rightButton.setOnClickListener(new CommentClickListener(this, statuse));

		// A null adapter means nothing has been bound yet, so the load starts from 0; otherwise
		// the list is expected to be wrapped in a HeaderViewListAdapter.
		HeaderViewListAdapter viewAdapter = (HeaderViewListAdapter) listView
				.getAdapter();
		if (viewAdapter != null) {

			SinaCommentAdapter adapter = (SinaCommentAdapter) viewAdapter
					.getWrappedAdapter();
			firstLoad = false;

			// Item 0 is treated as the newest comment, and its id is passed as since id; if item 0
			// has id 500, the request asks for comments after 500. This needs at least one comment
			// in the adapter.
			WeiboComment cmt = (WeiboComment) adapter
					.getItem(0);
			long cid = cmt.getId();
			this.loadComments(statusId, cid, 0l);
		} else {
			this.loadComments(statusId, 0, 0);
		}
	}

	private static final String REDIRECT_URL = "http://www.redirect.example";

	private static final String APP_KEY = "YOUR_APP_KEY";

	private SinaAuthManager authManager;

	/**
	 * Loads the saved token into the shared static session on each call. When it is valid, it also
	 * fills SinaAuthManager.session and returns true; otherwise it starts authorization and
	 * returns false at once.
	 */
	public boolean ensureAuthorized() {
		WeiboBrowseActivity.session = SinaSessionHelper
				.readAccessToken(this);

		if (WeiboBrowseActivity.session.isSessionValid()) {
			SinaAuthManager.session = WeiboSessionFactory
					.create(this);
			return true;
		}

		authManager.authorize(this, new CommentAuthListener(this));
		return false;
	}

	/**
	 * 显示没有数据
	 */
	final TextView showEmptyHint() {

		TextView tv = (TextView) findViewById(R.id.text_location);
		// The message depends on whether any adapter is set: none means nothing was ever fetched,
		// otherwise there was nothing new.
		tv.setText(listView.getAdapter() == null ? "没有获取到数据" : "没有数据可以更新");

		return tv;
	}

	// Sina评论消息类型以及处理
	@Override
	public Handler getHandler() {
		return handler;
	}

	/**
	 * CommentLoadCallback reaches this handler by casting the activity's context to
	 * HandlerProvider.
	 */
	private Handler handler = new ListCommentHandler(this);

}
