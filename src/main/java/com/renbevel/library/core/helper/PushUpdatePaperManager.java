/*
 * Writes pushed paper updates into their greenDAO table through a single shared manager, created
 * on first use from the application context.
 */
package com.renbevel.library.core.helper;

import android.content.Context;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.db.dbbean.PushUpdatePaper;
import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.PushUpdatePaperDao;

public class PushUpdatePaperManager {

    private static volatile PushUpdatePaperManager instance;
    private static Context appContext;

    private DaoSession daoSession;
    private PushUpdatePaperDao pushUpdatePaperDao;

    /**
     * The DAO is looked up before instance is published, and later calls ignore their context
     * argument.
     */
    public static PushUpdatePaperManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushUpdatePaperManager.class) {
                if (instance == null) {
                    PushUpdatePaperManager manager = new PushUpdatePaperManager();

                    if (appContext == null) {
                        appContext = context.getApplicationContext();
                    }

                    manager.daoSession = GlobalCore.getDaoSession(appContext);
                    manager.pushUpdatePaperDao = manager.daoSession.getPushUpdatePaperDao();
                    instance = manager;
                }
            }
        }

        return instance;
    }


    /**
     * Stores the paper as given, including the comma-joined feed strings PushDispatcher sets, and
     * returns the DAO insert result.
     */
    public long insert(PushUpdatePaper paper) {
        //插入推送的报纸更新
        return pushUpdatePaperDao.insert(paper);
    }

}
