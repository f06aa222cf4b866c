/*
 * Builds a personal center menu from user data held in AppConfig, not from the intent. With no
 * user id it hands off to ActivityLauncher with menu action 8 and shows nothing. Otherwise it
 * shows a preview button when the preview flag is "1", then a two-pixel grey divider and a back
 * button. onCreate and onNewIntent both rebuild the content.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.factory.ActivityLauncher;

/**
 * 个人中心activity
 * 
 */
public class PersonalCenterActivity extends Activity {
	
	private LinearLayout container;
	Context context;
	
	private void showContent() {
		Object[] arg =this.extractArgs(getIntent());
		
		// An id that is null, or empty after toString, counts as no user.
		if (arg[0] == null || arg[0].toString().equals("")) {
			
			ActivityLauncher.getInstance().handleMenuAction(this,
					8);
			return;
		}
		setContentView(R.layout.personal_center);

		container = (LinearLayout) findViewById(R.id.personalCenterContainer);
		//显示预览
		if ("1".equals(arg[2].toString())) {
			Button preview = new Button(context);
			preview.setGravity(Gravity.LEFT);
			preview.setText(R.string.preview);
			preview.setTextSize(24.0F);
			preview.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			preview.setBackgroundResource(R.drawable.list_top);
			container.addView(preview);
			preview.setOnClickListener(new PreviewClickListener(this));
		}
		
		// Anonymous TextView with a grey background, full width and two pixels high, used as a
		// divider.
		container.addView(new TextView(context) {
			{setBackgroundColor(Color.GRAY);}
		}, LinearLayout.LayoutParams.FILL_PARENT, 2);
		
		//返回
		Button close = new Button(context);
		close.setGravity(Gravity.LEFT);
		close.setText(R.string.back);
		close.setTextSize(24.0F);
		close.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		close.setBackgroundResource(R.drawable.list_bottom);
		container.addView(close);
		close.setOnClickListener(new CloseClickListener(this));
	}
	
	/**
	 * The intent argument is not read. The array order is id, name, preview flag, plate flag and
	 * session id, and showContent reads these by index.
	 */
	private Object[] extractArgs(Intent intent) {
		
		return new Object[]{
				
				AppConfig.centerUserId,
				AppConfig.centerUserName,
				AppConfig.centerPreviewFlag,
				AppConfig.centerPlateFlag,
				AppConfig.centerSessionId
		};
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.showContent();
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// showContent calls setContentView again, which replaces the earlier views instead of
		// adding to them.
		this.showContent();
	}
}
