/*
 * Fetches a channel list from the server off the main thread and shows it in a ChannelFragment's
 * list. doInBackground requests a fixed query under ServerConfig.baseUrl and parses the response
 * with NewsChannelParser into a map. onPostExecute ends the pull-to-refresh state, then creates or
 * updates the ChannelTitleAdapter, or shows a toast chosen by network state.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.xml.NewsChannelParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ChannelListLoadTask extends AsyncTask{
    final ChannelFragment channelFragment;
    ChannelListLoadTask(ChannelFragment channelfragment) {
        channelFragment = channelfragment;
    }

    protected Object doInBackground(Object[] params) {
        Map map = null ;
        HttpURLConnection conn ; 
        InputStream input ;
        try {
        	// The query is fixed and does not include the fragment's channel id, so every instance
        	// requests the same list.
        	URL url = new URL(ServerConfig.baseUrl + "/npcms/queryNewZTChannel.action?type=2&size=20");
        	conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Content-Type", "text/html;charset=gb2312");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "gb2312");
			input = conn.getInputStream();
			// A null stream leaves map null, which sends onPostExecute to the toast branches.
			if (input != null) {
				map = NewsChannelParser.getInstance().parse(input);
				input.close();
			}
        } catch (Exception e) {
            // Any failure yields an empty map with no titles key, so onPostExecute also falls
            // through to the toasts.
            map = new HashMap();
            e.printStackTrace();
        }
        return map;
    }

    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Called first so the refresh spinner stops whether or not data arrived.
        channelFragment.pullToRefreshList.onRefreshComplete();
        Map map = (Map) obj;
        if ((obj != null) && (map.get("newChanneltitles") != null)) {
            ArrayList newsFields = (ArrayList) map.get("newChanneltitles");
            HeaderViewListAdapter headerViewListAdapter = ((HeaderViewListAdapter)channelFragment.listView
                    .getAdapter());
            // Null only before the first successful load. Later loads, such as a pull-to-refresh,
            // replace the items in the existing adapter and show a toast instead.
            if(headerViewListAdapter==null){
                channelFragment.listView.setAdapter(new ChannelTitleAdapter(channelFragment,newsFields,
                        channelFragment.context));
            }else{
                ((ChannelTitleAdapter)headerViewListAdapter.getWrappedAdapter()).setItems(newsFields);
                ToastUtil.showToast(channelFragment.context, "已是最新数据");
            }
        }else if (FileUtils.isNetworkConnected(channelFragment.context)) {
       	     // With no usable data, the network check only picks the message: a connected device
       	     // reports missing data, otherwise no network.
       	     ToastUtil.showToast(channelFragment.context, R.string.noDatasError);
        } else { 
    	 	ToastUtil.showToast(channelFragment.context, R.string.nonet);
        }
    }
    
}
