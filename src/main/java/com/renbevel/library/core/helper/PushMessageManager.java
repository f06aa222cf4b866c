/*
 * Persists pushed messages through one lazily created greenDAO manager. insert fills blank
 * association ids with 0 before writing, getAll reads every row ordered by MsgId, and clear
 * deletes them all.
 */
package com.renbevel.library.core.helper;

import android.content.Context;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.db.dbbean.StatBean;
import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.PushMessageDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class PushMessageManager {

    private static volatile PushMessageManager instance;
    private static Context appContext;

    private DaoSession daoSession;
    private PushMessageDao pushMessageDao;

    /**
     * Same double-checked pattern as the other managers; the context matters only on the first
     * call.
     */
    public static PushMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    PushMessageManager manager = new PushMessageManager();

                    if (appContext == null) {
                        appContext = context.getApplicationContext();
                    }

                    manager.daoSession = GlobalCore.getDaoSession(appContext);
                    manager.pushMessageDao = manager.daoSession.getPushMessageDao();
                    instance = manager;
                }
            }
        }

        return instance;
    }

    /**
     * Each of the three association ids, when null or empty, is set to 0 on the passed object
     * itself, so this insert never writes a blank there.
     */
    public long insert(StatBean msg) {
        if (msg.getAssociateId() == null || msg.getAssociateId().equals(""))
            msg.setAssociateId(0);
        if (msg.getAssociateVolumelId() == null || msg.getAssociateVolumelId().equals(""))
            msg.setAssociateVolumelId(0);
        if (msg.getAssociatePlateId() == null || msg.getAssociatePlateId().equals(""))
            msg.setAssociatePlateId(0);

        //插入消息
        return pushMessageDao.insert(msg);
    }

    public void clear() {
        pushMessageDao.deleteAll();
    }

    @SuppressWarnings("unchecked")
    public List<StatBean> getAll() {
        // Returns null rather than an empty list when the table has no rows; list is called twice,
        // so the query runs again to produce the returned list.
        Query<StatBean> query = pushMessageDao.queryBuilder().orderAsc(PushMessageDao.Properties.MsgId).build();
        if (query.list().size() == 0) {
            return null;
        } else {
            return query.list();
        }
    }
}
