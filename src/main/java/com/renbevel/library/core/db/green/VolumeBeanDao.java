/*
 * Maps WendaoFeed objects to rows of the VOLUME_BEAN SQLite table for greenDAO, which calls these
 * methods when it inserts, loads, refreshes or updates entities. Each column's position comes from
 * its ordinal in Properties and must agree in three places: the CREATE TABLE column order, the
 * one-based bind index in bindValues (ordinal plus one) and the cursor position in both readEntity
 * methods (offset plus ordinal). The key is KEY_VID, the last column, an SQLite autoincrement
 * integer, so a feed inserted without a key gets the new row id written back by
 * updateKeyAfterInsert. queryByKeyVid adds a cached lookup by that key.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoFeed;

import java.util.List;

public class VolumeBeanDao extends AbstractDao<WendaoFeed, Long> {

    public static final String TABLENAME = "VOLUME_BEAN";

    public static class Properties {
        public final static Property id = new Property(0, String.class, "id", false, "ID");
        public final static Property paperId = new Property(1, String.class, "paperId", false, "PAPER_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property publishDate = new Property(3, String.class, "publishDate", false, "PUBLISH_DATE");
        /**
         * KEY_VID is ordinal 4, so it binds at index 5 and is read from cursor column offset + 4;
         * the true flag makes it the primary key even though it comes last.
         */
        public final static Property keyVid = new Property(4, Long.class, "key_vid", true, "KEY_VID");
    };

    /**
     * Built lazily by queryByKeyVid on its first call and shared by every later caller; null until
     * then.
     */
    private Query<WendaoFeed> keyVidQuery;

    public VolumeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so inserting a second feed with the same non-null id fails with a
        // constraint error, while SQLite still allows several rows whose ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "'VOLUME_BEAN' (" +
                "'ID' TEXT UNIQUE ," + // 0: id
                "'PAPER_ID' TEXT," + // 1: paperId
                "'NAME' TEXT," + // 2: name
                "'PUBLISH_DATE' TEXT," + // 3: publishDate
                "'KEY_VID' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 4: keyVid
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VOLUME_BEAN'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, WendaoFeed entity) {
        // The statement is reused across inserts, and null fields below are skipped rather than
        // bound, so without this clear a null field would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(2, paperId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(4, publishDate);
        }
 
        Long keyVid = entity.getKeyVid();
        // A null key leaves parameter 5 as NULL, which makes SQLite assign the next autoincrement
        // value.
        if (keyVid != null) {
            stmt.bindLong(5, keyVid);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the fifth column, offset + 4, not the first column as in most
        // tables here.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    
    
    
    public WendaoFeed readEntity(Cursor cursor, int offset) {
        WendaoFeed entity = new WendaoFeed(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publishDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // keyVid
        );
        return entity;
    }
 

    public Long getKey(WendaoFeed entity) {
        if(entity != null) {
            return entity.getKeyVid();
        } else {
            return null;
        }
    }

    protected Long updateKeyAfterInsert(WendaoFeed entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id equals KEY_VID, so the entity now
        // carries the key the database assigned.
        entity.setKeyVid(rowId);
        return rowId;
    }
    
    
    /**
     * The prepared query is built once under the lock and then reused. Each call takes its own
     * copy through forCurrentThread() before binding, so concurrent callers do not share parameter state.
     */
    public List queryByKeyVid(Long keyVid) {
        synchronized (this) {
            if (keyVidQuery == null) {
                QueryBuilder<WendaoFeed> queryBuilder = queryBuilder();
                // eq(null) only reserves the single placeholder; each call replaces its value
                // through setParameter(0, ...).
                queryBuilder.where(Properties.keyVid.eq(null));
                keyVidQuery = queryBuilder.build();
            }
        }
        Query<WendaoFeed> query = keyVidQuery.forCurrentThread();
        query.setParameter(0, keyVid);
        // Since KEY_VID is the primary key, the list holds at most one feed and is empty when no
        // row matches.
        return query.list();
    }

    @Override
    protected void readEntity(Cursor cursor, WendaoFeed entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPaperId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKeyVid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
