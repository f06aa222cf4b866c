/*
 * Connects pull-to-refresh on the channel list to ChannelListLoadTask and passes in the owning
 * ChannelFragment.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull-to-refresh always starts a new list load, even while an earlier load is still running.
 */
class ChannelReloadListener   implements PullToRefreshBase.OnRefreshListener{
   final ChannelFragment channelFragment;
   ChannelReloadListener(ChannelFragment channelfragment) {
        channelFragment = channelfragment;
   }

   @Override
   public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // A new task is built on every pull because an AsyncTask can be executed only once.
        new ChannelListLoadTask(channelFragment).execute();
   }


}
