/*
 * Shows one status in full: author, avatar, text, time, source, comment and repost counts, and
 * either the reposted status with its picture or the status's own picture. onCreate binds the
 * views once, and onResume reads the "statuses" extra again and refills them each time the screen
 * comes back to the front. Each image comes from the AsyncImageLoader cache when present;
 * otherwise a DiscussImageLoadThread is started for that view with a DiscussImageHandler. Picture
 * taps go to DiscussLinkClickListener and the two count buttons to RepostCommentClickListener.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.logic.AsyncImageLoader;
import com.lz.activity.liangshan.core.weibo.sina.logic.TextViewAuto;
import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

public class WeiboDiscussActivity extends Activity implements
		HandlerProvider {

	// Sina评论消息类型以及处理
	@Override
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Created when the activity object is constructed, so getHandler never returns null.
	 */
	private Handler handler = new DiscussHandler(this);

	private Button backButton;

	private ListView listView = null;

	private View topBar;

	private ImageView portraitView; // 图片——头像
	private ImageView verifiedIcon; // 头像右上脚的认证图标
	private ImageView contentPicView; // 图片——内容
	private ImageView subContentPicView; // 图片——被转发
	private TextViewAuto contentText; // 发表的内容
	private TextView nameText; // 发表人名字
	private TextView dateText; // 发表时间
	private TextView subContentText; // 被转发的内容
	private TextView sourceText; // 微博来源（通过哪个客户端发的）
	private Button repostButton; // 转发按钮
	private Button commentButton; // 评论按钮
	private LinearLayout subContainer; // 被转发的布局

	/**
	 * Taken from the status in onResume and replaced each time onResume runs.
	 */
	private long statusId; // 当前这条微博的ID号

	private static boolean firstLaunch = true;

	AsyncImageLoader imageLoader;

	Context context;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_weibo_discuss);

		context = this;
		imageLoader = new AsyncImageLoader();

		topBar = findViewById(R.id.dahe_topic);
		// The bar height is the screen height times AppConfig.topBarHeightRatio, truncated to int;
		// a ratio of 0.1 on an 800 px screen gives 80.
		topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				(int) ((ScreenInfo.getInstance().getScreenHeight()) * AppConfig.topBarHeightRatio)));
		((TextView) topBar.findViewById(R.id.serviceName)).setText("微博正文");

		backButton = (Button) topBar.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new DiscussBackClickListener(this));

		portraitView = (ImageView) findViewById(R.id.ivItemPortrait);
		verifiedIcon = (ImageView) findViewById(R.id.ivItemV);
		contentPicView = (ImageView) findViewById(R.id.contentPic);
		subContentPicView = (ImageView) findViewById(R.id.subContentPic);
		contentText = (TextViewAuto) findViewById(R.id.tvItemContent);
		nameText = (TextView) findViewById(R.id.tvItemName);
		dateText = (TextView) findViewById(R.id.tvItemDate);
		subContentText = (TextView) findViewById(R.id.tvItemSubContent);
		sourceText = (TextView) findViewById(R.id.source);
		repostButton = (Button) findViewById(R.id.zhuanfaCount);
		commentButton = (Button) findViewById(R.id.pinglun);
		subContainer = (LinearLayout) findViewById(R.id.subLayout);

	}

	@Override
	protected void onResume() {

		super.onResume();
		// 从上个页面接收传过来的参数
		Bundle bundle = getIntent().getExtras();
		// The key here is "statuses", while the comment list and write screens read "statuse".
		Statuses statue = (Statuses) bundle.get("statuses");
		Bitmap bitmap = imageLoader.getBitmap(
				statue.getUser().getProfileImageUrl());
		// A null bitmap is a cache miss, so a thread is started with the avatar URL and
		// portraitView as its target.
		if (bitmap == null) {
			/** 先从缓存中取图片，如果没有则通过线程获取 */
			final DiscussImageHandler handler = new DiscussImageHandler(this);
			// 开启线程获取图片
			final DiscussImageLoadThread bm = new DiscussImageLoadThread(
					this, handler, portraitView,
					statue.getUser().getProfileImageUrl());
			bm.start();
		} else {
			portraitView.setImageBitmap(bitmap);

		}
		statusId = statue.getId();

		// Hidden first, so a reposted status, or one without its own picture, shows no main
		// picture even if an earlier resume made it visible.
		contentPicView.setVisibility(View.GONE);

		contentText.setText(statue.getText());
		nameText.setText(statue.getUser().getScreenName());
		// Called after setText because it takes the view, not a string.
		WeiboTextUtils.formatText(contentText);
		dateText.setText(WeiboTextUtils.formatTime(statue.getCreatedAt()));
		// Joining the Spanned from Html.fromHtml to a String calls its toString, so the source
		// appears as plain text without links.
		sourceText
				.setText(context.getResources().getString(R.string.souce)
						+ Html.fromHtml(statue.getSource()));
		// 评论按钮和转发按钮上面分别显示这条微博的评论和转发数
		commentButton
				.setText(context.getResources().getString(R.string.pinglun)
						+ statue.getCommentsCount());
		repostButton.setText(context.getResources().getString(R.string.zhuangfa)
				+ statue.getRepostsCount());
		// 如果是加V的用户，就显示加V图标
		if (statue.getUser().isVerified()) {
			// The icon is only ever set visible here; no path in this class hides it again.
			verifiedIcon.setVisibility(View.VISIBLE);
		}
		// 如果这条微博为转发自另一条微博，那么显示另一条微博的内容
		if (statue.getRetweetedStatus() != null) {
			subContainer.setVisibility(View.VISIBLE);
			subContentText.setVisibility(View.VISIBLE);
			subContentText.setText(statue.getRetweetedStatus().getText());
			WeiboTextUtils.formatText(subContentText);

			// 被转发的微博有图片
			if (statue.getRetweetedStatus().getPicUrl() != null) {
				subContentPicView.setVisibility(View.VISIBLE);
				// The loading image stays until a bitmap is set into the view.
				subContentPicView.setImageResource(R.drawable.sina_loading);
				String picUrl = statue.getRetweetedStatus().getPicUrl();
				Bitmap temp = imageLoader.getBitmap(picUrl);
				if (temp == null) {
					final DiscussImageHandler handler = new DiscussImageHandler(this);
					// 创建线程获取网络图片
					final DiscussImageLoadThread bm = new DiscussImageLoadThread(
							this, handler, subContentPicView, picUrl);
					bm.start();
				} else {
					subContentPicView.setImageBitmap(temp);
				}
				// Tapping the reposted picture passes the whole outer status to the listener, not
				// only the reposted one.
				subContentPicView
						.setOnClickListener(new DiscussLinkClickListener(
								this, statue));
			}

		} else if (statue.getPicUrl() != null) {
			contentPicView.setVisibility(View.VISIBLE);
			contentPicView.setImageResource(R.drawable.sina_loading);
			Bitmap temp = imageLoader.getBitmap(statue.getPicUrl());
			if (temp == null) {
				final DiscussImageHandler handler = new DiscussImageHandler(this);
				// 创建线程 获取网络图片
				final DiscussImageLoadThread bm = new DiscussImageLoadThread(
						this, handler, contentPicView, statue.getPicUrl());
				bm.start();
			} else {
				contentPicView.setImageBitmap(temp);
			}
			contentPicView.setOnClickListener(new DiscussLinkClickListener(this, statue));
		}
		// Each button gets its own RepostCommentClickListener for the same status.
		repostButton.setOnClickListener(new RepostCommentClickListener(this, statue));
		commentButton.setOnClickListener(new RepostCommentClickListener(this, statue));
	}
	
	/**
	 * Opens PictureZoomViewActivity with the picture address in the "url" extra, started from the
	 * stored context.
	 */
	final void openPicture(String picUrl) {
    	Intent intent = new Intent();
    	intent.putExtra("url", picUrl);
        intent.setClass(context, PictureZoomViewActivity.class);
        context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
