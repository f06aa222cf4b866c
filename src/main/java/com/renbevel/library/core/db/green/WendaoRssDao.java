/*
 * Maps WendaoRss objects to the WENDAO_RSS table for greenDAO. The entity's title, url and feed id
 * go to the NAME, IMGURL and PAPER_ID columns, and its date is stored in DATE_CREATION as
 * milliseconds from Date.getTime, then rebuilt with new Date on read. The key is the _id
 * autoincrement column at position 0. The DaoSession passed to the constructor is kept and handed
 * to each entity that greenDAO attaches, so loaded and inserted rows carry a session.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.renbevel.library.core.db.dbbean.WendaoRss;

public class WendaoRssDao extends AbstractDao<WendaoRss, Long> {

    public static final String TABLENAME = "WENDAO_RSS";

    public static class Properties {
        /**
         * Ordinal 0 with the true flag: _id is the key, bound at index 1 and read at cursor offset
         * + 0.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property imgurl = new Property(2, String.class, "imgurl", false, "IMGURL");
        public final static Property dateCreation = new Property(3, Date.class, "dateCreation", false, "DATE_CREATION");
        public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Holds the same session given to the superclass, kept so attachEntity can pass it to
     * entities.
     */
    private DaoSession session;


    public WendaoRssDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_RSS' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT  ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'IMGURL' TEXT," + // 2: imgurl
                "'DATE_CREATION' INTEGER NOT NULL ," + // 3: dateCreation
                "'PAPER_ID' INTEGER);"); // 4: paperId
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_RSS'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, WendaoRss entity) {
        // Clearing makes skipped null fields store as NULL; a null id leaves parameter 1 empty, so
        // SQLite assigns the next _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgurl = entity.getUrl();
        if (imgurl != null) {
            stmt.bindString(3, imgurl);
        }
        // There is no null check, so every entity needs a non-null date before insert or update,
        // since getTime on null throws NullPointerException. A date 1500 ms after the epoch is
        // stored as 1500.
        stmt.bindLong(4, entity.getDate().getTime());
 
        Long paperId = entity.getFeedId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }
    
    protected void attachEntity(WendaoRss entity) {
        // The superclass registers the entity first, and then the entity receives the session
        // whenever greenDAO attaches it on load or insert.
        super.attachEntity(entity);
        entity.attachDaoSession(session);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    
    public WendaoRss readEntity(Cursor cursor, int offset) {
        // DATE_CREATION is read without an isNull check, which relies on the NOT NULL column; a
        // stored 1500 becomes new Date(1500).
        WendaoRss entity = new WendaoRss(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgurl
            new java.util.Date(cursor.getLong(offset + 3)), // dateCreation
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }
 

    public Long getKey(WendaoRss entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected Long updateKeyAfterInsert(WendaoRss entity, long rowId) {
        // The new row id is the _id value because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, WendaoRss entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A fresh Date is built on each refresh rather than changing the entity's existing one.
        entity.setDate(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setFeedId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
