/*
 * Shows one newspaper page in a WebView, with a title bar above it and a bottom bar below it
 * holding left and right buttons and a seek bar. The seek bar's progress is the index of the
 * current plate. The constructor builds the title bar, the bottom bar, the web view and the
 * summary popup in that order, because the web view's layout rules use the ids of the two bars.
 * Turning a page moves the seek bar, updates the plate name through setNameSelection and notifies
 * the SeekBarCallback delegate. Page scripts call back through WebViewAddJavaScript, which reads
 * and writes the displayer's fields and the static AppConfig fields.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.view.MyWebView;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.entry.news.HotRegionTask;
import com.lz.activity.liangshan.app.entry.news.UrlChooserTask;
import com.lz.activity.liangshan.network.ServerConfig;

/**
 * 内容页展示类
 * 
 */
@SuppressLint("NewApi")
public class ContentDisplyer extends RelativeLayout {

	/**
	 * True while the bottom bar is visible; getBarImage uses it to pick the bar button's image, so
	 * every change to the bar's visibility also updates this flag.
	 */
	private boolean barDown = true;
	private RelativeLayout contentLayout;
	private LinearLayout bottomBar;
	private MyWebView webView;
	private boolean hintPending = true;
	/**
	 * Views drawn by hand in onDraw after the layout's own drawing.
	 */
	private List<View> childViews = new ArrayList<View>();
	private PopupWindow summaryPopup;
	private LayoutInflater inflater;

	private View titleView;
	TextView nameView;
	TextView versionView;
	private ImageButton barButton;
	SeekBar seekBar;
	private TextView summaryTitle;
	private TextView[] summary;
	private LinearLayout summaryContent;

	private Button closeButton;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView quickButton;
	private TextView currentPage;
	private TextView totalPage;
	private Volume volumel;

	/**
	 * Gets onClear when the reader moves back one page and onReset when the reader moves forward
	 * one page.
	 */
	SeekBarCallback contentDelegate;
	/**
	 * Follows the seek bar's progress after a page turn, and reset returns it to 0.
	 */
	int pageIndex = 0;
	private int selection = 0;
	/**
	 * Article query URL built in clickOnAndroid; it is also passed to HotRegionTask as a
	 * parameter.
	 */
	String url = null;
	private String paperName = null;
	ActionLogger dbStore = ActionLogger.getInstance();
	/**
	 * Created during field initialisation, before the constructor body runs, so showHelpOnce
	 * always has a view to reuse as the help overlay.
	 */
	ImageView helpImage = new ImageView(getContext());
	
	private int getBarImage() {
		return barDown ? R.drawable.ls_bardown : R.drawable.ls_barup;
	}

	/**
	 * Backing values for the overridden getX/getY/setX/setY; the JavaScript bridge forwards them
	 * to HotRegionTask.
	 */
	private float posX;
	private float posY;
	Dialog magicsDialog;
	Dialog volumeDialog;
	DisplayListener listener;
	Plate plate;
	/**
	 * Items are cast to CharSequence and String by index in setVolumeSelection and
	 * setNameSelection, so every item must be a String.
	 */
	List volumeNames;
	List plateNames;
	List magics;
	String paperId;
	public boolean fromPreview = false;

	/**
	 * The listener must not be null, because onKeyDown hands every back key press to it.
	 */
	public ContentDisplyer(Context context, DisplayListener displayListener) {
		super(context);
		listener = displayListener;
		initViews();
	}

	private void initExtras() {
	}

	/**
	 * Builds the summary popup only once. A header row holds the title and a "current / total"
	 * page counter, and six lines sit below it. The texts set here are placeholders that callers
	 * replace through the getters. The popup is 80% of the screen width, so a 1080 px wide screen
	 * gives 864 px.
	 */
	private void initSummaryPopup() {
		if (summaryPopup == null) {
			LinearLayout bar = new LinearLayout(getContext());
			bar.setGravity(Gravity.CENTER);
			bar.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 2));
			summaryTitle = new TextView(getContext());
			summaryTitle.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			summaryTitle.setPadding(15, 15, 15, 0);
			summaryTitle.setText("test");
			summaryTitle.setTextColor(Color.WHITE);
			bar.addView(summaryTitle);

