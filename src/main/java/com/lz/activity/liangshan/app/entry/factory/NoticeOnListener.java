/*
 * Switches notifications on from the notice panel. It stores 1 under "noticeSetting", shows the
 * "off" button in place of the "on" one, and logs action 1012 with notification state "0".
 * NoticeOffListener reverses each of these steps.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;

//打开通知
class NoticeOnListener implements View.OnClickListener {
	final ActivityLauncher controller;
	final SharedPreferences sp;
	final ImageButton noticeOn_set;
	final ImageButton noticeOff_set;
	NoticeOnListener(ActivityLauncher controller,SharedPreferences sp,ImageButton noticeOn_set,ImageButton noticeOff_set){
		this.controller = controller;
		this.sp = sp;
		this.noticeOn_set = noticeOn_set;
		this.noticeOff_set = noticeOff_set;
	}
	
	public void onClick(View v) {
		// commit writes synchronously, so the value is stored before the buttons change.
		sp.edit().putInt("noticeSetting", 1).commit();
		
		noticeOn_set.setVisibility(View.GONE);
		noticeOff_set.setVisibility(View.VISIBLE);
		
		ActionLog action = new ActionLog();
		action.setActionId("1012");
		action.setNotificationState("0");
		ActionLogger.getInstance().logAction(action);
	}
	
}
