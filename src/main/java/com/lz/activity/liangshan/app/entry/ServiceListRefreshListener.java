/*
 * Loads the next page of the service list on each pull. It advances currentPage when the
 * activity's style is 1 and pageCount otherwise, then reloads with the classification id.
 */
package com.lz.activity.liangshan.app.entry;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServiceListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final Ads_ServiceListItemActivity activity;

    ServiceListRefreshListener(Ads_ServiceListItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 加载更多数据
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        if (activity.style == 1) {
            activity.currentPage++;
        } else {
            activity.pageCount++;
        }
        activity.loadList(String.valueOf(activity.classification.id));
    }
}