			final LinearLayout bar_page = new LinearLayout(getContext());
			bar_page.setGravity(Gravity.CENTER);
			bar_page.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			currentPage = new TextView(getContext());
			currentPage.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			currentPage.setPadding(15, 15, 0, 0);
			currentPage.setText("1");
			currentPage.setTextColor(Color.WHITE);

			final TextView page = new TextView(getContext());
			page.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			page.setPadding(0, 15, 0, 0);
			page.setText("/");
			page.setTextColor(Color.WHITE);
			totalPage = new TextView(getContext());
			totalPage.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			totalPage.setPadding(0, 15, 15, 0);
			totalPage.setText("5");
			totalPage.setTextColor(Color.WHITE);
			bar_page.addView(currentPage);
			bar_page.addView(page);
			bar_page.addView(totalPage);
			summary = new TextView[6];
			summaryContent = new LinearLayout(getContext());
			summaryContent.setOrientation(LinearLayout.VERTICAL);
			LinearLayout postion = new LinearLayout(getContext());
			postion.setOrientation(LinearLayout.HORIZONTAL);
			postion.addView(bar);
			postion.addView(bar_page);
			summaryContent.addView(postion);
			LinearLayout container = new LinearLayout(getContext());
			container.setOrientation(LinearLayout.VERTICAL);
			container.setPadding(5, 10, 10, 5);

			// The slot is read and then overwritten with a fresh TextView, so every array entry is
			// set before it is added to the container.
			for (int i = 0; i < summary.length; i++) {
				TextView temp = summary[i];
				temp = new TextView(getContext());
				summary[i] = temp;
				temp.setTextAppearance(getContext(),
						android.R.attr.textAppearanceLarge);
				temp.setPadding(0, 0, 0, 5);
				temp.setText("> test");
				temp.setTextColor(Color.WHITE);
				container.addView(temp);
			}
			summaryContent.addView(container);
			summaryContent.setBackgroundResource(R.drawable.bg_summary);
			summaryPopup = new PopupWindow(summaryContent,
					(int) (ScreenInfo.getInstance().getScreenWidth() * 0.8),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Flips the bottom bar between VISIBLE and GONE, keeps barDown in step, then refreshes the bar
	 * button image to match.
	 */
	final synchronized void toggleBottomBar() {
		if (bottomBar != null
				&& bottomBar.getVisibility() == View.VISIBLE) {
			bottomBar.setVisibility(View.GONE);
			barDown = false;
		} else {
			bottomBar.setVisibility(View.VISIBLE);
			barDown = true;
		}
		barButton.setBackgroundResource(getBarImage());
	}

	/**
	 * Takes focus so that onKeyDown gets the back key. The bar changes only when it is GONE; a bar
	 * that is already visible is left as it is.
	 */
	public void showBar() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		if (bottomBar != null && bottomBar.getVisibility() == View.GONE) {
			bottomBar.setVisibility(View.VISIBLE);
			barDown = true;
			barButton.setBackgroundResource(getBarImage());
		}
	}

