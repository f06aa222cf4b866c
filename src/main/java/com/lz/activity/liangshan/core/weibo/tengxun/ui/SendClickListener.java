/*
 * Sends the write screen's text as either a repost or a comment of the given status, choosing by
 * the screen's title text. It checks network availability first and reads the ACCESS_TOKEN value,
 * and it stops when that value is empty. Each branch packs an Object array by position and starts
 * a QQRepostTask or QQCommentTask with it.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;
import com.lz.activity.liangshan.core.weibo.tengxun.task.QQCommentTask;
import com.lz.activity.liangshan.core.weibo.tengxun.task.QQRepostTask;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TextUtil;

class SendClickListener implements View.OnClickListener {
    final WeiboQQWriteAndReport report;
    final QQUserTimeLineInfo info;

    SendClickListener(WeiboQQWriteAndReport report, QQUserTimeLineInfo info) {
        this.report = report;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if(!FileUtils.isNetworkAvailable(report.context)){
            // Without a network nothing is sent; only a toast appears.
            ToastUtil.showToast(report.context, R.string.loadServiceDatasError);
        }else {
            report.accessToken = TencentAuthHelper.getValue(report.context.getApplicationContext(), "ACCESS_TOKEN");
            if (!TextUtil.isEmpty(report.accessToken)) {
                // The titles compared here are the exact strings WeiboQQWriteAndReport sets in
                // onResume, so both places must change together.
                if (report.titleView.getText().equals("转发微博")) {
                    QQRepostTask task = new QQRepostTask();
                    Object[] params=new Object[6];
                    params[0]=info.id;
                    // Both ternary branches yield the trimmed edit text, so params[1] is always
                    // that text.
                    params[1]=report.contentEdit.getText().toString().trim().equals("转发微博") ? "转发微博" : report.contentEdit.getText().toString().trim();
                    params[3]=report.context;
                    params[4]=1;
                    params[5]=report.accessToken;
                    task.execute(params);
                } else if (report.titleView.getText().equals("评论微博")) {
                    // Only the comment branch requires text. An empty box turns the hint red with
                    // a prompt instead of sending.
                    if (report.contentEdit.getText() != null && !report.contentEdit.getText().toString().equals("")) {
                        QQCommentTask task = new QQCommentTask();
                        Object[] params=new Object[7];
                        params[0]=info.id;
                        params[1]=report.contentEdit.getText().toString().trim().equals("转发微博") ? "转发微博" : report.contentEdit.getText().toString().trim();
                        params[2]=report.context;
                        params[3]=1;

                        Location location = TencentAuthHelper.getLocation(report.context);

                        // Without a known location, params[4] and params[5] stay null.
                        if (location != null) {
                            params[4]=location.getLongitude();
                            params[5]= location.getLatitude();
                        }
                        params[6]=report.accessToken;

                        task.execute(params);

                    } else {
                        report.contentEdit.setHint("评论不为空！");
                        report.contentEdit.setHintTextColor(Color.RED);
                    }
                }

            }
        }
    }
}
