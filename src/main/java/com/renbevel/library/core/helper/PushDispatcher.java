/*
 * Takes a map from a push payload and spreads it across three stores. The optional num value goes
 * to shared preferences, each message with a non-empty msgId goes to PushMessageManager, and each
 * paper goes to PushUpdatePaperManager after its feed lists are flattened into strings.
 */
package com.renbevel.library.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevel.library.core.db.dbbean.PushUpdatePaper;
import com.renbevel.library.core.db.dbbean.StatBean;
import com.renbevel.library.core.db.dbbean.WendaoFeed;

import java.util.List;
import java.util.Map;

/**
 * 消息推送分发器.
 */
public class PushDispatcher {

    private static PushDispatcher INSTANCE = new PushDispatcher();

    private PushDispatcher() {

    }

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchPushData(Context context, Map map) {

        if (null == map) {
            return;
        }

        // commit writes synchronously, so notiNum is stored before any message or paper insert
        // begins.
        SharedPreferences preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
        if (map.get("num") != null) {
            String num = map.get("num").toString();
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("notiNum", num);
            edit.commit();
        }

        List<StatBean> messages = (List<StatBean>) map.get("messages");

        for (StatBean stat : messages) {
            // Messages whose msgId is the empty string are dropped.
            if (!stat.getMsgId().equals("")) {
                PushMessageManager.getInstance(context).insert(stat);
            }
        }

        List<PushUpdatePaper> products = (List<PushUpdatePaper>) map.get("products");

        for (PushUpdatePaper paper : products) {
            List<WendaoFeed> feeds = paper.getFeeds();
            // Each feed field gets a comma after every item, so feeds with ids 3 and 7 give
            // "3,7,", and a paper with no feeds gets empty strings.
            StringBuffer feedIds = new StringBuffer();
            StringBuffer feedNames = new StringBuffer();
            StringBuffer feedUrls = new StringBuffer();
            for (WendaoFeed fee : feeds) {
                feedIds.append(fee.getFeedId()).append(",");
                feedNames.append(fee.getFeedName()).append(",");
                feedUrls.append(fee.getFeedUrl()).append(",");
            }

            paper.setFeedIds(feedIds.toString());
            paper.setFeedNames(feedNames.toString());
            paper.setFeedUrls(feedUrls.toString());

            PushUpdatePaperManager.getInstance(context).insert(paper);
        }

    }
}