	/**
	 * Anchors the popup at the bottom of the content area, lifted by the bottom bar's height so it
	 * sits just above the bar. It does nothing when the popup is missing or already showing.
	 */
	public void showSummary() {
		if (summaryPopup != null && !summaryPopup.isShowing()) {
			summaryPopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0,
					bottomBar.getHeight());
		}
	}

	/** 换一份报纸前复位阅读状态：回到第一版，收起摘要并显示底栏 */
	public void reset() {
		// The indexes are cleared before the seek bar is rewound, and the bar is shown last so the
		// reader can see the position was reset.
		pageIndex = 0;
		selection = 0;
		hideSummary();
		if (seekBar != null) {
			seekBar.setProgress(0);
		}
		showBar();
	}

	public void hideSummary() {
		if (summaryPopup != null && summaryPopup.isShowing()) {
			summaryPopup.dismiss();
		}
	}

	/**
	 * Must run after initTitleBar and initBottomBar, because the layout rules below read
	 * titleView.getId() and bottomBar.getId(). The views carry ids 1, 2 and 3 so that these
	 * relative rules can refer to them.
	 */
	private void initWebView() {
		if (webView == null) {
			webView = new MyWebView(getContext(), this);
			webView.setId(2);

			contentLayout = new RelativeLayout(getContext());

			contentLayout.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);

			barButton = new ImageButton(getContext());
			barButton.setBackgroundResource(getBarImage());
			barButton.setOnClickListener(new ContentRefreshClickListener(this));
			// The toggle button is 15.6% of the screen width by 6% of the height; a 1080x1920
			// screen gives about 168x115 px.
			LayoutParams layoutParams = new LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth() * 0.156),
					(int) (ScreenInfo.getInstance().getScreenHeight() * 0.06));
			// A value of -1 is RelativeLayout.TRUE for a rule that takes no anchor, which pins the
			// button to the bottom-right corner.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			barButton.setLayoutParams(layoutParams);
			contentLayout.addView(barButton);
			LayoutParams webParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Squeezes the web area between the title bar and the bottom bar instead of letting
			// them overlap it.
			webParams.addRule(RelativeLayout.BELOW, titleView.getId());
			webParams.addRule(RelativeLayout.ABOVE, bottomBar.getId());
			contentLayout.setLayoutParams(webParams);
			addView(contentLayout);

			WebSettings ws = webView.getSettings();
			ws.setBuiltInZoomControls(true);
			ws.setSupportZoom(true);
			// Uses a cached copy whenever one exists, even a stale one, and goes to the network
			// only when the cache has nothing.
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			ws.setUseWideViewPort(true);
			ws.setLoadsImagesAutomatically(true);
			ws.setJavaScriptEnabled(true);
			ws.setJavaScriptCanOpenWindowsAutomatically(true);
			ws.setDefaultTextEncodingName("utf-8");
			ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			ws.setLightTouchEnabled(true);
			ws.setSaveFormData(false);
			ws.setSavePassword(false);
			ws.setLoadWithOverviewMode(true);
			ws.setNeedInitialFocus(false);
			ws.setSupportMultipleWindows(true);
			ws.setAppCacheEnabled(true);
			ws.setDatabaseEnabled(true);
			ws.setDomStorageEnabled(true);
			// Registered after JavaScript is enabled; the page calls into Java through this
			// bridge.
			addJsInterface();
		}
	}

	private void addJsInterface() {
		// Page scripts reach the bridge under the global name "demo". On API 17 and later, only
		// methods marked @JavascriptInterface can be called from the page.
		webView.addJavascriptInterface(new WebViewAddJavaScript(this), "demo");
	}

	/**
	 * Returns true for every key, so all key presses stop here; only the back key does anything,
	 * by handing control to the listener.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			listener.handle(getContext());
			break;
		}
		}
		return true;
	}

	/**
	 * The title bar's height is the screen height times AppConfig.titleBarRatio. The close button,
	 * the plate name and the date each get their own click listener.
	 */
	private void initTitleBar() {
		if (titleView == null) {
			titleView = LayoutInflater.from(getContext()).inflate(
					R.layout.top_contenttitle, null);
			titleView.setId(1);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (ScreenInfo
							.getInstance().getScreenHeight()
							* AppConfig.titleBarRatio));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			titleView.setLayoutParams(layoutParams);
			addView(titleView);

			closeButton = (Button) titleView.findViewById(R.id.close);
			closeButton.setOnClickListener(new ContentShareClickListener(this));

			LinearLayout layout = new LinearLayout(getContext());
			layout.setGravity(Gravity.CENTER);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));

			// quickButton
			quickButton = new TextView(getContext());
			quickButton.setVisibility(View.INVISIBLE);
			quickButton.setGravity(Gravity.CENTER);
			quickButton.setBackgroundResource(R.drawable.ls_button_btn);
			quickButton.setTextColor(Color.BLACK);
			quickButton.setText("快讯");
			// Sized at 21% of the screen width by 5.6% of the height.
			quickButton.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth() * 0.21),
					(int) (ScreenInfo.getInstance().getScreenHeight() * 0.056)));
			layout.addView(quickButton);
			quickButton
					.setOnClickListener(new PaperQuickViewClickListener(this));

			// nameView shows the current plate name, and setNameSelection keeps its tag set to the
			// plate index. versionView does the same for the volume through setVolumeSelection.
			nameView = (TextView) titleView.findViewById(R.id.volumeName);
			nameView.setLines(1);
			nameView.setGravity(Gravity.CENTER);
			nameView.setTextColor(Color.WHITE);
			nameView.setOnClickListener(new PageSelectClickListener(this));
			versionView = (TextView) titleView.findViewById(R.id.date);
			versionView.setLines(1);
			versionView.setGravity(Gravity.CENTER);
			versionView.setTextColor(Color.WHITE);
			versionView.setOnClickListener(new IssueSelectClickListener(this));
		}
	}

	/**
	 * The bar is 10.5% of the screen height, so a 1920 px tall screen gives 201 px. Its background
	 * alpha of 200 out of 255 leaves it partly see-through.
	 */
	private void initBottomBar() {
		if (bottomBar == null) {
			bottomBar = new LinearLayout(getContext());
			bottomBar.setOrientation(LinearLayout.HORIZONTAL);
			bottomBar.setBackgroundResource(R.drawable.ls_more_bgall);
			bottomBar.getBackground().setAlpha(200);
			bottomBar.setId(3);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (ScreenInfo
							.getInstance().getScreenHeight() * 0.105));
			layoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);

			bottomBar.setLayoutParams(layoutParams);
			bottomBar.setGravity(Gravity.CENTER);
			addView(bottomBar);

			leftButton = new ImageButton(getContext());

			leftButton.setBackgroundResource(R.drawable.ls_paper_bar_left);
			leftButton.setOnClickListener(new ContentActionClickListener(this));
			leftButton.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth() * 0.1),
					(int) (ScreenInfo.getInstance().getScreenHeight() * 0.048)));
			seekBar = new SeekBar(getContext());
			Drawable d = getResources().getDrawable(
					R.drawable.seekbar_define_style);
			seekBar.setProgressDrawable(d);
			seekBar.setThumb(getResources()
					.getDrawable(R.drawable.seekbar_radio));

			seekBar.setThumbOffset(0);
			LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth() * 0.65),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			seekParams.setMargins(18, 0, 18, 0);

			seekBar.setLayoutParams(seekParams);

			// Separate listeners handle progress changes and raw touches on the seek bar; both get
			// this displayer so they can drive page changes.
			seekBar.setOnSeekBarChangeListener(new ContentSeekBarListener(this));

			seekBar.setOnTouchListener(new ContentTouchListener(this));
			rightButton = new ImageButton(getContext());
			rightButton.setBackgroundResource(R.drawable.ls_paper_bar_right);
			rightButton
					.setOnClickListener(new ContentCollapseClickListener(this));
			rightButton.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth() * 0.1),
					(int) (ScreenInfo.getInstance().getScreenHeight() * 0.048)));

			// Adding the views in this order lays them out left button, seek bar, right button
			// across the horizontal bar.
			bottomBar.addView(leftButton);
			bottomBar.addView(seekBar);
			bottomBar.addView(rightButton);
		}
	}

	/**
	 * The order matters: the bars must exist before initWebView reads their ids. showHelpOnce runs
	 * after the other views are added, so its overlay is the last child and is drawn on top.
	 */
	private void initViews() {
		if (inflater == null) {
			inflater = (LayoutInflater) this.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

		}
		setGravity(Gravity.CENTER);

		initTitleBar();
		initBottomBar();
		initWebView();
		initSummaryPopup();
		initExtras();
		showHelpOnce();
		setFocusable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (View item : childViews) {
			Logger.logWarn("draw childrens : " + item.toString());
			item.draw(canvas);
		}
	}

	public void setContentDelegate(SeekBarCallback del) {
		contentDelegate = del;
	}

	/**
	 * At progress 0 it only shows a toast. Otherwise it steps the seek bar back one, shows that
	 * plate's name, clears the delegate and records the new index. For example, progress 3 becomes
	 * 2 and the name at index 2 is shown.
	 */
	public void previousPage() {

		if (seekBar.getProgress() == 0) {
			Toast.makeText(getContext(), R.string.firstPage, 500).show();
		} else {
			if (seekBar != null) {
				seekBar.setProgress(seekBar.getProgress() - 1);

			}
			setNameSelection(seekBar.getProgress());
			contentDelegate.onClear();
			pageIndex = seekBar.getProgress();
		}
	}

	/**
	 * At the seek bar's maximum it only shows a toast. Otherwise it steps forward one and shows
	 * that plate's name. pageIndex is updated only when a delegate is set, so without a delegate
	 * it stays at the old value.
	 */
	public void nextPage() {
		if (seekBar.getProgress() == seekBar.getMax()) {
			Toast.makeText(getContext(), R.string.leastPage, 500).show();
		} else {

			if (seekBar != null) {
				seekBar.setProgress(seekBar.getProgress() + 1);
			}
			setNameSelection(seekBar.getProgress());
			if (contentDelegate != null) {
				contentDelegate.onReset();
				pageIndex = seekBar.getProgress();
			}

		}
	}

	/**
	 * Resumes the web view first, which undoes the onPause from releaseWebView, and then loads the
	 * URL.
	 */
	public void loadPage(String url) {
		webView.onResume();
		webView.loadUrl(url);
	}

	public TextView getCurrentPage() {
		return currentPage;
	}

	public List getMagics() {
		return magics;
	}

	public TextView getName() {
		return nameView;
	}

	public String getPaperId() {
		return paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public Plate getPlate() {
		return plate;
	}

	public List getPlateNames() {
		return plateNames;
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	public TextView[] getSummary() {
		return summary;
	}

	public LinearLayout getSummaryContent() {
		return summaryContent;
	}

	public TextView getSummaryTitle() {
		return summaryTitle;
	}

	public TextView getTotalPage() {
		return totalPage;
	}

	public String getUrl() {
		return url;
	}

	public TextView getVersion() {
		return versionView;
	}

	public List getVolumeNames() {
		return volumeNames;
	}

	public Volume getVolumel() {
		return volumel;
	}

	public MyWebView getWebView() {
		return webView;
	}

	/**
	 * Returns the stored position rather than the View's own coordinates; setX/setY below fill
	 * these values, and the JavaScript bridge reads them.
	 */
	@Override
	public float getX() {
		return posX;
	}

	@Override
	public float getY() {
		return posY;
	}

	public void onPageChanged() {

	}

	/**
	 * Pauses the web view and drops its cache and drawn content; loadPage resumes it.
	 */
	public void releaseWebView() {
		webView.onPause();
		webView.clearCache(true);
		webView.clearView();
		webView.destroyDrawingCache();
	}

	public void setMagics(List magics) {
		this.magics = magics;
	}

	/**
	 * Does nothing when plateNames is null or empty. Otherwise the index must lie inside the list.
	 * Besides updating the title, it copies the name into the global AppConfig.plateName, which
	 * the action log reads later.
	 */
	public void setNameSelection(int index) {
		if (plateNames != null && plateNames.size() > 0) {
			nameView.setText((CharSequence) plateNames.get(index));
			nameView.setTag(index);
			AppConfig.plateName=(String) plateNames.get(index);
		
		}

	}

	
	
	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	/**
	 * Only stores the data and does not update the title; the caller still has to call
	 * setNameSelection to show a plate name.
	 */
	public void setPaperInfo(String paperId, List plateNames, List magics) {
		setPaperId(paperId);
		this.plateNames = plateNames;
		setMagics(magics);
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
		Logger.logWarn("set paper name:" + paperName);
	}

	/**
	 * The plate must not be null. Its id and name are mirrored into AppConfig, and clickOnAndroid
	 * later reads both the field and those globals.
	 */
	public void setPlate(Plate plate) {
		this.plate = plate;
		AppConfig.plateId=this.plate.getId();
		AppConfig.plateName=this.plate.getName();
		Logger.logWarn("content displayer widget set plate :" + plate.getId());
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVolumeNames(List volumeNames) {
		this.volumeNames = volumeNames;
	}

	/**
	 * Like setNameSelection, but for volumes. It also rewinds the seek bar to 0 so a new volume
	 * starts on its first plate, though pageIndex is left unchanged.
	 */
	public void setVolumeSelection(int index) {
		if (volumeNames != null && volumeNames.size() > 0) {
			versionView.setText((CharSequence) volumeNames.get(index));
			versionView.setTag(index);
			AppConfig.volumeName=(String) volumeNames.get(index);
			seekBar.setProgress(0);
		}

	}

	public void setVolumel(Volume volumel) {
		this.volumel = volumel;
	}

	@Override
	public void setX(float x) {
		this.posX = x;
	}

	@Override
	public void setY(float y) {
		this.posY = y;
	}

	/**
	 * Reads the preference file named by the "app_preference" system property. The overlay shows
	 * while "article_clicked" is still "no" and AppConfig.showHelp is set. Each showing raises
	 * AppConfig.helpShowCount; on the second showing (count 2) "yes" is saved and showHelp is
	 * cleared, so the overlay appears at most twice. Opening an article also saves "yes" and stops
	 * it early.
	 */
	public  void showHelpOnce() {
		SharedPreferences sp =getContext().getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE);
		if (sp.getString("article_clicked", "no").equals("no")&&AppConfig.showHelp) {
			InputStream is;
			try {
				is = getResources().getAssets().open("help4.png");
				SoftReference<BitmapDrawable> bitmapRef=new SoftReference<BitmapDrawable>(new BitmapDrawable(is));
				helpImage.setBackgroundDrawable(bitmapRef.get());
				helpImage.getBackground().setAlpha(220);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Removing the view first keeps a second call from adding a view that already has a
			// parent, which would throw.
			this.removeView(helpImage);
			addView(helpImage,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			AppConfig.helpShowCount++;
			AppConfig.showHelp=true;
			helpImage.setOnClickListener(new RemoveViewClickListener(this));
			if(AppConfig.helpShowCount>=2){
				SharedPreferences.Editor ed = sp.edit();
				ed.putString("article_clicked", "yes");
				ed.commit();	
				AppConfig.showHelp=false;
			}

		}else {
			
				// When help is no longer due, any overlay still attached is taken off.
				this.removeView(helpImage);
			
			
		}
	}

	/**
	 * A static class that holds the displayer explicitly. Its methods are called from page
	 * JavaScript on the WebView's own thread, not the UI thread.
	 */
	static class WebViewAddJavaScript {
		final ContentDisplyer displyer;

		WebViewAddJavaScript(ContentDisplyer displyer) {
			this.displyer = displyer;
		}

		/**
		 * Sorts hot-region ids by whether they parse as an int. For example, "42" goes to
		 * HotRegionTask with the context, id, position, URL and paper name, while "abc" goes to
		 * UrlChooserTask with the id passed twice. The seventh slot of params is left null.
		 */
		@JavascriptInterface
		public void clickGetHotId(String hotId) {
			FileUtils.showLoadProgress();

			try {
				// The parsed value is thrown away; the call only tests whether the id is numeric,
				// so "-5" counts as numeric but " 42", with its leading space, does not.
				Integer.parseInt(hotId);
			} catch (Exception e) {
				new UrlChooserTask().execute(displyer.getContext(), hotId, hotId);
				return;
			}
			Object[] params = new Object[7];
			params[0] = displyer.getContext();
			params[1] = hotId;
			params[2] = displyer.getX();
			params[3] = displyer.getY();
			params[4] = displyer.getUrl();
			params[5] = displyer.getPaperName();
			new HotRegionTask().execute(params);
		}

		/**
		 * Opens an article. It saves the article id and title into AppConfig, marks
		 * "article_clicked" so the help overlay stops, builds an Intent for ContentActivity
		 * carrying the page, plate and paper details, logs an action, keeps the intent on the
		 * application object and starts the activity.
		 */
		@JavascriptInterface
		public void clickOnAndroid(String content, String id, String paperName,
				String title) {

			FileUtils.showLoadProgress();
			AppConfig.articleId = id;
			AppConfig.articleTitle = title;

			SharedPreferences sp = displyer.getContext()
					.getSharedPreferences(System.getProperty("app_preference"),
							Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = sp.edit();
			ed.putString("article_clicked", "yes");
			ed.commit();

			Intent intent = new Intent(displyer.getContext(),
					ContentActivity.class);
			intent.putExtra("content", content);
			intent.putExtra("whichpage", "ContentDisplyer");
			intent.putExtra("isformpreview", displyer.fromPreview);
			intent.putExtra("id", id);
			intent.putExtra("paperName", paperName);
			intent.putExtra("title", title);

			// The paper id, volume id and plate id, as strings and in this order, go to
			// fillHashPlaceholders together with the server query path. Joining with "" turns a
			// null id into the text "null".
			List temp = new ArrayList();
			temp.add("" + displyer.paperId);
			temp.add("" + AppConfig.volumeId);
			// setPlate must have been called first, because the plate is read directly here and
			// again for the "plateId" extra.
			temp.add("" + displyer.plate.getId());
			displyer.url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl() + ApiPaths.queryProductByIdPath,temp);
			intent.putExtra("url", displyer.url);
			intent.putExtra("plate", displyer.getPlate());
			// The volume name is sent, and copied into AppConfig, only when a Volume with a name
			// is present.
			if (displyer.getVolumel() != null && displyer.getVolumel().getName() != null) {
				intent.putExtra("volumel", displyer.getVolumel().getName());
								
				AppConfig.volumelName=displyer.getVolumel().getName();
							
			}
		
			intent.putExtra("paperid", displyer.getPaperId());
			intent.putExtra("plateId", "" + displyer.plate.getId());
			// Logging sits in its own try block, so a failure to record the action still lets the
			// article open.
			try {
				ActionLog userAction = new ActionLog();
				userAction.setActionId("1004");
				userAction.setProductId(displyer.paperId);
	
				userAction.setProduct(paperName);
				userAction.setArticle(title);
				userAction.setArticleId(id);
				userAction.setPlate(AppConfig.plateName);
				userAction.setPlateId(AppConfig.plateId + "");
				userAction.setExtra(AppConfig.sourceId + "");
				userAction.setVolume(AppConfig.volumeName);
				displyer.dbStore.logAction(userAction);
			} catch (Exception e) {
				e.printStackTrace();
			}
			((LauncherApplication) displyer.getContext().getApplicationContext()).extra = intent;
			displyer.getContext().startActivity(intent);

		}
	}
}
