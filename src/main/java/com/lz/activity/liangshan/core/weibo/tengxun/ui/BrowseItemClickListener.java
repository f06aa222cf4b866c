/*
 * Opens WeiboQQDiscussActivity for a tapped timeline row, passing that row's QQUserTimeLineInfo as
 * the Parcelable extra "statuses".
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;
import com.lz.activity.liangshan.core.weibo.tengxun.util.QQSimpleAdapter;

/**
 * 列表Adapter点击响应
 *
 */
class BrowseItemClickListener implements AdapterView.OnItemClickListener {
    final WeiboQQBrowseActivity activity;

    BrowseItemClickListener(WeiboQQBrowseActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The cast relies on the list holding the QQSimpleAdapter that BrowseHandler installs;
        // position indexes straight into its items.
        QQSimpleAdapter adapter = (QQSimpleAdapter) parent.getAdapter();
        QQUserTimeLineInfo info = (QQUserTimeLineInfo) adapter.getItem(position);
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putParcelable("statuses", info);

        intent.setClass(activity, WeiboQQDiscussActivity.class);
        intent.putExtras(bundle);
        // The launch goes through the activity's context field rather than through the activity
        // object itself.
        activity.context.startActivity(intent);
    }
}
