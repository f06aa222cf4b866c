/*
 * Fetches one news detail off the main thread and hands it to the activity's handler.
 * doInBackground calls loadDetail, which takes the channel id, context and a second id from the
 * params array and asks HttpFormLoader for a map. onPostExecute passes the result to
 * deliverDetail, which either sends it as message 110 or shows an error toast.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelNewsDetail;
import com.lz.activity.liangshan.app.service.loader.HttpFormLoader;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class DetailLoadTask extends AsyncTask {
    final FragmentContentActivity activity;
    private String channelId;
    /**
     * Set in loadDetail on the background thread and read in deliverDetail on the main thread,
     * which runs after it.
     */
    private Context context;
    private String secondaryId = null;

    DetailLoadTask(FragmentContentActivity activity) {
        this.activity = activity;
    }

    protected NewsChannelNewsDetail loadDetail(Object... params) {
        channelId = (String) params[0];
        context = (Context) params[1];
        // Index 3 holds the second id, so the caller must pass at least four params.
        secondaryId = (String) params[3];

        ArrayList param = new ArrayList();
        param.add(channelId);
        param.add(secondaryId);

        try {
            // Only a map that holds the detail under "newChannelNewsDetail" yields a result. Any
            // other result or an exception gives null.
            Map obj = (Map) HttpFormLoader.getInstance().load(context, param);
            if (obj != null && obj.get("newChannelNewsDetail") != null) {
                return (NewsChannelNewsDetail) (obj.get("newChannelNewsDetail"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void deliverDetail(NewsChannelNewsDetail result) {
        super.onPostExecute(result);
        NewsChannelNewsDetail newsChannelNewsDetail = null;
        if (result != null) {
            newsChannelNewsDetail = result;
        }

        // A detail without an id counts as a failure, the same as null.
        if (newsChannelNewsDetail != null && newsChannelNewsDetail.id != null) {
            // 赋值并加载数据
            Message msg = new Message();
            msg.what = 110;
            msg.obj = newsChannelNewsDetail;
            // Sent through the activity's handler, so the views are filled in its handleMessage.
            activity.handler.sendMessage(msg);
        } else {
            // The toast shows only when a network is available; offline, the failure is silent.
            if (FileUtils.isNetworkAvailable(context)) {
                ToastUtil.showToast(context, R.string.noDatasErrorORNetError);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDetail(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverDetail((NewsChannelNewsDetail) result);
    }
}
