/*
 * Writes PushUpdatePaper entities to the SQLite table PUSH_UPDATE_PAPER through greenDAO's
 * AbstractDao, with Void as the key type. The table declares no primary key, and every column, ID
 * included, is an ordinary nullable column, so the same id can occur in many rows. readKey, getKey
 * and updateKeyAfterInsert all return null, so AbstractDao has no key to find, update or delete a
 * row by and never writes one into an entity. Rows have to be selected by their column values.
 * Properties, createTable, bindValues and readEntity share one column order.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.PushUpdatePaper;

/**
 * DAO for table PUSH_UPDATE_PAPER (报纸更新推送). The same product can be pushed again, so the table has no key.
 */
public class PushUpdatePaperDao extends AbstractDao<PushUpdatePaper, Void> {

    public static final String TABLENAME = "PUSH_UPDATE_PAPER";

    /**
     * Properties of entity PushUpdatePaper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks id as plain data, not a key.
         */
        public final static Property id = new Property(0, Long.class, "id", false, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property date = new Property(2, String.class, "date", false, "DATE");
        public final static Property feedIds = new Property(3, String.class, "feedIds", false, "FEED_IDS");
        public final static Property feedNames = new Property(4, String.class, "feedNames", false, "FEED_NAMES");
        public final static Property feedUrls = new Property(5, String.class, "feedUrls", false, "FEED_URLS");
    };

    public PushUpdatePaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER here, with no PRIMARY KEY or UNIQUE constraint, so repeated values
        // are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'PUSH_UPDATE_PAPER' (" + //
                "'ID' INTEGER ," + // 0: id
                "'NAME' TEXT ," + // 1: name
                "'DATE' TEXT ," + // 2: date
                "'FEED_IDS' TEXT ," + // 3: feedIds
                "'FEED_NAMES' TEXT ," + // 4: feedNames
                "'FEED_URLS' TEXT);"); // 5: feedUrls
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUSH_UPDATE_PAPER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PushUpdatePaper entity) {
        // Clears the previous values so that a null field below is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is bound like any other field; when it is null, the column stays NULL.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String feedIds = entity.getFeedIds();
        if (feedIds != null) {
            stmt.bindString(4, feedIds);
        }
 
        String feedNames = entity.getFeedNames();
        if (feedNames != null) {
            stmt.bindString(5, feedNames);
        }
 
        String feedUrls = entity.getFeedUrls();
        if (feedUrls != null) {
            stmt.bindString(6, feedUrls);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }

    /** @inheritdoc */
    @Override
    public PushUpdatePaper readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and lets the three-argument readEntity fill it.
        PushUpdatePaper entity = new PushUpdatePaper();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushUpdatePaper entity, int offset) {
        // Each column is checked with isNull first, so NULL becomes a null field. Cursor positions
        // run from offset to offset plus 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeedIds(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeedNames(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeedUrls(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PushUpdatePaper entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(PushUpdatePaper entity) {
        // No key exists, so entities of this type cannot be matched to a row by key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
