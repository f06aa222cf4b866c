/*
 * Registration screen with username, password and confirmation fields. initView sizes the top bar
 * as a share of the screen height and looks up the fields and their error labels. setListeners
 * wires the sign and back buttons and attaches text watchers to the inputs. loadData does nothing,
 * and onKeyDown closes the page on back while swallowing every other key.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

/**
 * 用户注册Activity
 * 
 *
 */
public class SignInActivity extends BaseActivity {
    EditText usernameEdit;
    EditText passwordEdit;
    EditText confirmEdit;
    TextView usernameErrorView;
    TextView passwordErrorView;
    private RelativeLayout topLayout;
    private Button backButton;
    private Button signButton;
    
    @Override
    protected void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.mywendaoSigninTop);
        // Height is the screen height times AppConfig.topBarHeightRatio, truncated to whole
        // pixels; width fills the parent.
        topLayout.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.FILL_PARENT,(int)(ScreenInfo.getInstance().getScreenHeight()*AppConfig.topBarHeightRatio)));
        usernameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.userpassword);
        confirmEdit = (EditText) findViewById(R.id.userpasswordconfirm);
        signButton = (Button)findViewById(R.id.sign);
        backButton = (Button)findViewById(R.id.backBtn);
        usernameErrorView = (TextView) findViewById(R.id.usernameError);
        passwordErrorView = (TextView) findViewById(R.id.passwordError);
    }

    @Override
    protected void loadData() {
        
    }

    @Override
    protected void setListeners() {
        signButton.setOnClickListener(new SignInConfirmListener(
                this));
        backButton.setOnClickListener(new SignInCloseListener(
                this));
// 输入框监听器
        UsernameWatcher usernameWatcher = new UsernameWatcher(
                this);
        // One PasswordWatcher instance serves both the password and confirmation inputs, so edits
        // to either field reach the same watcher.
        PasswordWatcher passwordWatcher = new PasswordWatcher(
                this);
        usernameEdit.addTextChangedListener(usernameWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        confirmEdit.addTextChangedListener(passwordWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout before handing off to the base class's onCreate, so anything that
        // base method does with views already finds this layout's widgets.
        setContentView(R.layout.mywendao_signin);
        super.onCreate(savedInstanceState);
    }
    
    // 点击返回键关闭页面,其余按键一律消费
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            this.finish();
            break;
        }
        return true;
    }

    @Override
    public String toString(){
        // Returns a fixed label instead of the default class name plus hash code.
        return "SignInActivity";
    }
}
