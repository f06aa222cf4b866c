/*
 * Drives WeiBoActivity's progress dialog and picked-picture path by message code. Code 0 shows the
 * dialog, 1 dismisses it if it is showing, and 10 stores the string in obj as picturePath. Other
 * codes are ignored.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;

class WeiBoHandler extends Handler{
    final WeiBoActivity activity;

    WeiBoHandler(WeiBoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                // An existing hidden dialog is shown again. When there is none, or one is already
                // showing, a new dialog is created and stored.
                if(activity.progressDialog!=null&&!activity.progressDialog.isShowing()){
                    activity.progressDialog.show();
                }else{
                    activity. progressDialog = FileUtils.showProgressDialog(activity.context, R.string.tip, R.string.share_loading);
                }
                break;
            case 1:
                if(activity.progressDialog!=null&&activity. progressDialog.isShowing()){
                    FileUtils.dismissDialog(activity. progressDialog);
                }
                break;
            case 10:
                activity.picturePath=(String) msg.obj;
                break;
        }
    }
}
