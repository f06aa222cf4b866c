/*
 * Handles messages on the activity's thread. Code 0 hides the progress dialog and code 1 shows it,
 * creating it on first use. Code 6 closes the order and sign progress indicators and turns a
 * payment result string into an alert. All other codes are ignored.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.payment.helper.AlertHelper;
import com.lz.activity.liangshan.core.payment.helper.PayResult;
import com.lz.activity.liangshan.core.payment.order.OrderProgress;
import com.lz.activity.liangshan.core.payment.sign.SignProgress;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

class PayResultHandler extends Handler {

    final DisplayActivity activity;

    PayResultHandler (DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what){
            case 0:

                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {

                    activity.progressDialog.cancel();

                }

                break;
            case 1:
                // Reuses an existing hidden dialog and creates one only when none exists; if it is
                // already showing, nothing happens.
                if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {

                    activity.progressDialog.show();

                } else {

                    if (activity.progressDialog == null) {

                        activity.progressDialog = FileUtils.showProgressDialog(activity.context,
                                R.string.tip,
                                R.string.loading);

                    }
                }
                break;
            case 6:
                OrderProgress.dismiss();
                SignProgress.dismiss();
                String strRet = (String) msg.obj;
                Logger.logDebug("strRet : " + strRet);
                // Takes the text between "memo={" and "};result=": for "a;memo={hi};result={x}", i
                // is 2, j is 6 and k is 10, so memo is substring(8, 10), which is "hi".
                int i = strRet.indexOf("memo={");
                int j = "memo={".length();
                int k = strRet.indexOf("};result=");
                String memo = strRet.substring(i + j, k);
                try {
                    PayResult payResult = new PayResult(strRet);
                    int retCode = payResult.getResultCode();
                    // Result code 1 is shown as a signature check failure using the
                    // check_sign_failed text.
                    if (retCode == 1) { // sign failed
                        AlertHelper.showAlert((Activity) activity.context,
                                "提示",
                                activity.getResources().getString(R.string.check_sign_failed),
                                android.R.drawable.ic_dialog_alert);
                    } else if(payResult.isSuccess()){//success
                        // Replaces the memo with the success text, so this text, not the parsed
                        // memo, is what the catch shows if a later step throws.
                        memo = "付款成功！";
                        AlertHelper.showAlert((Activity) activity.context,
                                "提示",
                                "付款成功！",
                                R.drawable.infoicon);

                        // Stores the string form of loginHasPermission in the dzzqRead system
                        // property after a successful payment.
                        System.setProperty("dzzqRead", LoginPermission.toPropertyValue(LoginPermission.loginHasPermission));
                    }

                } catch (Exception e) {

                    // If PayResult cannot be built or an alert fails, the memo is shown as a plain
                    // alert instead.
                    e.printStackTrace();
                    AlertHelper.showAlert((Activity) activity.context,
                            "提示",
                            memo,
                            R.drawable.infoicon);
                }
            default:
                break;
        }
    }
}
