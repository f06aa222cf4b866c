/*
 * Shows one article screen. onCreate inflates the layouts, sizes the title bar and scroll area
 * from ScreenInfo, and wires the back button. Each onResume re-reads the launching intent through
 * parseIntent and fills the detached title view with date, paper name and title. It also decides
 * favourite state and shows or hides the see-plate, favourite and share buttons, then hands the
 * parsed attributes to a layout listener. showSharePopup logs a share action built from the
 * AppConfig globals that parseIntent overwrites, so those globals are shared state between the two
 * paths.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.app.entry.view.ScrollPageControlView;
import com.lz.activity.liangshan.app.entry.view.ScrollViewGroup;
import com.lz.activity.liangshan.app.entry.widget.ShareGridPopup;
import com.lz.activity.liangshan.framework.module.service.RequestManager;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ContentActivity extends Activity implements
		GestureDetector.OnGestureListener {
	/**
	 * Inflated with no parent in onCreate; onResume looks up the date, paper name and title views
	 * inside it, so it must exist before onResume runs.
	 */
	View titleView;
	/**
	 * Handed to the share popup; onDestroy clears its callback so the drawable stops pointing back
	 * at a view.
	 */
	Drawable cachedDrawable;
	public boolean isVisible = true;
	Context context;
	private IWXAPI wxApi;
	private RelativeLayout containerLayout;
	private RelativeLayout contentFrame;
	ScrollViewGroup contentScrollView;
	ScrollPageControlView pageControl;
	private LinearLayout sharesLayout;
	private RelativeLayout adsLayout;
	private RelativeLayout pageLayout;
	ImageButton favouriteButton;
	private ImageButton shareButton;
	private ImageButton seePlateButton;
	private TextView dateText;
	private TextView paperNameText;
	private String whereFrom;
	private ShareGridPopup shareWindow = null;
	public static boolean sFlagLoaded = false;

	/**
	 * Starts at 28 but onCreate replaces it with the weibotextSize dimension in pixels.
	 */
	int textSize = 28;
	int margin = 20;

	FavouriteManager favouriteManager = FavouriteManager.getInstance();
	TextView titleText;
	ProgressDialog waitingDialog,  progressDialog;
	private RequestManager requestManager = RequestManager.getInstance();

	/**
	 * Set to true in onResume when the item came from favourites or a stored favourite with the
	 * same id is found.
	 */
	boolean isFavourite = false;
	// 创建手势检测器
	private GestureDetector gestureDetector = new GestureDetector(this);

	/**
	 * The logger singleton; the name says config but the type is ActionLogger.
	 */
	ActionLogger configManager = ActionLogger.getInstance();

	/**
	 * Refreshed from getIntent() on each onResume.
	 */
	Intent launchIntent;

	/**
	 * Written by parseIntent from the "whichpage" extra; onResume and applyPageType branch on its
	 * value to set the buttons.
	 */
	private String whichPage = null;
	private boolean isFromPreview = false;

	/**
	 * Wraps this activity so messages posted from other threads run on the UI thread with access
	 * to its views.
	 */
	public Handler handler = new ContentHandler(this);

	AlertDialog alertDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.content);
		this.isVisible = true;

		Logger.logDebug("create content activity");
		this.context = this;

		// 注册到微信，获取微信API的句柄
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		// Replaces the default of 28 with the resource value already converted to pixels for this
		// screen.
		textSize = context.getResources().getDimensionPixelSize(
				R.dimen.weibotextSize);
		titleView = View.inflate(this.context, R.layout.content_title, null);

		containerLayout = (RelativeLayout) this
				.findViewById(R.id.contentContainer);
		contentScrollView = (ScrollViewGroup) this
				.findViewById(R.id.contentScrollView);
		pageLayout = (RelativeLayout) this.findViewById(R.id.pagelayout);
		pageControl = (ScrollPageControlView) this
				.findViewById(R.id.contentScrollControl);

		contentFrame = (RelativeLayout) this.findViewById(R.id.contentFrame);
		sharesLayout = (LinearLayout) this.findViewById(R.id.sharesLayout);
		adsLayout = (RelativeLayout) this.findViewById(R.id.contentAds);
		favouriteButton = (ImageButton) this.findViewById(R.id.favouriteBtn);
		shareButton = (ImageButton) this.findViewById(R.id.shareBtn);
		seePlateButton = (ImageButton) this.findViewById(R.id.seeplateBtn);

		// 设置标题的尺寸
		RelativeLayout titleLayout = (RelativeLayout) this
				.findViewById(R.id.contentTitleLayout);
		// Title height is a fixed share of screen height, e.g. a height of 800 and a ratio of 0.1
		// give 80 px.
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleBarRatio));
		titleLayout.setLayoutParams(titleParams);

		// 设置滚动控件的尺寸
		RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
				(int) (ScreenInfo.getInstance().getScreenWidth() * 1), RelativeLayout.LayoutParams.FILL_PARENT);
		// Keeps the scroll view above the page-control row instead of overlapping it.
		containerParam.addRule(RelativeLayout.ABOVE, R.id.pagelayout);
		contentScrollView.setLayoutParams(containerParam);

		// 添加后退的事件
		Button backbtn = (Button) this.findViewById(R.id.content_back);
		backbtn.setVisibility(View.VISIBLE);
		backbtn.setOnClickListener(new ContentBackListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the drawable from any view callback so it does not keep that view reachable
		// after the activity is gone.
		if (cachedDrawable != null) {
			cachedDrawable.setCallback(null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every touch, but its result is ignored and the default handling
		// decides the return value.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	void showSharePopup(Intent intent, View v) {

		// Re-parsing here also rewrites AppConfig.paperId and volumeId, so the log fields below
		// read the values from this intent.
		String[] attributes = this.parseIntent(intent);

		// Action id "1007" tags the event as a share; the ids come from AppConfig as strings.
		ActionLog contentLogger = new ActionLog();
		contentLogger.setActionId("1007");
		contentLogger.setProductId(AppConfig.paperId + "");
		contentLogger.setProduct(intent.getStringExtra("paperName"));
		contentLogger.setVolumeId(AppConfig.volumeId + "");
		contentLogger.setVolume(AppConfig.volumeName);
		contentLogger.setPlateId(AppConfig.plateId + "");
		contentLogger.setPlate(AppConfig.plateName);
		contentLogger.setUserId(AppConfig.userId);
		contentLogger.setDeviceId(AppConfig.deviceId);

		// The popup is built only on the first call; later calls reshow the same window, so its
		// attributes and view stay those of the first call.
		if (shareWindow == null) {
			shareWindow = new ShareGridPopup(context, cachedDrawable, wxApi,
					contentLogger, attributes, v);
			shareWindow.show();

		}

		else {
			shareWindow.reshow();
		}
	}

	/**
	 * Returns 13 slots in a fixed order that callers index by number: 0 id, 1 paperName, 2 title,
	 * 3 content, 4 url, 5 type, 6 paperId, 7 volumeId, 8 plateId, 9 imageUrl, 10 volume, 11
	 * textHot, 12 date. As a side effect it overwrites the global AppConfig.paperId and
	 * AppConfig.volumeId, plus whichPage and isFromPreview.
	 */
	String[] parseIntent(Intent intent) {
		String[] attributes = new String[13];

		attributes[0] = intent.getStringExtra("id");
		attributes[1] = intent.getStringExtra("paperName");
		attributes[2] = intent.getStringExtra("title");
		attributes[3] = intent.getStringExtra("content");
		attributes[4] = intent.getStringExtra("url");
		attributes[5] = intent.getStringExtra("type");
		attributes[6] = intent.getStringExtra("paperId");
		attributes[7] = intent.getStringExtra("volumelId");
		String url = attributes[4];
		// When the extras lack the ids, they are cut from the url. paperId is the text from
		// "productId=" to the next '&'; volumeId is the text from "vid=" to the next '&' or the
		// end of the url.
		// Example: "a?productId=12&vid=34&x=1" gives "12" and "34". This relies on both
		// parameters being present.
		if (attributes[6] == null || attributes[7] == null) {
			if (url != null && url.contains("productId")) {
				int productStart = url.indexOf("productId");
				int productEnd = url.indexOf("&", productStart);
				attributes[6] = url.substring(productStart,
						productEnd < 0 ? url.length() : productEnd).substring(10);
				int vidStart = url.indexOf("vid");
				int vidEnd = url.indexOf("&", vidStart);
				attributes[7] = url.substring(vidStart,
						vidEnd < 0 ? url.length() : vidEnd).substring(4);
			}
		}
		// The literal text "null" is skipped. Any other non-numeric value makes Integer.parseInt
		// throw NumberFormatException, which nothing here catches.
		if (attributes[6] != null && attributes[6].length() > 0) {
			String str = attributes[6];
			if (str != null && !str.trim().equals("") && str.length() > 0
					&& !str.equals("null")) {
				AppConfig.paperId = Integer.parseInt(str);
			}

		}
		if (attributes[7] != null && attributes[7].length() > 0
				&& !attributes[7].equals("null")) {
			AppConfig.volumeId = Integer.parseInt(attributes[7]);
		}
		attributes[8] = intent.getStringExtra("plateId");
		attributes[9] = intent.getStringExtra("imageUrl");
		attributes[10] = intent.getStringExtra("volumel");
		attributes[11] = intent.getStringExtra("textHot");
		attributes[12] = intent.getStringExtra("date");
		this.whichPage = intent.getStringExtra("whichpage");
		this.isFromPreview = intent.getBooleanExtra("isformpreview", false);
		return attributes;
	}

	/**
	 * Shows a relative age in dateText and also returns it. An empty input falls back to
	 * AppConfig.defaultDate. Only 8-digit (yyyyMMdd) or 14-digit (yyyyMMddHHmmss) strings are parsed
	 * once '-', ' ' and ':' are removed. Any other length leaves the calendar at "now", which
	 * reads as "just now".
	 */
	public String showRelativeTime(String timeStr) {

		String exhibitTime = null;
		if (timeStr == null || timeStr.length() <= 0) {
			timeStr = AppConfig.defaultDate;
		}

		// With no default date the date text is cleared and null is returned, even when a time
		// string was passed.
		if (AppConfig.defaultDate == null) {
			dateText.setText("");
		} else {
			long mtime = 0, curTime = 0;
			long ssc = 0;

			// Removing separators turns "yyyy-MM-dd HH:mm:ss" into 14 digits and "yyyy-MM-dd" into
			// 8, the two lengths parsed below.
			timeStr = timeStr.replaceAll("-", "").replace(" ", "")
					.replace(":", "");

			Calendar ca = Calendar.getInstance();

			try {
				if (timeStr.length() == 8) {
					ca.setTime(new SimpleDateFormat("yyyyMMdd").parse(timeStr));

				}
				if (timeStr.length() == 14) {
					ca.setTime(new SimpleDateFormat("yyyyMMddHHmmss")
							.parse(timeStr));
				}

				// Seconds since the epoch. If parse throws, this line is skipped and mtime stays
				// 0, so the age becomes the whole time since the epoch.
				mtime = ca.getTimeInMillis() / 1000;
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// 获取当前时间
			curTime = System.currentTimeMillis() / 1000;

			// Age in seconds. Each test below is strict, so exactly 86400 s reads "24小时前", and
			// 7200 s reads "2小时前".
			ssc = curTime - mtime;

			int days = 24 * 60 * 60, hours = 60 * 60, minutes = 60;

			// 90000 s gives "1天前"; 5 days or more (the parsed count above 4) switches to an
			// absolute date from formatDate.
			if (ssc > days) {
				exhibitTime = ssc / days + "天前";
				// Reads the day count back out of the text just built, before the "天" suffix.
				if (Integer.parseInt(exhibitTime.substring(0, exhibitTime
						.lastIndexOf("天"))) > 4) {
					exhibitTime = formatDate(mtime, timeStr);
				}

			} else if (ssc > hours) {
				exhibitTime = ssc / hours + "小时前";
			} else if (ssc > minutes) {
				exhibitTime = ssc / minutes + "分钟前";
			} else {
				exhibitTime = "刚刚";
			}

			dateText.setText(exhibitTime);
		}
		return exhibitTime;
	}

	/**
	 * Drops the year when the date falls in the current year, and adds hours and minutes only when
	 * the input had 14 digits (a time part). Both years come from Date.getYear, so they compare
	 * directly.
	 */
	public String formatDate(long mtime, String timeStr) {

		Date mda = new Date(mtime * 1000);
		SimpleDateFormat sdf;

		int year = new Date().getYear();

		if (mda.getYear() == year) {
			if (timeStr.length() == 14) {
				sdf = new SimpleDateFormat("MM月dd日 HH:mm");
			} else {
				sdf = new SimpleDateFormat("MM月dd日");
			}

		} else {
			if (timeStr.length() == 14) {
				sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			} else {
				sdf = new SimpleDateFormat("yyyy年MM月dd日");
			}

		}
		return sdf.format(mda);
	}

	/**
	 * Sets button visibility from the article type: "paper" shows see-plate, "net" hides it,
	 * "news" also hides favourite. Any other type falls back to the same whichPage rules onResume
	 * applies, and the returned label is only for these three types.
	 */
	private String applyPageType(String type) {
		String result = null;

		if (type.equals("paper")) {
			this.seePlateButton.setVisibility(View.VISIBLE);
			result = "查看原版";
		} else if (type.equals("net")) {
			this.seePlateButton.setVisibility(View.GONE);
			result = "查看链接";
		} else if (type.equals("news")) {
			this.seePlateButton.setVisibility(View.GONE);
			this.favouriteButton.setVisibility(View.GONE);
			result = "来自快讯";
		} else {
			if (this.whichPage == null) {
				this.seePlateButton.setVisibility(View.GONE);
			} else if (this.whichPage.equals("ContentDisplyer")) {
				this.seePlateButton.setVisibility(View.GONE);
				if (this.isFromPreview) {
					this.favouriteButton.setVisibility(View.INVISIBLE);
					this.shareButton.setVisibility(View.INVISIBLE);
				}
			} else if (this.whichPage.equals("XiangyangTopicTask")) {
				this.seePlateButton.setVisibility(View.VISIBLE);
			}
		}
		return result;
	}

	/**
	 * None of these gesture callbacks acts on a gesture: the boolean ones all return false.
	 */
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
		View property = View.inflate(this.context, R.layout.content_prop, null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Kept in launchIntent so the listeners can read the same extras.
		Intent intent = getIntent();
		launchIntent = intent;

		if (this.sharesLayout.getVisibility() != View.VISIBLE) {
			this.sharesLayout.setVisibility(View.VISIBLE);
		}
		// 解析参数
		String[] attributes = this.parseIntent(intent);

		Log.d("dev", "whichpage = " + whichPage);
		// No article id means a plate-level view: see-plate shown, ads hidden, though later steps
		// here set see-plate again.
		if (attributes[0] == null) {
			this.seePlateButton.setVisibility(View.VISIBLE);
			this.adsLayout.setVisibility(View.GONE);
		}

		favouriteButton.setOnClickListener(new ContentFavoriteListener(this));

		// Must be looked up before showRelativeTime, which writes into dateText.
		dateText = (TextView) titleView.findViewById(R.id.date);

		String date = showRelativeTime(attributes[12]);

		paperNameText = (TextView) titleView.findViewById(R.id.paperName);
		paperNameText.setText(attributes[1]);

		// "wherece" chooses how favourite state is found: "favourite" marks it directly,
		// "AllHotRegionListActivity" hides date and paper name, and anything else asks
		// FavouriteManager.
		this.whereFrom = intent.getStringExtra("wherece");

		if (this.whereFrom != null && this.whereFrom.equals("favourite")) {
			favouriteButton.setBackgroundResource(R.drawable.ls_detail_favorite_on);
			this.isFavourite = true;
			dateText.setVisibility(View.VISIBLE);
			adsLayout.setVisibility(View.GONE);
		} else if (this.whereFrom != null
				&& this.whereFrom.equals("AllHotRegionListActivity")) {
			dateText.setVisibility(View.GONE);
			paperNameText.setVisibility(View.GONE);
		} else {
			
			// Looks up a stored favourite by item id; it counts only if one is returned and its id
			// equals this intent's id.
			String id = intent.getStringExtra("id");

			FavouriteBean favouriteBean = new FavouriteBean();
			favouriteBean.setItemId(id);
			favouriteBean = favouriteManager.findFavourite(favouriteBean);

			if (favouriteBean != null && favouriteBean.getItemId().equals(id)) {
				favouriteButton.setBackgroundResource(R.drawable.ls_detail_favorite_on);
				this.isFavourite = true;
			}
		}

		this.shareButton.setOnClickListener(new ContentActionClickListener(this));

		this.seePlateButton.setOnClickListener(new ContentOpenDisplayListener(
				this));

		titleText = (TextView) titleView.findViewById(R.id.contentTitle);
		// Titles of 20 or more characters become the first 18 plus "...", e.g. a 25-character
		// title shows 21 characters.
		if (attributes[2].length() >= 20) {

			titleText.setText(attributes[2].substring(0, 18) + "...");
		} else {
			titleText.setText(attributes[2]);
		}

		this.seePlateButton.setVisibility(View.VISIBLE);

		if (this.whichPage == null) {
			this.seePlateButton.setVisibility(View.GONE);
		} else if (this.whichPage.equals("ContentDisplyer")) {
			this.seePlateButton.setVisibility(View.GONE);
			if (this.isFromPreview) {
				this.favouriteButton.setVisibility(View.INVISIBLE);
				this.shareButton.setVisibility(View.INVISIBLE);
			}
		} else if (this.whichPage.equals("XiangyangTopicTask")) {
			this.seePlateButton.setVisibility(View.VISIBLE);
		}

		// The type rules run after the whichPage rules, so they win where both touch a button.
		if (attributes[5] != null) {
			this.applyPageType(attributes[5]);
		}

		// Runs last, so textHot "yes" hides the buttons, paper name and date whatever the earlier
		// steps chose.
		if (attributes[11] != null && attributes[11].equals("yes")) {
			this.seePlateButton.setVisibility(View.INVISIBLE);
			this.favouriteButton.setVisibility(View.INVISIBLE);
			this.shareButton.setVisibility(View.INVISIBLE);
			this.paperNameText.setVisibility(View.INVISIBLE);
			this.dateText.setVisibility(View.INVISIBLE);

		}

		FileUtils.hideLoadProgress();

		// The content is built by the listener from this resume's attributes once the frame's
		// layout pass runs.
		contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(
				new ContentLayoutListener(this, attributes));
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
