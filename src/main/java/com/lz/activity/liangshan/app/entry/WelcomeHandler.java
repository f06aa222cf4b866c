/*
 * Main-thread message dispatcher for WelcomeActivity. Messages 1 and -1 show or dismiss the
 * download progress dialog, 2 and 3 do the same for the loading dialog, and 6 processes a payment
 * result string. Message 7 toggles the popup window and, like 9, then shows the left guide; 8 only
 * closes the popup, and 10 shows the right guide instead. The whole switch runs inside a try that
 * prints any Exception or Error instead of letting it escape.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.payment.helper.AlertHelper;
import com.lz.activity.liangshan.core.payment.helper.PayResult;
import com.lz.activity.liangshan.core.service.pay.PayService;
import com.lz.activity.liangshan.core.service.sign.SignService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ScreenInfo;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
				case -1 :
					FileUtils.dismissDialog(activity.downloadDialog);
					return;
				case 1 :
					try {
						// A dialog that exists but is hidden is shown again, and a new one is
						// created only when the field is null, so a dialog that is already showing
						// is left alone.
						if (activity.downloadDialog != null
						&& !activity.downloadDialog.isShowing()) {
							activity.downloadDialog.show();
							return;
						}
						if (activity.downloadDialog == null) {
							activity.downloadDialog = FileUtils.showProgressDialog(
							activity.context, R.string.tip,
							R.string.loading);
						}
						return;
					} catch (Exception ex) {
						ex.printStackTrace();
						return;
					}
				case 2 :
					if (activity.loadingDialog != null
					&& !activity.loadingDialog.isShowing()) {
						activity.loadingDialog.show();
						return;
					}
					if (activity.loadingDialog == null) {
						activity.loadingDialog = FileUtils.showProgressDialogWithText(
						activity.context, "",
						"\u9605\u8bfb\u6743\u9650\u8ba4\u8bc1\u4e2d...", false, false);
					}
					return;
				case 3 :
					FileUtils.dismissDialog(activity.loadingDialog);
					return;
				case 6 :
					PayService.reset();
					SignService.reset();
					// 接收支付返回值
					String resultInfo = (String) msg.obj;
					Logger.logDebug("" + resultInfo);
					// Example: for "memo={abc};result={x}" memopos is 0 and requestpos is 9, so
					// resultStatus becomes "abc". If "};result=" is missing, requestpos is -1,
					// substring throws, and the outer catch prints the exception without any
					// alert.
					int memopos = resultInfo.indexOf("memo={");
					int requestpos = resultInfo.indexOf("};result=");
					String resultStatus = resultInfo.substring("memo={".length()
						+ memopos, requestpos);
					try {
						PayResult payResult = new PayResult(resultInfo);
						// A result code of 1 shows the check_sign_failed alert and stops before
						// the signature check.
						if (payResult.getResultCode() == 1) {
							AlertHelper.showAlert((Activity) activity.context, "",
								activity.getResources().getString(R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
							return;
						}
						// 校验返回结果签名
						if (payResult.checkSign()) {
							resultStatus = "";
							AlertHelper.showAlert((Activity) activity.context, "",
								"", R.drawable.infoicon);
							// 保存登录状态
							System.setProperty("dzzqRead",
								LoginPermission.toPropertyValue(LoginPermission.loginHasPermission));
							String currentAlipaySign = System.getProperty("AlipaySign");
							// The return is taken when the property is null or holds any non-empty
							// text, "wendao" included, so SignCheckThread starts only when
							// AlipaySign is set to an empty string.
							if (currentAlipaySign != null && currentAlipaySign.equals("wendao")
								|| currentAlipaySign == null
								|| !currentAlipaySign.equals("")) {
								return;
							}
							new SignCheckThread(this).start();
						}
						return;
					} catch (Exception e) {
						// Any exception from PayResult or the alerts ends here and shows
						// resultStatus: the extracted memo text, unless the signature branch had
						// already cleared it.
						e.printStackTrace();
						AlertHelper.showAlert((Activity) activity.context, "",
							resultStatus, R.drawable.infoicon);
						return;
					}
				case 7 :
					// 显示或关闭popwindow
					if (activity.popupWindow != null
					&& !activity.popupWindow.isShowing()) {
						// The popup sits above the bottom edge by 12% of the screen height, e.g.
						// 96 px on an 800 px screen.
						activity.popupWindow.showAtLocation(activity.welcomeFrame,
							Gravity.BOTTOM, 0,
							(int) (ScreenInfo.getInstance().getScreenHeight() * 0.12));
						break;
					}
					if (activity.popupWindow != null
					&& activity.popupWindow.isShowing()) {
						activity.popupWindow.dismiss();
					}
					break;
				case 8 :
					if (activity.popupWindow != null
						&& activity.popupWindow.isShowing()) {
						activity.popupWindow.dismiss();
					}
					return;
				case 9 :
					break;
				case 10 :
					activity.leftGuide.setVisibility(View.INVISIBLE);
					activity.rightGuide.setVisibility(View.VISIBLE);
					return;
				default :
					return;
			}
			// 显示左侧引导，隐藏右侧引导
			activity.leftGuide.setVisibility(View.VISIBLE);
			activity.rightGuide.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error error) {
			error.printStackTrace();
		}
	}
}
