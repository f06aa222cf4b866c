/*
 * Main screen of the app. If no RepositoryProvider is registered with ServiceLocator, it hands off
 * to BootActivity and finishes; otherwise it builds a bottom tab bar and fills the content frame
 * for the first tab. The tab bar is a ScrollLayout holding two MenusBottom screens, one of four
 * toggle buttons and one of three, flanked by guide arrows, and it shares the activity's
 * WelcomeHandler. The activity registers itself with ServiceLocator and registers a cache-clearing
 * broadcast receiver in onCreate, and removes both in onDestroy. On resume it publishes its frames
 * in the DataService view cache and, as in onPause, refreshes any cached favourites list.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.bc.ClearCacheReceiver;
import com.lz.activity.liangshan.app.entry.adapter.FavouriteAdapter;
import com.lz.activity.liangshan.app.entry.factory.ContentViewFactory;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.app.entry.news.DownloadTask;
import com.lz.activity.liangshan.app.entry.view.ScrollLayout;
import com.lz.activity.liangshan.app.entry.widget.BackgroundToggleLayout;
import com.lz.activity.liangshan.app.entry.widget.MenusBottom;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.module.RepositoryProvider;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends FragmentActivity {
	public static int selectedIndex = -1;
	Context context;
	PopupWindow popupWindow;
	SharedPreferences preferences;
	/**
	 * Looked up by the CacheService class but used through DataService; its view cache is the
	 * shared store for the "favourite", "container" and "paperFrame" views.
	 */
	DataService containerManager = (DataService) ServiceLocator
			.getInstance().findByClass(CacheService.class);
	FrameLayout welcomeFrame, contentFrame;
	int index = 0;
	/**
	 * Bound to this activity and also given to the ScrollLayout, so bar scrolling and tab logic
	 * reach it.
	 */
	Handler handler = new WelcomeHandler(this);
	ImageView leftGuide, rightGuide;
	private LayoutInflater inflater;
	ProgressDialog downloadDialog, loadingDialog;
	private ClearCacheReceiver clearCacheReceiver;
	private long lastBackPressTime;

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Tab index shown at start; it picks both the tab that gets the background call at the end of
	 * setupBottomMenus and the content that switchContent loads in onCreate.
	 */
	int currentPosition = 0;

	/**
	 * Must run after context is set in onCreate, since every button is built with it.
	 */
	public void setupBottomMenus(ScrollLayout scrollLayout) {
		ArrayList<BackgroundToggleLayout> buttons = new ArrayList<BackgroundToggleLayout>();
		// Tags "0" to "3" sit on the first bar screen; the second array continues with "4" to "6",
		// so tags run across both screens.
		BackgroundToggleLayout menuButtons[] = new BackgroundToggleLayout[4];
		menuButtons[0] = new BackgroundToggleLayout(context,
				R.drawable.ls_bottom_news, R.drawable.ls_bottom_news_on,
				R.string.topicTab, Color.BLACK, Color.WHITE);
		menuButtons[0].setTag("0");
		buttons.add(menuButtons[0]);

		menuButtons[1] = new BackgroundToggleLayout(context,
				R.drawable.ls_bottom_epaper, R.drawable.ls_bottom_epaper_on,
				R.string.helpTab, Color.BLACK, Color.WHITE);
		menuButtons[1].setTag("1");
		buttons.add(menuButtons[1]);

		menuButtons[2] = new BackgroundToggleLayout(context,
				R.drawable.ls_bottom_fuwu_off, R.drawable.ls_bottom_fuwu_on,
				R.string.serviceTab, Color.BLACK, Color.WHITE);
		menuButtons[2].setTag("2");
		buttons.add(menuButtons[2]);

		menuButtons[3] = new BackgroundToggleLayout(context,
				R.drawable.ls_bottom_video, R.drawable.ls_bottom_video_on,
				R.string.searchTab, Color.BLACK, Color.WHITE);
		menuButtons[3].setTag("3");
		buttons.add(menuButtons[3]);

		BackgroundToggleLayout menuButtons1[] = new BackgroundToggleLayout[3];
		menuButtons1[0] = new BackgroundToggleLayout(context,
				R.drawable.ls_bottom_pic, R.drawable.ls_bottom_pic_on,
				R.string.mywendaoTab, Color.BLACK, Color.WHITE);
		menuButtons1[0].setTag("4");
		buttons.add(menuButtons1[0]);

		menuButtons1[1] = new BackgroundToggleLayout(context,
				R.drawable.ls_bottom_weibo, R.drawable.ls_bottom_weibo_on,
				R.string.paperTab, Color.BLACK, Color.WHITE);
		menuButtons1[1].setTag("5");
		buttons.add(menuButtons1[1]);

		menuButtons1[2] = new BackgroundToggleLayout(context,
				R.drawable.ls_firstbottom_more_btn, R.drawable.ls_bottom_more_on,
				R.string.moreTab, Color.BLACK, Color.WHITE);
		menuButtons1[2].setTag("6");
		buttons.add(menuButtons1[2]);

		// The two menus become two side-by-side screens of the ScrollLayout, main first.
		MenusBottom menuMainBottom = new MenusBottom(context);
		menuMainBottom.setMenuItems(menuButtons);

		MenusBottom menuMoreBottom = new MenusBottom(context);
		menuMoreBottom.setMenuItems(menuButtons1);

		scrollLayout.addView(menuMainBottom);
		scrollLayout.addView(menuMoreBottom);
		// Every listener gets the same list of all seven buttons and its count, so a click on one
		// can update its siblings on either screen.
		int count = buttons.size();
		for (int i = 0; i < count; i++) {
			BackgroundToggleLayout button = buttons.get(i);
			button.setOnClickListener(new TabClickListener(this,
					button, count, buttons));
		}

		buttons.get(currentPosition).setUnselectedBackground();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_container);
		// Paired with unregisterReceiver in onDestroy; the receiver listens only for this custom
		// action.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lz.activity.liangshan.CLEAR_CACHE");
		clearCacheReceiver = new ClearCacheReceiver();
		registerReceiver(clearCacheReceiver, intentFilter);
		// ScreenInfo is filled before any layout below reads the screen size from it.
		ScreenInfo.getInstance()
				.setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
		ScreenInfo.getInstance().setScreenHeight(
				getWindowManager().getDefaultDisplay().getHeight());
		context = this;

		// Undone in onDestroy.
		ServiceLocator.getInstance().register(this);

		RepositoryProvider provider = (RepositoryProvider) ServiceLocator.getInstance().findByClass(
				RepositoryProvider.class);
		// Without a provider the frames, inflater and preferences below stay unset and the app
		// restarts through BootActivity.
		if (provider != null) {
			welcomeFrame = (FrameLayout) findViewById(R.id.welcomeFrame);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View welcomeView = inflater
					.inflate(R.layout.welcome, welcomeFrame);
			ScrollLayout scrollLayout = new ScrollLayout(
					context);
			((ScrollLayout) scrollLayout).setHandler(handler);
			// The bar takes widthRatio of the screen width; the two guide arrows take the rest.
			LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams(
					(int) (ScreenInfo
							.getInstance().getScreenWidth() * MenusBottom.widthRatio),
					LinearLayout.LayoutParams.MATCH_PARENT);
			scrollLayout.setLayoutParams(scrollLayoutParams);

			LinearLayout scrollLayoutContainer = (LinearLayout) welcomeView
					.findViewById(R.id.scrolllayoutContainer);

			// The bar container is pinned to the bottom at 7.9% of the screen height, for example
			// (int)(800 * 0.079) = 63 px.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) (ScreenInfo
							.getInstance().getScreenHeight() * 0.079));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			scrollLayoutContainer.setLayoutParams(params);
			scrollLayoutContainer.setBackgroundResource(R.drawable.cz_bottombar);
			// width of each guide arrow beside the scrolling menu bar
			double space = (1.0 - MenusBottom.widthRatio) / 2.0;
			// With a widthRatio of 0.8 on a 480 px screen, the bar would be 384 px and each arrow
			// 48 px.
			rightGuide = new ImageView(context);
			rightGuide.setBackgroundResource(R.drawable.ls_bottom_guideright);
			rightGuide.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (ScreenInfo.getInstance().getScreenWidth() * space),
					LinearLayout.LayoutParams.MATCH_PARENT));
			leftGuide = new ImageView(context);
			leftGuide.setBackgroundResource(R.drawable.ls_bottom_guideleft);
			leftGuide.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (space * ScreenInfo
							.getInstance().getScreenWidth()),
					LinearLayout.LayoutParams.MATCH_PARENT));
			// Arrow, bar, arrow order puts the arrows on the left and right of the bar.
			scrollLayoutContainer.addView(leftGuide);
			scrollLayoutContainer.addView(scrollLayout);
			scrollLayoutContainer.addView(rightGuide);
			// Only the right arrow shows at first.
			leftGuide.setVisibility(View.INVISIBLE);

			contentFrame = (FrameLayout) welcomeView.findViewById(R.id.contentFrame);
			// The preferences file name comes from the "app_preference" system property.
			preferences = context.getSharedPreferences(
					System.getProperty("app_preference"), Context.MODE_PRIVATE);

			// Menus are built before switchContent loads the content for currentPosition.
			setupBottomMenus(scrollLayout);
			ContentViewFactory.getInstance().switchContent(context,
					contentFrame, currentPosition);

		} else {
			startActivity(new Intent(this, BootActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes both registrations from onCreate.
		unregisterReceiver(clearCacheReceiver);
		ServiceLocator.getInstance().unregister(this);
	}

	/**
	 * The back key is always consumed here, and other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_BACK:
			// With downloads still queued in DownloadTask, back only opens a confirm or cancel
			// dialog.
			if (DownloadTask.waitCollection.size() > 0) {
				FileUtils.showDialogWithResIds(
						context,
						R.string.tip,
						R.string.downloading,
						new int[] { R.string.sure, R.string.cancel },
						new DialogInterface.OnClickListener[] {
								new UpdateConfirmListener(this),
								new CancelDialogListener(this) });
			} else {
				// a second back press within three seconds exits the app
				if (System.currentTimeMillis() - this.lastBackPressTime > 3000L) {
					Toast
							.makeText(context, "再按一次返回键退出应用程序", 3000).show();
					this.lastBackPressTime = System.currentTimeMillis();
				} else {
					// The running flag is cleared before ExitAppTask starts.
					PreferenceUtils.setDefaultBoolean(context, "isAppRuning", false);
					new ExitAppTask(this).execute();
					System.gc();

				}
				break;
			}
		}
		// Consumes the back key, so the default back behaviour never finishes this activity.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Pushes a fresh favourites query into the cached favourites list's adapter, if that view was
	 * cached and its adapter is set.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (containerManager.getViewCache().get("favourite") != null) {
			View love = (View) containerManager.getViewCache().get("favourite");
			ListView favourite_lv = (ListView) love
					.findViewById(R.id.favourite_lv);
			List list = FavouriteManager.getInstance().queryFavourites();
			if (list != null && list.size() >= 0) {
				if (favourite_lv.getAdapter() != null) {
					((FavouriteAdapter) favourite_lv.getAdapter()).setFavourites(list);
					((FavouriteAdapter) favourite_lv.getAdapter())
							.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Clears notification id 0, refreshes favourites as onPause does, and then stores welcomeFrame
	 * and contentFrame in the view cache under "container" and "paperFrame".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);
		if (containerManager.getViewCache().get("favourite") != null) {
			View love = (View) containerManager.getViewCache().get("favourite");
			ListView favourite_lv = (ListView) love
					.findViewById(R.id.favourite_lv);
			List list = FavouriteManager.getInstance().queryFavourites();
			if (list != null && list.size() >= 0) {
				if (favourite_lv.getAdapter() != null) {
					((FavouriteAdapter) favourite_lv.getAdapter()).setFavourites(list);
					((FavouriteAdapter) favourite_lv.getAdapter())
							.notifyDataSetChanged();
				}
			}
		}
		if (containerManager != null) {
			containerManager.getViewCache().put("container", welcomeFrame);
			containerManager.getViewCache().put("paperFrame", contentFrame);
		}
	}

	/**
	 * Also clears notification id 0 when state is saved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);
	}

}
