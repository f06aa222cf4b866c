/*
 * Maps ArticleRecord entities to the NEWSCHANNELNEWSDETAIL table for greenDAO. The primary key is
 * the autoincrement Long ID_TAB, held in the entity's idTab field; the ID column is a separate NOT
 * NULL text value and is not the key. bindValues writes an entity into a reused statement at
 * 1-based positions and skips nullable fields that are null. The two readEntity methods read
 * 0-based columns shifted by an offset and null-check every column except ID and CHANNEL_ID. After
 * an insert, updateKeyAfterInsert stores the generated row id in idTab. Column order in
 * Properties, createTable, bindValues and readEntity must stay in step.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.ArticleRecord;

import java.util.Date;

/**
 * DAO for table "NEWSCHANNELNEWSDETAIL".
*/
public class NewschannelnewsdetailDao extends AbstractDao<ArticleRecord, Long> {

    public static final String TABLENAME = "NEWSCHANNELNEWSDETAIL";

    /**
     * Properties of entity ArticleRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are 0-based column indexes, and only idTab is the key. The channelName constant
         * carries the property name channeName and the column CHANNE_NAME, and queries written as
         * text need that exact spelling.
         */
        public final static Property idTab = new Property(0, Long.class, "id_tab", true, "ID_TAB");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property channelId = new Property(2, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property date = new Property(3, Date.class, "date", false, "DATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property channelName = new Property(5, String.class, "channeName", false, "CHANNE_NAME");
        public final static Property source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property thumbnailName = new Property(7, String.class, "thumbnailName", false, "THUMBNAIL_NAME");
        public final static Property thumbnailAddress = new Property(8, String.class, "thumbnailAddress", false, "THUMBNAIL_ADDRESS");
        public final static Property contentAbstract = new Property(9, String.class, "contentAbstract", false, "CONTENT_ABSTRACT");
        public final static Property content = new Property(10, String.class, "content", false, "CONTENT");
    };


    public NewschannelnewsdetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides the key, ID and CHANNEL_ID are the only NOT NULL columns. DATE is an INTEGER
        // because dates are stored as epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'NEWSCHANNELNEWSDETAIL' (" + //
                "'ID_TAB' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id_tab
                "'ID' TEXT NOT NULL ," + // 1: id
                "'CHANNEL_ID' TEXT NOT NULL ," + // 2: channelId
                "'DATE' INTEGER," + // 3: date
                "'TITLE' TEXT," + // 4: title
                "'CHANNE_NAME' TEXT," + // 5: channeName
                "'SOURCE' TEXT," + // 6: source
                "'THUMBNAIL_NAME' TEXT," + // 7: thumbnailName
                "'THUMBNAIL_ADDRESS' TEXT," + // 8: thumbnailAddress
                "'CONTENT_ABSTRACT' TEXT," + // 9: contentAbstract
                "'CONTENT' TEXT);"); // 10: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWSCHANNELNEWSDETAIL'";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key so it is not read as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Long getKey(ArticleRecord entity) {
        if(entity != null) {
            // The key is idTab; getId holds the text ID column, which is not the key.
            return entity.getIdTab();
        } else {
            return null;
        }
    }

    protected void bindValues(SQLiteStatement stmt, ArticleRecord entity) {
        // Resets all positions to NULL so that a nullable field skipped below does not keep the
        // previous entity's value on this reused statement.
        stmt.clearBindings();
 
        Long idTab = entity.getIdTab();
        if (idTab != null) {
            // A null idTab leaves position 1 NULL, and SQLite then generates the key.
            stmt.bindLong(1, idTab);
        }
        // ID and CHANNEL_ID are bound without a null check, matching their NOT NULL columns; a
        // null from either getter makes bindString throw IllegalArgumentException.
        stmt.bindString(2, entity.getId());
        stmt.bindString(3, entity.getChannelId());
 
        Date date = entity.getDate();
        if (date != null) {
            // Stores epoch milliseconds, so a Date whose getTime is 1500 is bound as 1500; a null
            // date leaves DATE NULL.
            stmt.bindLong(4, date.getTime());
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String channeName = entity.getChannelName();
        if (channeName != null) {
            // getChannelName fills the CHANNE_NAME column at position 6, which is ordinal 5 plus
            // one.
            stmt.bindString(6, channeName);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String thumbnailName = entity.getThumbnailName();
        if (thumbnailName != null) {
            stmt.bindString(8, thumbnailName);
        }
 
        String thumbnailAddress = entity.getThumbnailAddress();
        if (thumbnailAddress != null) {
            stmt.bindString(9, thumbnailAddress);
        }
 
        String contentAbstract = entity.getContentAbstract();
        if (contentAbstract != null) {
            stmt.bindString(10, contentAbstract);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }
    }
    

    protected Long updateKeyAfterInsert(ArticleRecord entity, long rowId) {
        // The generated row id goes into idTab, and the text id is left unchanged.
        entity.setIdTab(rowId);
        return rowId;
    }

    public ArticleRecord readEntity(Cursor cursor, int offset) {
        // Columns offset + 0 to offset + 10 are read, so with offset 0 the content comes from
        // column 10. ID and CHANNEL_ID skip the isNull test, and a NULL DATE gives a null Date
        // rather than new Date(0).
        ArticleRecord entity = new ArticleRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id_tab
            cursor.getString(offset + 1), // id
            cursor.getString(offset + 2), // channelId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channeName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnailName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbnailAddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contentAbstract
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // content
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ArticleRecord entity, int offset) {
        // Overwrites an existing instance using the same mapping and null handling as the
        // constructor-based readEntity; keep the two in step.
        entity.setIdTab(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getString(offset + 1));
        entity.setChannelId(cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnailName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbnailAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentAbstract(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
