/*
 * Screen for writing a repost or a comment on a status. onCreate binds the views and the auth
 * manager. onResume resets the length limit, checks authorization, reads the status and the
 * "zhuangfa" flag, fills the editor for reposts, and attaches TextLengthWatcher and
 * SendClickListener. The send tasks report back through getHandler to WriteResultHandler, which
 * closes the screen on success.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaAuthManager;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboSessionFactory;
import com.lz.activity.liangshan.core.weibo.sina.logic.AsyncImageLoader;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

public class WeiboWriteAndReport extends Activity implements
		HandlerProvider {

	// Sina评论消息类型以及处理
	@Override
	public Handler getHandler() {
		return handler;
	}

	private Handler handler = new WriteResultHandler(this);
	// 最多能写多少个字
	public static int maxLength;

	private static final String REDIRECT_URL = "http://www.redirect.example";

	private static final String APP_KEY = "YOUR_APP_KEY";

	private SinaAuthManager authManager;

	/**
	 * Loads the saved token into the static session, and fills SinaAuthManager.session when it is
	 * valid. Otherwise it starts authorization with WriteAuthListener and returns false.
	 */
	public boolean ensureAuthorized() {
		WeiboBrowseActivity.session = SinaSessionHelper.readAccessToken(this);

		if (WeiboBrowseActivity.session.isSessionValid()) {
			SinaAuthManager.session = WeiboSessionFactory.create(this);
			return true;
		}

		authManager.authorize(this, new WriteAuthListener(
				this));
		return false;
	}

	// 主标题
	private TextView titleText = null;

	// 输入内容框
	EditText contentEdit = null;

	// 剩余字体数量
	TextView countText;

	/**
	 * Its label marks the mode for SendClickListener, and its checked state decides whether the
	 * second action is also sent.
	 */
	CheckBox forwardCheckBox;

	/**
	 * Written by TextLengthWatcher, and negative when the text is over the limit.
	 */
	int remainingCount = 0;

	private Button sendButton;

	private RelativeLayout imageLayout;

	private ImageView pictureView;

	AsyncImageLoader imageLoader;

	private ImageView pictureControl;

	Context context;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_weibo_write);

		context = this;
		imageLoader = new AsyncImageLoader();

		authManager = SinaAuthManager.getInstance(APP_KEY,
				REDIRECT_URL);

		View topBar = findViewById(R.id.dahe_topic);
		topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				(int) ((ScreenInfo.getInstance().getScreenHeight()) * AppConfig.topBarHeightRatio)));

		Button leftButton = (Button) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.serviceName);

		contentEdit = (EditText) findViewById(R.id.share_contentEt);

		leftButton.setOnClickListener(new FinishClickListener(this));

		countText = (TextView) findViewById(R.id.share_size);

		forwardCheckBox = (CheckBox) findViewById(R.id.checkbox);

		sendButton = (Button) findViewById(R.id.sendweibo);

		imageLayout = (RelativeLayout) findViewById(R.id.imagelayout);

		pictureView = (ImageView) findViewById(R.id.share_picture);

		imageLayout.setVisibility(View.GONE);

		pictureControl = (ImageView) findViewById(R.id.share_picture_control);
		pictureControl.setVisibility(View.GONE);

	}

	@Override
	protected void onResume() {
		super.onResume();

		maxLength = 140;

		// 先确认是否通过授权
		ensureAuthorized();

		// The screen is filled even when ensureAuthorized returned false and authorization is
		// still pending.
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		Statuses statue = (Statuses) bundle.get("statuse");
		// A missing flag defaults to true, so the screen opens in repost mode.
		boolean zhuanfa = intent.getBooleanExtra("zhuangfa", true);

		if (zhuanfa) {// 如果是转发微博
			titleText.setText("转发微博");
			forwardCheckBox.setText("同时评论");
			// Reposting a repost puts the status's own text in the editor; otherwise the editor
			// gets the default "转发微博".
			if (statue.getRetweetedStatus() != null) {
				contentEdit.setText(statue.getText());
				// The counter is set by hand because the watcher is only attached further down; a
				// 40-character text shows 100 remaining.
				countText.setText("还剩余"
						+ (maxLength - statue.getText().length()) + "个字符");

				// The caret goes to the start, so typed text lands before the filled-in text.
				contentEdit.setSelection(0);

				if (statue.getRetweetedStatus().getPicUrls() != null) {

					// Every URL is loaded into the same pictureView, so the last bitmap set is the
					// one that stays.
					for (int i = 0; i < statue.getRetweetedStatus().getPicUrls().size(); i++) {
						Bitmap bitmap = imageLoader.getBitmap(
								(String) statue.getRetweetedStatus().getPicUrls().get(i));
						if (bitmap == null) {
							/**
							 * 先从缓存中取图片，如果没有则通过线程获取
							 */
							final ImageHandler handler = new ImageHandler(this);
							// 开启线程获取图片
							final ImageLoadThread bm = new ImageLoadThread(
									this, handler, pictureView,

									(String) statue
									.getRetweetedStatus()
									.getPicUrls()
									.get(i));
							bm.start();
						} else {
							pictureView.setImageBitmap(bitmap);
						}

					}

					// imageLayout is set to GONE again, as in onCreate, so pictureView stays out
					// of view.
					imageLayout.setVisibility(View.GONE);

				}

			} else {
				contentEdit.setText("转发微博");
				countText.setText("还剩余"
						+ (maxLength - "转发微博".length()) + "个字符");

				contentEdit.setSelection(0);

				if (statue.getPicUrls() != null) {

					for (int i = 0; i < statue.getPicUrls().size(); i++) {

						Bitmap bitmap = imageLoader.getBitmap(
								(String) statue.getPicUrls().get(i));
						if (bitmap == null) {
							/**
							 * 先从缓存中取图片，如果没有则通过线程获取
							 */
							final ImageHandler handler = new ImageHandler(this);
							// 开启线程获取图片
							final ImageLoadThread bm = new ImageLoadThread(
									this, handler, pictureView,

									(String) statue.getPicUrls().get(i));
							bm.start();
						} else {
							pictureView.setImageBitmap(bitmap);
						}

					}

					imageLayout.setVisibility(View.GONE);
				}

			}

			// 评论微博的实现
		} else {
			titleText.setText("评论微博");
			// Comment mode fills in nothing, and the counter label first changes when the watcher
			// sees typing.
			forwardCheckBox.setText("同时转发");
		}

		// 为 写微博内容输入框 添加监听
		contentEdit.addTextChangedListener(new TextLengthWatcher(
				this));

		// The listener keeps the status so that each send uses its id.
		sendButton.setOnClickListener(new SendClickListener(this, statue));

	}

}
