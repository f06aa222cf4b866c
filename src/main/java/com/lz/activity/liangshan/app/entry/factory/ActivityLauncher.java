/*
 * Singleton that turns menu and view action ids into screens. handleMenuAction starts activities
 * or services, and handleViewAction replaces the given container's content with an inflated panel
 * (notice, about, login). Each panel's back button restores the replacement layout. The listener
 * classes receive this instance so they can set loggedIn, which showLogin reloads from the
 * "EntryloginStatus" preference each time it runs.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.library.service.LzCommonService;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.HelpActivity;
import com.lz.activity.liangshan.app.entry.PersonalCenterActivity;
import com.lz.activity.liangshan.app.entry.home.MoreFragment;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.UserDao;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//入口界面菜单
public class ActivityLauncher {
	
	//引入单例类
	private static ActivityLauncher instance = new ActivityLauncher();
	//登陆情况
	boolean loggedIn = false;
	//Handler
	Handler handler;
	
	private ActivityLauncher(){
		// The instance is built during class initialisation. A Handler created with no arguments
		// binds to the Looper of the thread that first loads this class.
		handler = new ControllerHandler(this);
	}
	
	//获取单例实例
	public static ActivityLauncher getInstance(){
		return instance;
	}
	
	//登出方法
	private void logout(Context context){
		// The account service is looked up through ServiceLocator on every call. The loggedIn
		// field and the EntryloginStatus preference are not touched here; only
		// LoginClickListener's logout branch and LoginResultHandler change them.
		AccountService account = (AccountService)((RepositoryProvider) ServiceLocator.getInstance().findByClass(
				RepositoryProvider.class)).getServiceManager().getService(AccountService.class);
		account.deleteUnsyncedUsers();
		AppConfig.userInfo = null;
		System.clearProperty("wendaoUsername");
		System.clearProperty("wendaoPassword");
		System.clearProperty("userId");
		Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
		
	}
	
	
	//打开个人信息
	private void openPersonalCenter(Context context) {
		Intent intent = new Intent(context,PersonalCenterActivity.class);
		context.startActivity(intent);
	}
	
	//打开通知
	private void showNotice(Context context, LinearLayout container, LinearLayout replacement) {
		View view = View.inflate(context, R.layout.notice, null);
		container.removeAllViews();
		container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		ImageButton notice_back = (ImageButton) view.findViewById(R.id.notice_back);
		ImageButton noticeOn_set = (ImageButton)view.findViewById(R.id.noticeOn_set);
		ImageButton noticeOff_set = (ImageButton)view.findViewById(R.id.noticeOff_set);
		
		RelativeLayout noticeTop = (RelativeLayout)view.findViewById(R.id.noticeTop);
		// The header height is the screen height times AppConfig.screenRatio, truncated to int. For
		// example, 800 × 0.1 gives 80.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(ScreenInfo.getInstance().getScreenHeight() * AppConfig.screenRatio));
		noticeTop.setLayoutParams(params);
		
		// The preferences file name is read from the "app_preference" system property.
		SharedPreferences sp = context.getSharedPreferences(System.getProperty("app_preference"), context.MODE_PRIVATE);

		// A stored 1 shows the off button and hides the on button, while 0 (the default) does the
		// reverse. Any other value leaves both buttons as the layout defines them.
		int setting = sp.getInt("noticeSetting", 0);
		if(setting == 1){
			noticeOn_set.setVisibility(View.GONE);
			noticeOff_set.setVisibility(View.VISIBLE);
		}
		else if(setting == 0){
			noticeOn_set.setVisibility(View.VISIBLE);
			noticeOff_set.setVisibility(View.GONE);
		}
		
		noticeOn_set.setOnClickListener(new NoticeOnListener(this,sp,noticeOn_set,noticeOff_set));
		noticeOff_set.setOnClickListener(new NoticeOffListener(this,sp,noticeOn_set,noticeOff_set));
		
		notice_back.setOnClickListener(new NoticeBackListener(this,container,replacement));
	}
	
	//检查更新
	private void checkUpdate(Context context) {
		// Without a network connection, the toast is shown and the update service is not started.
		if (!FileUtils.isNetworkConnected(context)) {
			ToastUtil.showToast(context, R.string.nonet);
			return;
		}
		Intent intent = new Intent(context, LzCommonService.class);
		// Request code 1 is passed to LzCommonService.
		intent.putExtra("reqCode", 1);
		context.startService(intent);
		// The "detecting update" toast appears only while MoreFragment.clearingFlag equals 1.
		if(MoreFragment.clearingFlag == 1){
			ToastUtil.showToast(context, R.string.detectAppUpdate);
		}
	}
	
	//打开关于
	private void showAbout(Context context, LinearLayout container, LinearLayout replacement) {
		View view = View.inflate(context, R.layout.new_aboutus, null);
		container.removeAllViews();
		container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout aboutTop = (RelativeLayout)view.findViewById(R.id.aboutTop);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(ScreenInfo.getInstance().getScreenHeight() * AppConfig.screenRatio));
		aboutTop.setLayoutParams(params);
		//初始化 返回按钮
		Button about_back = (Button)view.findViewById(R.id.about_back);
		TextView paper_Name = (TextView)view.findViewById(R.id.paper_name);
		//设置版本号
		paper_Name.setText("版本名称：" + context.getResources().getString(R.string.app_name) + "v" + DeviceInfo.versionName);
		//设置点击事件
		about_back.setOnClickListener(new  AboutBackListener(this,container,replacement));
	}
	
	//打开帮助
	private void openHelp(Context context) {
		// Action 1013 is logged before HelpActivity starts.
		ActionLog action = new ActionLog();
		action.setActionId("1013");
		ActionLogger.getInstance().logAction(action);
		Intent intent = new Intent(context,HelpActivity.class);
		context.startActivity(intent);
	}
	
	private void placeholder(Context context){		
	}
	
	//打开刷新服务
	private void refreshService(Context context){
		// Delegates to CacheCleaner.initService, which asks the function module to clear its data.
		CacheCleaner.getInstance().initService(context);
	}
	
	/**
	 * 处理菜单中界面的动作
	 */
	public void handleMenuAction(Context context, int actionId) {
		// Handles ids 0, 1, 3, 10 and 11 and ignores all others. Id 10 means the personal centre
		// here, but the login panel in handleViewAction.
		switch(actionId){
		case 0:
			checkUpdate(context);
			break;
		case 1:
			openHelp(context);
			break;
		case 3:
			placeholder(context);
			break;
		case 10:
			openPersonalCenter(context);
			break;
		case 11:
			refreshService(context);
			break;
		}
	}

	public void showLogin(Context context, LinearLayout container, LinearLayout replacement) {
		View view = View.inflate(context, R.layout.login, null);
		
		final EditText loginUser_et = (EditText)view.findViewById(R.id.loginUser_et);
		final EditText loginPassword_et = (EditText)view.findViewById(R.id.loginpassword_et);
		RelativeLayout login_top = (RelativeLayout)view.findViewById(R.id.login_top);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(ScreenInfo.getInstance().getScreenHeight() * AppConfig.screenRatio));
		login_top.setLayoutParams(params);
		//初始化 登录按钮
		final Button login_bt = (Button)view.findViewById(R.id.login_bt);
		
		//初始化 预览按钮
		final Button login_PreView = (Button)view.findViewById(R.id.login_PreView);
		// The preview button stays hidden unless the stored login flag is true.
		login_PreView.setVisibility(View.INVISIBLE);
		
		//初始化 返回按钮
		Button login_back = (Button)view.findViewById(R.id.login_back);
		container.removeAllViews();
		container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		//设置返回按钮点击事件
		login_back.setOnClickListener(new LoginBackListener(this, context, container, replacement));		
		
		List<User> list = UserDao.getInstance().getActiveUsers();
		//获取登陆状态，得到保存的EntryloginStatus，默认为false
		loggedIn = PreferenceUtils.getDefaultBoolean(context, "EntryloginStatus", false);
		if(loggedIn){
			login_bt.setText("注销");
			login_PreView.setVisibility(View.VISIBLE);
			
			List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();        
			// Every pass fills the two fields from the first user, so they always show list entry
			// 0. Each pass also adds one map with that user's name and an arrow drawable. With an
			// empty list, the fields stay empty while the button still reads 注销.
			for (int i = 0; i < list.size(); i++) {
				loginUser_et.setText(list.get(0).getUsername());
				loginPassword_et.setText(list.get(0).getPassword());
				
                Map<String, Object> listem = new HashMap<String, Object>();        
                listem.put("userName", list.get(i).getUsername());    
                listem.put("desc", R.drawable.arrow1);    
                listems.add(listem);
            }
			SimpleAdapter listemAdapter = new SimpleAdapter(context, listems, R.layout.more_list_item, new String[] { "userName", "desc" }, 
	        		new int[] { R.id.name, R.id.desc });
		}
		else{
			login_PreView.setVisibility(View.INVISIBLE);
		}
		
		//登录按钮
		login_bt.setOnClickListener(new LoginClickListener(this,login_bt, context, loginUser_et, loginPassword_et, login_PreView));
		
		//无需登录 预览
		login_PreView.setOnClickListener(new PreviewClickListener(this, context));
	}

	/**
	 * 处理View中界面的动作
	 */
	public void handleViewAction(Context context,LinearLayout container,
			LinearLayout replacement, int actionId) {
		// Handles ids 4, 5, 6 and 10. Id 6 logs out without changing the container.
		switch(actionId){
		case 4:
			showNotice(context,container,replacement);
			break;
		case 5:
			showAbout(context,container, replacement);
			break;
		case 6:
			logout(context);
			break;
		case 10:
			showLogin(context,container,replacement);
			break;
		}
	}
}
