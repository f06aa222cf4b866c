/*
 * Handles a tap on an entry in the hot-region list. It first records a usage log entry for the
 * tapped item, then opens the item in the way chosen by the activity's hotStyle. The click
 * position i picks the entry's name in listNames and is passed on to the chosen action.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;

class AllHotRegionItemClickListener implements AdapterView.OnItemClickListener {
    final AllHotRegionListActivity activity;
    AllHotRegionItemClickListener(AllHotRegionListActivity allhotregionlistactivity) {
        super();
        activity = allhotregionlistactivity;
    }
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Both arrays are read again from the launch intent on every click. mimeInfo[0] must
        // exist, because it becomes the log's source name.
        activity.mimeInfo = activity.intent.getStringArrayExtra("other");
        activity.urls = activity.intent.getStringArrayExtra("listnameUrl");
        ActionLog actionlog = new ActionLog();
        actionlog.setActionId("1005");
        actionlog.setUserId((new StringBuilder()).append(AppConfig.userId).append("").toString());
        actionlog.setUserName(AppConfig.userName);
        actionlog.setSourceName(activity.mimeInfo[0]);
        actionlog.setArticle(activity.listNames[i]);
        actionlog.setDeviceId(AppConfig.deviceId);
        actionlog.setSiteId((new StringBuilder()).append(AppConfig.siteId).append("").toString());
        actionlog.setVersionCode((new StringBuilder()).append(AppConfig.versionCode).append("").toString());
        actionlog.setVersionName(AppConfig.versionName);
        ActionLogger.getInstance().logAction(actionlog);
        // Text entries go to startDownload and video entries go to openFile. Any other style is
        // logged and does nothing further.
        if (activity.hotStyle.equals("text")) {
            activity.startDownload(i);
            return;
        }
        if (activity.hotStyle.equals("video")) {
            activity.openFile(i);
        }
    }
}
