/*
 * Turns a tap on a channel row into navigation. The row's NewsChannelTitle is read from the list
 * adapter and sent to TopicListActivity as an extra. A tap that yields no row data shows an error
 * toast instead, but only when the network is available.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

/**
 * Opens TopicListActivity for a tapped channel row.
 */
class ChannelTitleClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    /**
     * The fragment gives both the activity used for the network check and toast and the stored
     * context used to start the next screen.
     */
    final ChannelFragment channelFragment;
    ChannelTitleClickListener(ChannelFragment channelfragment) {
        channelFragment = channelfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int position,
            long id) {
        // Positions count the gallery header, so the header row is read from the wrapping adapter,
        // which may return null for it.
        NewsChannelTitle newsFields = (NewsChannelTitle)adapterview
                .getAdapter().getItem(position);
        if (newsFields == null) {
            // The toast shows only when the network is available. Offline taps on a null row do
            // nothing.
            if (FileUtils.isNetworkAvailable(channelFragment.getActivity())) {
                ToastUtil.showToast(channelFragment.getActivity(),R.string.noDatasError);
            }
        } else {
            // This uses the context stored in onCreateView, which is null if the view was never
            // created.
            Intent i = new Intent(channelFragment.context, TopicListActivity.class); 
            // putExtra accepts the object only because NewsChannelTitle is Serializable or
            // Parcelable. The receiving screen must read it under the same newsChannelTitle key.
            i.putExtra("newsChannelTitle", newsFields);
            channelFragment.context.startActivity(i);
          
        }
    }
}
