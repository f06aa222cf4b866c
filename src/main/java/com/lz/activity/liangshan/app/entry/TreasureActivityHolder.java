/*
 * Bridge object whose @JavascriptInterface methods are called by the lottery page's script. It
 * reads the user id from a system property, opens PrizeRecordDetailActivity with a Prize built
 * from the page's strings, or shows a toast when nothing was won.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.Prize;

/**
 * 抽奖页面的 JS 接口（页面中的 window.demo）：取当前用户id，显示抽中的奖品或未中奖提示。
 */
class TreasureActivityHolder {
	final TreasureActivity activity;

	TreasureActivityHolder(TreasureActivity activity) {
		super();
		this.activity = activity;
	}

	/** 当前登录用户的id（登录时写入系统属性 userId） */
	@JavascriptInterface
	public String getUserId() {
		// Returns null when the userId property was never set.
		return System.getProperty("userId");
	}

	/** 显示抽中的奖品：奖品已完整，以 "lottery" 传给奖品详细界面 */
	@JavascriptInterface
	public void showPrize(String name, String bigPic, String beginTime, String expireTime, String cdkey, String way) {
		Prize prize = new Prize();
		prize.name = name;
		prize.bigPic = bigPic;
		prize.beginTime = beginTime;
		prize.expireTime = expireTime;
		prize.cdkey = cdkey;
		prize.way = way;
		Intent intent = new Intent(activity, PrizeRecordDetailActivity.class);
		intent.putExtra("lottery", prize);
		activity.startActivity(intent);
	}

	/** 未中奖 */
	@JavascriptInterface
	public void noPrize() {
		// WebView calls JavaScript interface methods on a background thread, so the toast is
		// posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, R.string.noTreasureError, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
