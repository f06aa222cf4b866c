/*
 * Runs after FollowClickListener has shown the loading indicator and hides that indicator in both
 * outcomes. Only a newly saved follow also records an action log entry with action id "1001" and
 * the paper's id and name.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.os.Looper;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.FollowDao;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.FollowRecord;
import com.lz.activity.liangshan.core.util.FileUtils;

/**
 * Inserts a follow record unless one already exists for the paper, then shows a toast.
 * Looper.prepare lets the toast run on this worker thread. The Looper is quit before loop(), so
 * this thread returns.
 */
class FollowPaperThread extends Thread {

    final FollowClickListener clickListener;

    FollowPaperThread(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        FollowRecord record = new FollowRecord();
        // The record carries only the paper's id, and the same object serves as the lookup key for
        // findRss and as the row passed to saveRss.
        record.setId(clickListener.paper.getId());
        FollowRecord old = FollowDao.getInstance().findRss(record);
        if (old != null) {
            Looper.prepare();
            FileUtils.hideLoadProgress();
            Toast toast = Toast.makeText(clickListener.parent.context, "《"
                    + clickListener.paper.getName() + "》已关注!", Toast.LENGTH_SHORT);
            toast.show();
            Looper.myLooper().quit();
            Looper.loop();
        } else {
            ActionLog opLog = new ActionLog();
            // The save happens before the Looper is prepared, so the toast appears only after the
            // record is stored.
            FollowDao.getInstance().saveRss(record);
            Looper.prepare();
            FileUtils.hideLoadProgress();
            opLog.setActionId("1001");
            opLog.setProductId(clickListener.paper.getId() + "");
            opLog.setProduct(clickListener.paper.getName());
            ActionLogger.getInstance().logAction(opLog);
            Toast toast = Toast.makeText(clickListener.parent.context, "关注《"
                    + clickListener.paper.getName() + "》成功！", Toast.LENGTH_SHORT);
            toast.show();
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

}
