/*
 * Applies timeline load results to the browse activity's list. Message 1 carries a
 * QQUserTimeLineData. When the data is missing or empty, a tip is shown in locationText for one
 * second. Otherwise the first result creates the list adapter, and later results go to appendData
 * or mergeOlderData depending on the static isRefresh flag, which LoadMoreRunnable and
 * RefreshRunnable set before loading.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineData;
import com.lz.activity.liangshan.core.weibo.tengxun.util.QQSimpleAdapter;

/**
 * 处理加载结果,消息2重新加载数据
 */
class BrowseHandler extends Handler {
    final WeiboQQBrowseActivity activity;

    BrowseHandler(WeiboQQBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                QQUserTimeLineData listInfo = (QQUserTimeLineData) msg.obj;
                if (listInfo == null
                        || (listInfo != null && listInfo.infoList == null)
                        || (listInfo != null && listInfo.infoList.size() == 0)) {
                    activity.locationText.setVisibility(View.VISIBLE);
                    // The wording depends on whether an adapter exists: without one the first load
                    // got nothing, with one a later load had nothing new.
                    activity.locationText
                            .setText(activity.listView.getAdapter() == null ? "没有获取到数据"
                                    : "没有数据可以更新");
                    // HideTipRunnable hides the tip again after 1000 ms.
                    activity.locationText.postDelayed(new HideTipRunnable(this),
                            1000);
                } else {
                    activity.locationText.setVisibility(View.GONE);
                    if (activity.listView.getAdapter() == null) {

                        QQSimpleAdapter adapter = new QQSimpleAdapter(
                                activity.context, listInfo);
                        activity.listView.setAdapter(adapter);
                    } else {
                        QQSimpleAdapter adapter = (QQSimpleAdapter) activity.listView
                                .getAdapter();
                        // LoadMoreRunnable sets this flag to true, sending its batch to
                        // appendData; RefreshRunnable sets it to false, sending its batch to
                        // mergeOlderData.
                        if (WeiboQQBrowseActivity.isRefresh) {
                            adapter.appendData(listInfo);
                        } else {
                            adapter.mergeOlderData(listInfo);
                        }
                    }
                }

                break;

            case 2:
                activity.loadTimeline(0, 0, 0);
                break;
        }
    }
}
