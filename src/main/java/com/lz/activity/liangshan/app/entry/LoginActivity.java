/*
 * Login screen that sizes its title bar to the screen and wires listeners for login, registration,
 * text changes and going back. When MyPointsActivity has marked an earlier login with loginStatus
 * 1, the first unsynced user from AccountService fills in the username and password fields.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;

public class LoginActivity extends BaseActivity{

	private Button backButton;
	private RelativeLayout topLayout;
	private TextView signinText;
	EditText usernameEdit;
	EditText passwordEdit;
	Button loginButton;
	
	@Override
	public String toString(){
		return "LoginActivity";
	}
	
	@Override
	protected void initView() {
		topLayout = (RelativeLayout) findViewById(R.id.mywendaoLoginTop);
		// Height is the screen height times AppConfig.titleBarRatio, truncated to int.
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance()
						.getScreenHeight() * AppConfig.titleBarRatio)));

		// 用户名控件
		usernameEdit = (EditText) findViewById(R.id.username);
		// 密码控件
		passwordEdit = (EditText) findViewById(R.id.userpassword);
		// 登录按钮
		loginButton = (Button) findViewById(R.id.login);
		// 注册文字
		signinText = (TextView) findViewById(R.id.signin);
		signinText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		signinText.getPaint().setAntiAlias(true);

		backButton = (Button) findViewById(R.id.backBtn);
		// loginStatus is a static flag that MyPointsActivity sets before redirecting here.
		if(MyPointsActivity.loginStatus==1){//如果之前登录过了，就把密码填进去
			AccountService userRepo=(AccountService)((RepositoryProvider)ServiceLocator.getInstance().findByClass(RepositoryProvider.class)).getServiceManager().getService(AccountService.class);
			List userList=userRepo.getUnsyncedUsers();
			// A null list leaves both fields empty.
			if(userList!=null){
				User user=(User)userList.get(0);
				String username=user.getUsername();
				String password=user.getPassword();
				usernameEdit.setText(username);
				passwordEdit.setText(password);
			}
		}
	}
	
	@Override
	protected void loadData(){
		
	}

	@Override
	protected void setListeners() {
		signinText.setOnClickListener(new LoginSignInClickListener(this));
		// 登录按钮点击事件
		loginButton.setOnClickListener(new LoginClickListener(this));
		//填写响应事件
		LoginTextWatcher watcher=new LoginTextWatcher(this);
		usernameEdit.addTextChangedListener(watcher);
		passwordEdit.addTextChangedListener(watcher);
		//关闭事件
		backButton.setOnClickListener(new LoginCancelClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the findViewById lookups in initView resolve
		// against it.
		setContentView(R.layout.mywendao_login);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. Every key, back included, returns true, so no key press
		// reaches the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return true;
	}

}
