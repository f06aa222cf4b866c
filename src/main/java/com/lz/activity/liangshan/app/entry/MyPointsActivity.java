/*
 * Points screen that decides in onCreate whether a user is logged in and sends the user to
 * LoginActivity otherwise. Login state comes either from credentials cached in system properties
 * or from the first unsynced user stored by AccountService. Logins go through SizedQueryApi with
 * the MD5 of the password, and the resulting WendaoUser is kept in AppConfig.wendaoUser. The
 * static flags loginStatus and loginSucceeded are shared with the login flow. loadData then shows
 * the name, grade, points and ad image of that user.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.app.service.WendaoUser;
import com.lz.activity.liangshan.app.service.loader.SizedQueryApi;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.NetImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPointsActivity extends BaseActivity {
	boolean loggedIn;// 记录是否登录过
	/**
	 * Read by LoginActivity to decide whether to fill in the stored username and password.
	 */
	public static int loginStatus;// 0=之前没登录过 1=之前登过了
	/**
	 * Only when this is true does onCreate keep the points screen instead of redirecting; nothing
	 * in this class assigns it.
	 */
	public static boolean loginSucceeded = false;
	private RelativeLayout topLayout;
	RelativeLayout parentLayout;
	private Button backButton;
	private Button luckDrawButton;// 幸运抽奖按钮
	private Button prizeRecordButton;// 中奖纪录按钮
	private TextView usernameText, gradeText, pointsText;
	ImageView adsImage;// 销售点图片
	private NetImageLoader imageLoader;

	private void redirectToLogin() {
		// Hides the window before starting LoginActivity and finishing, so this screen is not
		// shown. NO_HISTORY keeps the login screen off the back stack once the user leaves it.
		setVisible(false);
		Intent login = new Intent(MyPointsActivity.this, LoginActivity.class);
		login.setAction(Intent.ACTION_MAIN);
		login.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(login);
		finish();
	}

	/**
	 * 检查是否已经登录过了，如果登录过就放到全局
	 * 
	 * @return 登录过了吗
	 */
	private boolean checkLoginState() {
		AccountService userService = (AccountService) ((RepositoryProvider) ServiceLocator
				.getInstance().findByClass(RepositoryProvider.class)).getServiceManager().getService(AccountService.class);
		// These system properties act as a login cache for the process; this branch is used only
		// when all three are present.
		if (System.getProperty("wendaoUsername") != null
				&& System.getProperty("wendaoPassword") != null
				&& System.getProperty("userId") != null) {
			User userDB = new User();
			userDB.setUsername(System
					.getProperty("wendaoUsername"));
			userDB.setPassword(System
					.getProperty("wendaoPassword"));
			userDB.setStatus(0);
			// A network login runs only when no user is cached or the cached id differs. For
			// example, userId "42" and a cached id 42 give "" + 42 = "42", so no request is made.
			if (AppConfig.wendaoUser == null
					|| !System.getProperty(
							"userId").equals(
							"" + AppConfig.wendaoUser.id))
				AppConfig.wendaoUser = (WendaoUser) loginWithUser(userDB).get(
						"wendaoUser");
			return AppConfig.wendaoUser != null;
		}
		// Falls back to users stored by AccountService; a null list means there is no saved login.
		List UserList = userService.getUnsyncedUsers();
		if (UserList == null) {
			return false;
		} else {
			User userDB = (User) UserList.get(0);
			WendaoUser wendaoUser = (WendaoUser) loginWithUser(userDB).get(
					"wendaoUser");
			// A failed login deletes the stored users, so the next check returns false without a
			// request.
			if (wendaoUser == null) {
				userService.deleteUnsyncedUsers();
				return false;
			}
			AppConfig.wendaoUser = wendaoUser;
			// Caches the credentials and id, so later checks in this process take the property
			// branch above.
			System.setProperty("wendaoUsername",
					userDB.getUsername());
			System.setProperty("wendaoPassword",
					userDB.getPassword());
			System.setProperty("userId", ""
					+ wendaoUser.id);
			return true;
		}

	}

	/**
	 * Builds positional arguments, the username and then the MD5 of the password, and returns the
	 * map from queryByArgs. Callers read the logged-in user under the key "wendaoUser".
	 */
	public Map loginWithUser(User userDB) {
		List params = new ArrayList();
		params.add(userDB.getUsername());
		params.add(FileUtils.md5(userDB.getPassword()));
		Map result = (Map) SizedQueryApi.getInstance().queryByArgs(context, params);
		return result;
	}

	@Override
	protected void initView() {

		topLayout = (RelativeLayout) findViewById(R.id.mywendaoLoginTop);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance()
						.getScreenHeight() * AppConfig.titleBarRatio)));
		// 用户名文本框
		usernameText = (TextView) findViewById(R.id.username);
		// 等级文本框
		gradeText = (TextView) findViewById(R.id.grade);
		// 积分文本框
		pointsText = (TextView) findViewById(R.id.points);
		// 销售点图片
		adsImage = (ImageView) findViewById(R.id.ads_pic);
		// 幸运抽奖按钮
		luckDrawButton = (Button) findViewById(R.id.luck_draw);

		// 中奖纪录按钮
		prizeRecordButton = (Button) findViewById(R.id.prize_record);
		// 返回按钮
		backButton = (Button) findViewById(R.id.backBtn);

		parentLayout = (RelativeLayout) findViewById(R.id.mypoints_parent);

		imageLoader = NetImageLoader.getInstance();
	}

	@Override
	protected void loadData() {
		// When true, checkLoginState has set AppConfig.wendaoUser, so its fields can be read here.
		if(loggedIn){

			usernameText.setText(System
					.getProperty("wendaoUsername"));
			gradeText.setText(AppConfig.wendaoUser.grade);
			pointsText.setText(AppConfig.wendaoUser.points);
			if (AppConfig.wendaoUser.adsPic != null) {
				// The tag records which URL this view expects. loadImage returns a cached drawable
				// or null; on null the topic placeholder is shown, and PointsImageCallback is
				// passed for the load.
				adsImage.setTag(AppConfig.wendaoUser.adsPic);
				Drawable cacheDrawable = imageLoader.loadImage(AppConfig.wendaoUser.adsPic,
						new PointsImageCallback(MyPointsActivity.this));
				if (cacheDrawable == null) {
					adsImage.setBackgroundResource(R.drawable.topic);
				} else {
					adsImage.setBackgroundDrawable(cacheDrawable);
				}
			} else {
				adsImage.setBackgroundResource(R.drawable.topic);
			}
		}
	}
	
	@Override
	protected void setListeners() {
		// 幸运抽奖按钮事件
		luckDrawButton
				.setOnClickListener(new OpenTreasureClickListener(this));
		// 中奖纪录按钮事件
		prizeRecordButton
				.setOnClickListener(new OpenPrizeRecordClickListener(this));
		// 返回按钮事件
		backButton.setOnClickListener(new MyPointsCloseListener(this));
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 判断应用之前是否登录过
		loggedIn = checkLoginState();
		// Both redirect paths still fall through to setContentView and super.onCreate, because an
		// Activity must call super.onCreate even when it finishes at once.
		if (!loggedIn) {
			loginStatus = 0;
			Log.e("MyPointsActivity", "未登录过");
			redirectToLogin();
		} else {
			// Only a logged-in user with loginSucceeded set keeps this screen. A stored login
			// without that flag sets loginStatus 1, so LoginActivity fills in the saved
			// credentials.
			if (loginSucceeded) {// 就登录了
				setContentView(R.layout.mywendao_points);
				Log.e("MyPointsActivity", "登录成功");
				super.onCreate(savedInstanceState);
				return;
			} else {// 没登陆
				loginStatus = 1;
				Log.e("MyPointsActivity", "之前登录过了");
				redirectToLogin();
			}
		}
		setContentView(R.layout.mywendao_points);
		super.onCreate(savedInstanceState);
	}

}
