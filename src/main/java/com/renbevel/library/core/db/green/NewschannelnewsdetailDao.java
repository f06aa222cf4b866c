package com.renbevel.library.core.db.green;

import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.ArticleRecord;

import java.util.Date;

/**
 * DAO for table "NEWSCHANNELNEWSDETAIL".
*/
public class NewschannelnewsdetailDao extends a.a.a.a_2 {

    public static final String TABLENAME = "NEWSCHANNELNEWSDETAIL";

    /**
     * Properties of entity ArticleRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The table key is idTab; id is an ordinary text column, so lookups by key use idTab and
         * not id.
         */
        public final static g idTab = new g(0, Long.class, "id_tab", true, "ID_TAB");
        public final static g id = new g(1, String.class, "id", false, "ID");
        public final static g channelId = new g(2, String.class, "channelId", false, "CHANNEL_ID");
        public final static g date = new g(3, Date.class, "date", false, "DATE");
        public final static g title = new g(4, String.class, "title", false, "TITLE");
        /**
         * Column and property names are spelled CHANNE_NAME and channeName while the field is
         * channelName; renaming any one of them breaks matching against existing tables.
         */
        public final static g channelName = new g(5, String.class, "channeName", false, "CHANNE_NAME");
        public final static g source = new g(6, String.class, "source", false, "SOURCE");
        public final static g thumbnailName = new g(7, String.class, "thumbnailName", false, "THUMBNAIL_NAME");
        public final static g thumbnailAddress = new g(8, String.class, "thumbnailAddress", false, "THUMBNAIL_ADDRESS");
        public final static g contentAbstract = new g(9, String.class, "contentAbstract", false, "CONTENT_ABSTRACT");
        public final static g content = new g(10, String.class, "content", false, "CONTENT");
    };


    public NewschannelnewsdetailDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and CHANNEL_ID are NOT NULL; the other columns may stay empty.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Long getKey(ArticleRecord entity) {
        if(entity != null) {
            return entity.getIdTab();
        } else {
            return null;
        }
    }

    protected void bindValues(SQLiteStatement stmt, ArticleRecord entity) {
        // Clearing first makes every skipped optional field NULL instead of the value from the
        // previous insert.
        stmt.clearBindings();
 
        Long idTab = entity.getIdTab();
        if (idTab != null) {
            stmt.bindLong(1, idTab);
        }
        // id and channelId are bound without a null check because their columns are NOT NULL; a
        // null value throws here.
        stmt.bindString(2, entity.getId());
        stmt.bindString(3, entity.getChannelId());
 
        Date date = entity.getDate();
        if (date != null) {
            // The date is stored as epoch milliseconds; for example 1,000 ms after the epoch is
            // stored as 1000.
            stmt.bindLong(4, date.getTime());
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String channeName = entity.getChannelName();
        if (channeName != null) {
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
    

    /** @inheritdoc */
    @Override
    public Object a(Object entity) {
        return getKey((ArticleRecord)entity);
    }    

    /** @inheritdoc */
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((ArticleRecord)entity, rowId);
    }    

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ArticleRecord)entity);
    }    

    /**
     * Only idTab is set from the rowid; the text id keeps whatever value the caller gave it.
     */
    protected Long updateKeyAfterInsert(ArticleRecord entity, long rowId) {
        entity.setIdTab(rowId);
        return rowId;
    }

    public ArticleRecord readEntity(Cursor cursor, int offset) {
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

    /** @inheritdoc */
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

}
