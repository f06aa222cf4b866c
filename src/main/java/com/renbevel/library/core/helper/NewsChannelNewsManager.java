/*
 * Stores news article records through one shared greenDAO session, with each record identified by
 * its article id together with its channel id. getInstance builds the single manager lazily and
 * binds it to the application context and the session's news detail DAO. save checks exists first,
 * then either replaces the stored row or inserts a new one through insert.
 */
package com.renbevel.library.core.helper;

import android.content.Context;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.db.dbbean.ArticleRecord;
import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.NewschannelnewsdetailDao;

import java.util.List;

public class NewsChannelNewsManager {

    private static volatile NewsChannelNewsManager instance;
    private static Context appContext;

    private DaoSession daoSession;
    private NewschannelnewsdetailDao newsDetailDao;

    private NewsChannelNewsManager() {
    }

    /**
     * Double-checked locking: instance is volatile and is assigned only after both DAO fields are
     * set, so no thread sees a half-built manager; the context argument is used only on the first
     * call.
     */
    public static NewsChannelNewsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsChannelNewsManager.class) {
                if (instance == null) {
                    NewsChannelNewsManager manager = new NewsChannelNewsManager();

                    if (appContext == null) {
                        appContext = context.getApplicationContext();
                    }

                    manager.daoSession = GlobalCore.getDaoSession(appContext);
                    manager.newsDetailDao = manager.daoSession.getNewschannelnewsdetailDao();
                    instance = manager;
                }
            }
        }

        return instance;
    }

    public long insert(ArticleRecord newsDetail) {
        //新闻为空，返回
        if (newsDetail == null) {
            // -1 marks a null record; otherwise the DAO's insert result is returned.
            return -1;
        }
        //插入新闻
        return newsDetailDao.insert(newsDetail);
    }

    /**
     * 判断新闻是否存在
     *
     * @param id
     * @param chanelId
     * @return 是否存在
     */
    public Boolean exists(String id, String chanelId) {
        // Matches only rows whose id and channelId both equal the arguments, so the same id under
        // another channel counts as absent.
        List<ArticleRecord> list = newsDetailDao.queryBuilder().where(NewschannelnewsdetailDao.Properties.id.eq(id),
                NewschannelnewsdetailDao.Properties.channelId.eq(chanelId)).build().list();
        return list.size() > 0;
    }

    /**
     * 保存新闻
     *
     * @param newBean
     */
    public void save(ArticleRecord newBean) {
        if (newBean == null) {
            return;
        }
        // An existing record goes to newsDetailDao.insertOrReplace instead of insert. Exceptions from that call
        // are printed and swallowed, so save never throws from this branch.
        if (exists(newBean.getId(), newBean.getChannelId())) {
            try {
                newsDetailDao.insertOrReplace(newBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            insert(newBean);
        }
    }

}
