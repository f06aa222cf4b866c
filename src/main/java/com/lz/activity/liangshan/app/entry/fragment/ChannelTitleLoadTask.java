/*
 * Loads the channel titles for NewsMainFragment, preferring the copy in its data service cache,
 * and pushes them into the fragment's pager adapter and tab indicator. execute must be given a
 * Context as its first parameter. doInBackground stores that Context for any toast onPostExecute
 * shows.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class ChannelTitleLoadTask extends AsyncTask {
   private NewsMainFragment pendingFragment = null;
   private Context appContext;
   final NewsMainFragment mainFragment;
    public ChannelTitleLoadTask(NewsMainFragment fragment) {
        mainFragment = fragment;
    }
    
    // Uses the cached channel titles, loading and caching them when absent
    protected Object loadChannelTitles(Context... param) {
        appContext = param[0];
        Map m = (Map)mainFragment.dataService.getCache().get("channelTitles");
        try {
	        // An empty cached map counts as absent and is reloaded. The loaded result is put into
	        // the cache as returned.
	        if ((m == null) || (m.size() == 0)) {
	        	m=ChannelTitleLoader.getInstance().queryByFlag(appContext, false);
	            mainFragment.dataService.getCache().put("channelTitles", m);
	        }
        }catch (Exception e) {
            // A failure leaves m as it was, possibly null, and onPostExecute then reports it with
            // a toast.
            e.printStackTrace();
        }
        return m;
    }

    protected Object doInBackground(Object[] data) {
        return loadChannelTitles((Context[])data);
    }

    protected void onPostExecute(Object newData) {
        super.onPostExecute(newData);
    	
        Map m = (Map)newData;
        if ((newData != null) && (m.get("newChanneltitles") != null)) {
            mainFragment.titles = (ArrayList)m.get("newChanneltitles");
            // An empty list is still assigned to titles, but the pager and indicator are refreshed
            // only when it has entries.
            if (mainFragment.titles.size() != 0){
                mainFragment.adapter.refresh();
                mainFragment.tabIndicator.notifyDataSetChanged();
            }
        } else if (FileUtils.isNetworkConnected(appContext)) {
                ToastUtil.showToast(appContext, R.string.noDatasError);
        } else {
            ToastUtil.showToast(appContext, R.string.nonet);
        }
    }
    
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
}
