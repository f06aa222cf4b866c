/*
 * Maps WendaoTopic objects to the WENDAO_TOPIC table for greenDAO. The entity's name, summary and
 * id go to the NAME, LOGO_PATH and KEYID columns, and KEYID, the last column, is the key. KEYID is
 * an INTEGER PRIMARY KEY without AUTOINCREMENT, so a topic inserted with a null id gets a row id
 * chosen by SQLite, which updateKeyAfterInsert copies back. The DaoSession passed to the
 * constructor is kept and given to each entity greenDAO attaches.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoTopic;

public class WendaoTopicDao extends AbstractDao<WendaoTopic, Long> {

    public static final String TABLENAME = "WENDAO_TOPIC";

    public static class Properties {
        public final static Property name = new Property(0, String.class, "name", false, "NAME");
        public final static Property logoPath = new Property(1, String.class, "logoPath", false, "LOGO_PATH");
        /**
         * Ordinal 2, so it binds at index 3 and is read from cursor column offset + 2; the true
         * flag makes it the key.
         */
        public final static Property keyid = new Property(2, Long.class, "keyid", true, "KEYID");
    };

    /**
     * Holds the same session the superclass receives, kept only for attachEntity.
     */
    private DaoSession session;


    public WendaoTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_TOPIC' (" +
                "'NAME' TEXT," + // 0: name
                "'LOGO_PATH' TEXT," + // 1: logoPath
                "'KEYID' INTEGER PRIMARY KEY );"); // 2: keyid
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_TOPIC'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, WendaoTopic entity) {
        // Clearing makes a null name, summary or id store as NULL rather than the previous topic's
        // value; a NULL KEYID lets SQLite pick the row id.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        // The entity's summary fills the LOGO_PATH column, and setSummary receives it on read.
        String logoPath = entity.getSummary();
        if (logoPath != null) {
            stmt.bindString(2, logoPath);
        }
 
        Long keyid = entity.getId();
        if (keyid != null) {
            stmt.bindLong(3, keyid);
        }
    }
    
    protected void attachEntity(WendaoTopic entity) {
        super.attachEntity(entity);
        // Runs after the superclass registers the entity, so each attached topic gets the session
        // on load or insert.
        entity.attachDaoSession(session);
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 2 because KEYID is the third column.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    
    
    
    public WendaoTopic readEntity(Cursor cursor, int offset) {
        WendaoTopic entity = new WendaoTopic(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logoPath
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // keyid
        );
        return entity;
    }
 

    public Long getKey(WendaoTopic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected Long updateKeyAfterInsert(WendaoTopic entity, long rowId) {
        // rowId equals KEYID because it is an INTEGER PRIMARY KEY, so an id the caller supplied
        // comes back unchanged and a null one is filled in.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, WendaoTopic entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The id is refreshed last, matching the column order of the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
