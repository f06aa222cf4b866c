/*
 * Keeps category records in their greenDAO table through one lazily created manager, using id as
 * the match key. save looks a record up with findExisting, inserts it when absent and updates it
 * only when the name has changed. getAll returns every row, or null when there are none.
 */
package com.renbevel.library.core.helper;

import android.content.Context;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.db.dbbean.WendaoCategory;
import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.WendaoCategoryDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class WendaoCategoryManager {

    private static volatile WendaoCategoryManager instance;
    private static Context appContext;

    private DaoSession daoSession;
    private WendaoCategoryDao categoryDao;

    private WendaoCategoryManager() {
    }

    public static WendaoCategoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WendaoCategoryManager.class) {
                if (instance == null) {
                    WendaoCategoryManager manager = new WendaoCategoryManager();

                    if (appContext == null) {
                        appContext = context.getApplicationContext();
                    }

                    manager.daoSession = GlobalCore.getDaoSession(appContext);
                    manager.categoryDao = manager.daoSession.getWendaoCategoryDao();
                    instance = manager;
                }
            }
        }

        return instance;
    }

    /**
     * Returns -1 for null, the DAO insert result for a new id, and 1 for an id already stored,
     * whether or not an update ran; a category with id 5 saved twice returns the insert result
     * first, then 1.
     */
    public long save(WendaoCategory entry) {
        if (entry == null) {
            return -1;
        } else {
            WendaoCategory res = findExisting(entry);
            if (res == null) {
                return daoSession.getWendaoCategoryDao().insert(entry);
            } else {
                // Only a name change triggers update, so other fields that differ while the name
                // matches are not written.
                if (!entry.getName().equals(res.getName())) {
                    update(entry);
                }
                return 1;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public List<WendaoCategory> getAll() {
        List<WendaoCategory> ret = daoSession.getWendaoCategoryDao().loadAll();
        return (ret == null || ret.size() == 0) ? null : ret;
    }

    public void update(WendaoCategory entry) {
        daoSession.getWendaoCategoryDao().update(entry);
    }

    public WendaoCategory findExisting(WendaoCategory entry) {

        Query<WendaoCategory> query = categoryDao.queryBuilder()
                .where(WendaoCategoryDao.Properties.id.eq(entry.getId()))
                .build();
        List<WendaoCategory> list = query.list();
        // Gives the first row with that id, or null when none match.
        return (list == null || list.size() == 0) ? null : list.get(0);
    }

}
