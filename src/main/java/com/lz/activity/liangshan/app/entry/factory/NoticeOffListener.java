/*
 * Switches notifications off from the notice panel. It stores 0 under "noticeSetting", shows the
 * "on" button in place of the "off" one, and logs action 1012 with notification state "1". The
 * stored value is what ActivityLauncher.showNotice reads to choose which button to show next time.
 */
package com.lz.activity.liangshan.app.entry.factory;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;

//关闭通知
class NoticeOffListener implements View.OnClickListener {
	final ActivityLauncher controller;
	final SharedPreferences sp;
	final ImageButton noticeOn_set;
	final ImageButton noticeOff_set;
	NoticeOffListener(ActivityLauncher controller,SharedPreferences sp,ImageButton noticeOn_set,ImageButton noticeOff_set){
		this.controller = controller;
		this.sp = sp;
		this.noticeOn_set = noticeOn_set;
		this.noticeOff_set = noticeOff_set;
	}
	
	public void onClick(View v) {
		// commit writes synchronously, so the value is stored before the buttons change.
		sp.edit().putInt("noticeSetting", 0).commit();
		
		noticeOn_set.setVisibility(View.VISIBLE);
		noticeOff_set.setVisibility(View.GONE);
		
		ActionLog action = new ActionLog();
		action.setActionId("1012");
		action.setNotificationState("1");
		ActionLogger.getInstance().logAction(action);
	}
	
}
