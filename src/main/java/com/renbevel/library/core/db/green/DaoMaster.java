/*
 * Defines a schema of twenty-two tables at version 1. The static helpers create or drop every
 * table in one fixed list order. The constructor registers each DAO class with the greenDAO base
 * class, which builds a DaoConfig for each one into daoConfigMap. Each newSession call hands that
 * map and the database to a new DaoSession. The open helpers call createAllTables and
 * dropAllTables, and an app builds a DaoMaster over an open database and draws sessions from it.
 */
package com.renbevel.library.core.db.green;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class and, through OpenHelper, to SQLiteOpenHelper. Raising it makes
     * Android call onUpgrade on existing databases, and in DevOpenHelper that drops every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes execSQL throw, and the tables after it in this list are not created.
        ActionDao.createTable(db, ifNotExists);
        PaperCategoryDao.createTable(db, ifNotExists);
        WendaofavouriteDao.createTable(db, ifNotExists);
        PaperDao.createTable(db, ifNotExists);
        WendaoRssDao.createTable(db, ifNotExists);
        DownloadedDao.createTable(db, ifNotExists);
        WendaoAreaDao.createTable(db, ifNotExists);
        WendaoCategoryDao.createTable(db, ifNotExists);
        WendaoTopicDao.createTable(db, ifNotExists);
        WendaoTopicItemDao.createTable(db, ifNotExists);
        ProductBeanDao.createTable(db, ifNotExists);
        PaperAreaDao.createTable(db, ifNotExists);
        VolumeBeanDao.createTable(db, ifNotExists);
        PushUpdatePaperDao.createTable(db, ifNotExists);
        WendaoSubjectDao.createTable(db, ifNotExists);
        PlateBeanDao.createTable(db, ifNotExists);
        PushMessageDao.createTable(db, ifNotExists);
        WendaoPaperTopicDao.createTable(db, ifNotExists);
        WendaoUserDao.createTable(db, ifNotExists);
        NewsChannelTitleDao.createTable(db, ifNotExists);
        NewsChannelListDao.createTable(db, ifNotExists);
        NewschannelnewsdetailDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw and every table after it in the
        // list stays in place. DevOpenHelper passes true so that a partial schema is still dropped
        // in full.
        ActionDao.dropTable(db, ifExists);
        PaperCategoryDao.dropTable(db, ifExists);
        WendaofavouriteDao.dropTable(db, ifExists);
        PaperDao.dropTable(db, ifExists);
        WendaoRssDao.dropTable(db, ifExists);
        DownloadedDao.dropTable(db, ifExists);
        WendaoAreaDao.dropTable(db, ifExists);
        WendaoCategoryDao.dropTable(db, ifExists);
        WendaoTopicDao.dropTable(db, ifExists);
        WendaoTopicItemDao.dropTable(db, ifExists);
        ProductBeanDao.dropTable(db, ifExists);
        PaperAreaDao.dropTable(db, ifExists);
        VolumeBeanDao.dropTable(db, ifExists);
        PushUpdatePaperDao.dropTable(db, ifExists);
        WendaoSubjectDao.dropTable(db, ifExists);
        PlateBeanDao.dropTable(db, ifExists);
        PushMessageDao.dropTable(db, ifExists);
        WendaoPaperTopicDao.dropTable(db, ifExists);
        WendaoUserDao.dropTable(db, ifExists);
        NewsChannelTitleDao.dropTable(db, ifExists);
        NewsChannelListDao.dropTable(db, ifExists);
        NewschannelnewsdetailDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO a session uses must be registered here. The base class builds one DaoConfig per
     * registered class into daoConfigMap, which newSession later passes on.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActionDao.class);
        registerDaoClass(PaperCategoryDao.class);
        registerDaoClass(WendaofavouriteDao.class);
        registerDaoClass(PaperDao.class);
        registerDaoClass(WendaoRssDao.class);
        registerDaoClass(DownloadedDao.class);
        registerDaoClass(WendaoAreaDao.class);
        registerDaoClass(WendaoCategoryDao.class);
        registerDaoClass(WendaoTopicDao.class);
        registerDaoClass(WendaoTopicItemDao.class);
        registerDaoClass(ProductBeanDao.class);
        registerDaoClass(PaperAreaDao.class);
        registerDaoClass(VolumeBeanDao.class);
        registerDaoClass(PushUpdatePaperDao.class);
        registerDaoClass(WendaoSubjectDao.class);
        registerDaoClass(PlateBeanDao.class);
        registerDaoClass(PushMessageDao.class);
        registerDaoClass(WendaoPaperTopicDao.class);
        registerDaoClass(WendaoUserDao.class);
        registerDaoClass(NewsChannelTitleDao.class);
        registerDaoClass(NewsChannelListDao.class);
        registerDaoClass(NewschannelnewsdetailDao.class);
    }
    
    /**
     * Uses the Session identity scope. Within one session, loading the same key again returns the
     * cached entity object instead of building a new one.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None to get a fresh object on
     * every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
