/*
 * Loads the user's question list from the app server in the background and hands it to
 * MyAnswerListFragment's list. The channel chooses between a first load, which installs a new
 * adapter, and a load-more request, which appends to the existing one. fragment.autoLoad is
 * cleared when the task is built and set again once results arrive. BaoliaoRefreshListener only
 * starts a task while autoLoad is true, so a pull gesture does not start a second load while one
 * is pending.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lz.activity.liangshan.app.entry.fragment.ChannelRequestType;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.core.weibo.a.AccountHelper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.xml.NewsProvideParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class BaoliaoListTask extends AsyncTask
{
    /**
     * channel_List means a first load and channel_LoadMore means paging. Any other value builds no
     * URL.
     */
    ChannelRequestType channel;
    private String lastDate;

    final MyAnswerListFragment fragment;
    private String loginStyle;
    private String serverUrl;
    /**
     * Count passed in by the caller; the refresh listener passes fragment.pageSize.
     */
    private int start;
    
    BaoliaoListTask(MyAnswerListFragment myanswerlistfragment, ChannelRequestType channelrequesttype, int i, String s)
    {
        fragment = myanswerlistfragment;
        serverUrl = ServerConfig.appServer + "/";
        start = 0;
        loginStyle = Integer.toString(PreferenceUtils.getInt("cache_preference", myanswerlistfragment.context, "login_style"));
        channel = channelrequesttype;
        start = i;
        lastDate = s;
        // Blocks refresh-triggered loads until onPostExecute sets the flag back.
        myanswerlistfragment.autoLoad = false;
    }

    /**
     * Returns the "newsProvides" entry of the parsed XML. It returns null when the stream or the
     * map is null, or when any HTTP, parse or I/O error occurs; errors are only printed.
     */
    private Object fetchProvides(String s)
    {
        Object obj = null;
        HttpFetcher fetcher = ConnectionProviderFactory.getInstance().getClient();
        InputStream inputstream;
        Map map;
        try
        {
            inputstream = fetcher.getStream(s);
            map = null;
            if(inputstream != null)
            {
                map = NewsProvideParser.getInstance().parse(inputstream);
                inputstream.close();
            }
            if(map != null)
                obj = map.get("newsProvides");
        }
        catch(HttpException httpexception)
        {
            httpexception.printStackTrace();
        }
        catch(XmlPullParserException xmlpullparserexception)
        {
            xmlpullparserexception.printStackTrace();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return obj;
    }

    protected Object doInBackground(Object aobj[])
    {
        ArrayList arraylist = new ArrayList();
        // The saved open id is the account value in the URL and is also recorded as the fragment's
        // last account.
        String s = AccountHelper.getSavedOpenId(fragment.context);
        MyAnswerListFragment.lastAccount = s;
        String s1 = null;
        if(channel.equals(ChannelRequestType.channel_List))
        {
            arraylist.add(Integer.toString(start));
            arraylist.add(s);
            // The template's '#' marks are handed, with the value list, to
            // FileUtils.fillHashPlaceholders.
            String s3 = (new StringBuilder(String.valueOf(serverUrl))).append("/newsProvideClient/queryNewsProvideAction.action?userId=2&size=#&account=#&start=").toString();
            s1 = FileUtils.fillHashPlaceholders(s3, arraylist);
        } else
        if(channel.equals(ChannelRequestType.channel_LoadMore))
        {
            arraylist.add(s);
            // The fragment URL-encodes the date cursor before it goes into the query.
            arraylist.add(fragment.encodeUrl(lastDate));
            arraylist.add(Integer.toString(start));
            String s2 = (new StringBuilder(String.valueOf(serverUrl))).append("/newsProvideClient/queryMoreNewsProvideAction.action?userId=2&account=#&start=#&size=#").toString();
            s1 = FileUtils.fillHashPlaceholders(s2, arraylist);
        }
        // A null result reaches onPostExecute as null, and the empty-result branch there handles
        // it.
        return (List)fetchProvides(s1);
    }

    protected void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        List list = (List)obj;
        // Stops the pull indicator and re-enables refresh-triggered loading whether or not data
        // came back.
        fragment.pullList.onRefreshComplete();
        fragment.autoLoad = true;
        // Re-reads the inner ListView from the pull-to-refresh wrapper, so fragment.listView is
        // set before the refresh listener uses it.
        fragment.listView = (ListView)fragment.pullList.getRefreshableView();
        if(channel.equals(ChannelRequestType.channel_List))
        {
            // A first load always installs a new adapter, even for a null list, which then shows
            // no rows.
            BaoliaoAdapter badapter = new BaoliaoAdapter(fragment, list, fragment.context);
            fragment.listView.setAdapter(badapter);
        }
        if(list != null && list.size() != 0)
        {
            if(channel.equals(ChannelRequestType.channel_LoadMore))
                if(fragment.listView.getAdapter() instanceof HeaderViewListAdapter)
                    ((BaoliaoAdapter)((HeaderViewListAdapter)fragment.listView.getAdapter()).getWrappedAdapter()).appendItems(list);
                else
                    ((BaoliaoAdapter)fragment.listView.getAdapter()).appendItems(list);
        } else
        if(channel.equals(ChannelRequestType.channel_List))
            ToastUtil.showToast(fragment.context, "\u4F60\u8FD8\u6CA1\u6709\u63D0\u95EE\u8FC7\u4EFB\u4F55\u95EE\u9898\uFF01");
        else
        if(channel.equals(ChannelRequestType.channel_LoadMore))
            ToastUtil.showToast(fragment.context, "\u95EE\u9898\u5DF2\u7ECF\u5168\u90E8\u52A0\u8F7D\u5B8C\u6BD5\uFF01");
        else
            ToastUtil.showToast(fragment.context, "\u95EE\u9898\u5DF2\u7ECF\u662F\u6700\u65B0\u7684\uFF01");
    }
}
