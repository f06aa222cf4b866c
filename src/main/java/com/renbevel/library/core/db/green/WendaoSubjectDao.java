/*
 * Maps PlateExtra objects to the WENDAO_SUBJECT table for greenDAO inserts, loads and updates.
 * KEYID at position 0 is the autoincrement primary key that greenDAO uses as the entity key, while
 * ID is a separate text column declared UNIQUE. The six columns follow the ordinals in Properties,
 * and bindValues binds each one at its ordinal plus one, skipping null fields so they store as
 * NULL. Both readEntity methods read the same positions back, turning NULL columns into null
 * fields.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.PlateExtra;

public class WendaoSubjectDao extends AbstractDao<PlateExtra, Long> {

    public static final String TABLENAME = "WENDAO_SUBJECT";

    public static class Properties {
        /**
         * Ordinal 0 binds at index 1 and is read at cursor offset + 0; the true flag makes it the
         * key used by readKey and getKey.
         */
        public final static Property keyid = new Property(0, Long.class, "keyid", true, "KEYID");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property paperId = new Property(2, String.class, "paperId", false, "PAPER_ID");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        /**
         * These column names, LOGO__PATH and USER__LEVEL, must match the CREATE TABLE text
         * exactly, because queries built from these properties refer to them.
         */
        public final static Property logoPath = new Property(4, String.class, "LOGO_PATH", false, "LOGO__PATH");
        public final static Property userLevel = new Property(5, String.class, "USER_LEVEL", false, "USER__LEVEL");
    };

    public WendaoSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A second subject whose non-null ID already exists is rejected by the UNIQUE constraint,
        // and AUTOINCREMENT keeps SQLite from reusing the KEYID of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_SUBJECT' (" +
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "'ID' TEXT UNIQUE ," + // 1: id
                "'PAPER_ID' TEXT," + // 2: paperId
                "'NAME' TEXT," + // 3: name
                "'LOGO__PATH' TEXT," + // 4: logoPath
                "'USER__LEVEL' TEXT);"); // 5: userLevel
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_SUBJECT'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, PlateExtra entity) {
        // Without this clear a skipped null field would keep the previous subject's value; a null
        // keyid leaves parameter 1 empty so SQLite assigns the next KEYID.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(3, paperId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String logoPath = entity.getLogoPath();
        if (logoPath != null) {
            stmt.bindString(5, logoPath);
        }
 
        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(6, userLevel);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    
    public PlateExtra readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, keyid first and userLevel last.
        PlateExtra entity = new PlateExtra(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paperId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logoPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userLevel
        );
        return entity;
    }
 

    public Long getKey(PlateExtra entity) {
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    protected Long updateKeyAfterInsert(PlateExtra entity, long rowId) {
        // Copies the generated row id, which equals KEYID, onto the entity so getKey returns it
        // for later operations by key.
        entity.setKeyid(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, PlateExtra entity, int offset) {
        // Refills an existing entity; each NULL column sets its field to null rather than leaving
        // the old value.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaperId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogoPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
