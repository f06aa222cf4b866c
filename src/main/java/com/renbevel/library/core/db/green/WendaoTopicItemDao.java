/*
 * Maps WendaoTopicItem objects to the WENDAO_TOPIC_ITEM table, which has eight nullable columns
 * and no primary key, so the key type is Void. bindValues turns an entity into statement
 * parameters in column order. The two readEntity overloads turn a cursor row back into an entity.
 * The key hooks all return null, so nothing ties a row to a key, and the ID column is plain data.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoTopicItem;

/**
 * DAO for table WENDAO_TOPIC_ITEM.
 */
public class WendaoTopicItemDao extends AbstractDao<WendaoTopicItem, Void> {

    /**
     * Read by greenDAO's DaoConfig to build the SQL statements for this table.
     */
    public static final String TABLENAME = "WENDAO_TOPIC_ITEM";

    /** Column properties of entity WendaoTopicItem. */
    public static class Properties {
        /**
         * Ordinals 0 to 7 match the column order in createTable and the cursor offsets in
         * readEntity. The fourth argument, false, marks that no property is the primary key.
         */
        public final static Property newsFlashId = new Property(0, String.class, "newsFlashId", false, "NEWS_FLASH_ID");
        public final static Property image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property abstractContent = new Property(3, String.class, "abstractContent", false, "ABSTRACT_CONTENT");
        public final static Property idEnd = new Property(4, String.class, "idEnd", false, "ID_END");
        public final static Property date = new Property(5, String.class, "date", false, "DATE");
        public final static Property source = new Property(6, String.class, "source", false, "SOURCE");
        /**
         * id is an ordinary nullable INTEGER column here, not a key, so duplicate and null values
         * are allowed.
         */
        public final static Property id = new Property(7, Long.class, "id", false, "ID");
    };

    public WendaoTopicItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in the prefix keeps it apart from the quoted table name that follows.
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

    protected void bindValues(SQLiteStatement stmt, WendaoTopicItem entity) {
        // Clearing first makes each null field below go in as SQL NULL instead of keeping a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the property ordinal: newsFlashId (ordinal 0) binds
        // to parameter 1 and id (ordinal 7) to parameter 8.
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
 
        // A null id leaves parameter 8 as NULL. No value is generated for it, because ID is not a
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(8, id);
        }
    }

    /**
     * There is no key column, so there is no key to read at any offset.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is the column where this entity starts in the cursor, so with offset 0, title is
     * column 2 and id is column 7. Every column is null-checked because every column allows NULL.
     */
    public WendaoTopicItem readEntity(Cursor cursor, int offset) {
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
    
    /**
     * The SQLite rowId is discarded and not written into the entity, so the entity's id keeps
     * whatever value was inserted.
     */
    protected Void updateKeyAfterInsert(WendaoTopicItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, including a null one.
     */
    public Void getKey(WendaoTopicItem entity) {
        return null;
    }

    /**
     * Uses the same mapping as the other readEntity but fills an existing object in place,
     * overwriting every field, including with null where a column is NULL.
     */
    @Override
    protected void readEntity(Cursor cursor, WendaoTopicItem entity, int offset) {
        entity.setNewsFlashId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAbstractContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdEnd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
