package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoTopicItem;

/**
 * DAO for table WENDAO_TOPIC_ITEM.
 */
public class WendaoTopicItemDao extends a.a.a.a_2 {

    /**
     * The table has no primary key, so rows cannot be looked up, updated or deleted by key through
     * this DAO.
     */
    public static final String TABLENAME = "WENDAO_TOPIC_ITEM";

    public WendaoTopicItemDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail if the table already exists; callers pass true to make
        // creation repeatable.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_TOPIC_ITEM' (" + //
                "'NEWS_FLASH_ID' TEXT," + // 0: newsFlashId
                "'IMAGE' TEXT," + // 1: image
                "'TITLE' TEXT," + // 2: title
                "'ABSTRACT_CONTENT' TEXT," + // 3: abstractContent
                "'ID_END' TEXT," + // 4: idEnd
                "'DATE' TEXT," + // 5: date
                "'SOURCE' TEXT," + // 6: source
                "'ID' INTEGER);"); // 7: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_TOPIC_ITEM'";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are 1-based and follow the column order of createTable, so index = column
     * number + 1 (ID at column 7 binds to 8).
     */
    protected void bindValues(SQLiteStatement stmt, WendaoTopicItem entity) {
        // Clearing first leaves a null field as SQL NULL instead of the value bound by the
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        String newsFlashId = entity.getNewsFlashId();
        if (newsFlashId != null) {
            stmt.bindString(1, newsFlashId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String abstractContent = entity.getAbstractContent();
        if (abstractContent != null) {
            stmt.bindString(4, abstractContent);
        }
 
        String idEnd = entity.getIdEnd();
        if (idEnd != null) {
            stmt.bindString(5, idEnd);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        // ID is a plain nullable column here, not a key; it is stored like any other value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
    }

    // Untyped override of the base DAO; delegates to bindValues.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (WendaoTopicItem) entity);
    }

    /**
     * Without a primary key there is no key to read, so this always returns null.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    // Untyped override of the base DAO; delegates to readKey.
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    public WendaoTopicItem readEntity(Cursor cursor, int offset) {
        // Cursor positions are relative to offset and must match the createTable column order; a
        // null column becomes a null field.
        WendaoTopicItem entity = new WendaoTopicItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // newsFlashId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // abstractContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // idEnd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // id
        );
        return entity;
    }

    // Untyped override of the base DAO; delegates to readEntity.
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /**
     * No key column exists, so the new row id is neither stored on the entity nor returned.
     */
    protected Void updateKeyAfterInsert(WendaoTopicItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    // Untyped override of the base DAO; delegates to updateKeyAfterInsert.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((WendaoTopicItem) entity, rowId);
    }
    
    /**
     * Always null because the entity has no key; key-based operations cannot identify a row.
     */
    public Void getKey(WendaoTopicItem entity) {
        return null;
    }

    // Untyped override of the base DAO; delegates to getKey.
    @Override
    public Object a(Object entity) {
        return getKey((WendaoTopicItem) entity);
    }

}
