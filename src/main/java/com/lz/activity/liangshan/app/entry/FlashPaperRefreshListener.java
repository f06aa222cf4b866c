/*
 * Handles pull gestures on the flash news list of FlashPaperActivity. Both directions clear the
 * last-updated label. When the list is empty they end the refresh with a no-data toast; otherwise
 * they reload papers through the activity's loadPapers with its current paperId. The adapter cast
 * requires the list view to hold a HeaderViewListAdapter, which ListView uses once headers or
 * footers are added.
 */
package com.lz.activity.liangshan.app.entry;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.db.bean.FlashArticleBean;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class FlashPaperRefreshListener implements
        PullToRefreshBase.OnRefreshListener2 {
    final FlashPaperActivity activity;

    FlashPaperRefreshListener(FlashPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 刷新数据
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) activity.listView.getAdapter();
        activity.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        // With an empty list the refresh is ended at once with a toast. Otherwise the next papers
        // are loaded, as on a pull-up.
        if (adapter == null || adapter.getWrappedAdapter() == null || adapter.getWrappedAdapter().isEmpty()) {
            // 不进行刷新
            ToastUtil.showToast(activity.context, R.string.noDatasError);
            // The pull-to-refresh view stays in its refreshing state until onRefreshComplete is
            // called, so this branch, which loads nothing, must call it to end the spinner.
            activity.pullListView.onRefreshComplete();
        } else {
            activity.loadPapers(activity.paperId);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 更多数据
        activity.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) activity.listView
                .getAdapter();
        // The wrapped adapter must be non-null here whenever the list has an adapter.
        if (activity.listView.getAdapter() == null || adapter.getWrappedAdapter().isEmpty()) {
            activity.pullListView.onRefreshComplete();
            ToastUtil.showToast(activity.context, R.string.noDatasError);
        } else {
            // 从适配器中获取最末端的闪讯对象
            FlashArticleBean flashArticle = (FlashArticleBean) adapter
                    .getWrappedAdapter().getItem(
                            adapter.getWrappedAdapter().getCount() - 1);
            // 下载更多数据
            List homeParams = new ArrayList();
            homeParams.add(AppConfig.columnId);// 栏目编号
            homeParams.add(flashArticle.getNewsFlashId()); // 文章id
            homeParams.add("15");// 获取15条
            FileUtils.fillHashPlaceholders(ApiPaths.flashListUrl,
                    homeParams);
            activity.loadPapers(activity.paperId);
        }
    }
}
