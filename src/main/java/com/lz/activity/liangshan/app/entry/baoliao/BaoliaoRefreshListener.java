/*
 * Turns a pull-to-refresh gesture on the question list into a load-more request that pages from
 * the date of the last row shown.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.liangshan.app.entry.fragment.ChannelRequestType;

class BaoliaoRefreshListener
    implements PullToRefreshBase.OnRefreshListener
{

    final MyAnswerListFragment fragment;

    BaoliaoRefreshListener(MyAnswerListFragment myanswerlistfragment)
    {
        fragment = myanswerlistfragment;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // While a load is pending, autoLoad is false and the gesture does nothing here. The
        // running task's onPostExecute then ends the refresh indicator.
        if(fragment.autoLoad)
        {
            BaoliaoAdapter baoliaoadapter;
            // A list with headers or footers wraps our adapter, so it is unwrapped to reach the
            // BaoliaoAdapter.
            if(fragment.listView.getAdapter() instanceof HeaderViewListAdapter)
                baoliaoadapter = (BaoliaoAdapter)((HeaderViewListAdapter)fragment.listView.getAdapter()).getWrappedAdapter();
            else
                baoliaoadapter = (BaoliaoAdapter)fragment.listView.getAdapter();
            // The last item's date is the paging cursor. An empty adapter has no cursor to page from.
            if(baoliaoadapter.getCount() == 0)
            {
                pulltorefreshbase.onRefreshComplete();
                return;
            }
            // With 20 rows this reads index 19. Its date becomes lastDate, and fragment.pageSize
            // is passed as start.
            BaoliaoBean baoliaobean = (BaoliaoBean)baoliaoadapter.getItem(-1 + baoliaoadapter.getCount());
            (new BaoliaoListTask(fragment, ChannelRequestType.channel_LoadMore, fragment.pageSize, baoliaobean.date)).execute(new Object[0]);
        }
    }
}
