/*
 * Handles a "read_status_changed" broadcast by copying the current ReadStatusManager status into
 * the shared cache under "read_status". It skips the write when the cached value already matches.
 */
package com.lz.activity.liangshan.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

/**
 * 修改当前用户阅读状态的接收广播类
 */
public class ReadStatusReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action.equals("read_status_changed")
        && action.equals("read_status_changed")) {
      // 获取缓存
      DataService dataCache = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);

      if (dataCache != null) {
        // The cached value is compared through its string form via ReadStatus.fromString, so the
        // check works for whatever object was stored, provided its toString parses.
        Object obj = dataCache.getCache().get("read_status");
        if (obj != null) {
          Log.i("ReadStatus", "Read status cache is : " + obj.toString());

          if (ReadStatus.fromString(obj.toString()) == ReadStatusManager.getInstance().getStatus())
            return;
        }
        // Reached when nothing was cached or the value differs, and the status object itself is
        // stored. If the cache service is missing, nothing is stored, but the log line below still
        // runs.
        dataCache.getCache().put("read_status",ReadStatusManager.getInstance().getStatus());
      }

      Log.i("ReadStatusReceiver", "\u63a5\u6536\u5230\u6539\u53d8\u9605\u8bfb\u72b6\u6001\u5e7f\u64ad\uff0c\u5c06\u6539\u4e3a\uff1a" + ReadStatusManager.getInstance().getStatus());

    }

  }

}
