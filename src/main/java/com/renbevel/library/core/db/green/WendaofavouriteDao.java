/*
 * Maps Wendaofavourite objects to the WENDAOFAVOURITE table, keyed by an autoincrementing KEYID,
 * with nine nullable data columns, including a creation time stored as epoch milliseconds.
 * bindValues writes the fields that are set into insert parameters in column order and leaves null
 * fields unbound. The readEntity overloads rebuild an entity from a cursor row, with a null check
 * on every column. updateKeyAfterInsert copies the SQLite row id back into the entity, so the key
 * is known after an insert.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.renbevel.library.core.db.dbbean.Wendaofavourite;

/**
 * DAO for table WENDAOFAVOURITE.
 */
public class WendaofavouriteDao extends AbstractDao<Wendaofavourite, Long> {

    public static final String TABLENAME = "WENDAOFAVOURITE";

    /** Column properties of entity Wendaofavourite. */
    public static class Properties {
        /**
         * Only keyid has the primary-key flag set to true; id below is an ordinary TEXT column
         * with no tie to the key.
         */
        public final static Property keyid = new Property(0, Long.class, "keyid", true, "KEYID");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property paperName = new Property(3, String.class, "paperName", false, "PAPER_NAME");
        public final static Property favouritePath = new Property(4, String.class, "favouritePath", false, "FAVOURITE_PATH");
        public final static Property originPath = new Property(5, String.class, "originPath", false, "ORIGIN_PATH");
        public final static Property internetpath = new Property(6, String.class, "internetpath", false, "INTERNETPATH");
        /**
         * Declared as a Date, but the column is INTEGER: values go through Date.getTime() on write
         * and new Date(long) on read.
         */
        public final static Property dateCreation = new Property(7, Date.class, "dateCreation", false, "DATE_CREATION");
        public final static Property summary = new Property(8, String.class, "summary", false, "SUMMARY");
        public final static Property plateId = new Property(9, String.class, "plateId", false, "PLATE_ID");
    };

    public WendaofavouriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true lets this run on a database that already has the table without
        // throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAOFAVOURITE' (" + //
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "'ID' TEXT," + // 1: id
                "'TITLE' TEXT," + // 2: title
                "'PAPER_NAME' TEXT," + // 3: paperName
                "'FAVOURITE_PATH' TEXT," + // 4: favouritePath
                "'ORIGIN_PATH' TEXT," + // 5: originPath
                "'INTERNETPATH' TEXT," + // 6: internetpath
                "'DATE_CREATION' INTEGER," + // 7: dateCreation
                "'SUMMARY' TEXT," + // 8: summary
                "'PLATE_ID' TEXT);"); // 9: plateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAOFAVOURITE'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Wendaofavourite entity) {
        // Clearing first makes every null field below go in as SQL NULL rather than as a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        // A null keyid stays unbound so AUTOINCREMENT assigns the next key, which
        // updateKeyAfterInsert then copies back into the entity.
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        // Parameter indexes run one above the property ordinals: id (ordinal 1) binds to parameter
        // 2, and plateId (ordinal 9) to parameter 10.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String paperName = entity.getPaperName();
        if (paperName != null) {
            stmt.bindString(4, paperName);
        }
 
        String favouritePath = entity.getFavouritePath();
        if (favouritePath != null) {
            stmt.bindString(5, favouritePath);
        }
 
        String originPath = entity.getOriginPath();
        if (originPath != null) {
            stmt.bindString(6, originPath);
        }
 
        String internetpath = entity.getInternetpath();
        if (internetpath != null) {
            stmt.bindString(7, internetpath);
        }
 
        // Stored as its getTime() in milliseconds, so a Date whose getTime() is 1500 binds the
        // long 1500 into DATE_CREATION.
        java.util.Date dateCreation = entity.getDateCreation();
        if (dateCreation != null) {
            stmt.bindLong(8, dateCreation.getTime());
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(9, summary);
        }
 
        String plateId = entity.getPlateId();
        if (plateId != null) {
            stmt.bindString(10, plateId);
        }
    }

    /**
     * KEYID sits in the entity's first column, at offset + 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Wendaofavourite readEntity(Cursor cursor, int offset) {
        // Every column is null-checked. DATE_CREATION at offset + 7 becomes new Date(millis), so a
        // stored 1500 reads back as a Date equal to the one written.
        Wendaofavourite entity = new Wendaofavourite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paperName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // favouritePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // internetpath
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // dateCreation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // summary
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // plateId
        );
        return entity;
    }
    
    /**
     * KEYID is an INTEGER PRIMARY KEY and so aliases the rowid. The rowId from the insert is the
     * new key, and it is stored in the entity so that getKey returns it from then on.
     */
    protected Long updateKeyAfterInsert(Wendaofavourite entity, long rowId) {
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose keyid is still null because it has not
     * been inserted.
     */
    public Long getKey(Wendaofavourite entity) {
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    /**
     * In-place counterpart of readEntity above: it uses the same column offsets and writes through
     * setters onto an existing object. NULL columns set their fields to null rather than leaving
     * the old values.
     */
    @Override
    protected void readEntity(Cursor cursor, Wendaofavourite entity, int offset) {
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaperName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFavouritePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInternetpath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDateCreation(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setSummary(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlateId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
