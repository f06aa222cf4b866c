package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoRss;

/**
 * The session is kept so attachEntity can hand it to each loaded or inserted WendaoRss.
 */
public class WendaoRssDao extends a.a.a.a_2 {

    public static final String TABLENAME = "WENDAO_RSS";

    private DaoSession session;


    public WendaoRssDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE_CREATION is NOT NULL and stored as epoch milliseconds.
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
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getTitle fills NAME and getUrl fills IMGURL.
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgurl = entity.getUrl();
        if (imgurl != null) {
            stmt.bindString(3, imgurl);
        }
        // The date must be non-null, because getTime() is called without a check. It is stored as
        // milliseconds since the epoch.
        stmt.bindLong(4, entity.getDate().getTime());
 
        // getFeedId fills PAPER_ID.
        Long paperId = entity.getFeedId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (WendaoRss) entity);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((WendaoRss) entity);
    }
    
    /**
     * The base attach runs first, then the entity receives the session.
     */
    protected void attachEntity(WendaoRss entity) {
        super.b(entity);
        entity.attachDaoSession(session);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }
    
    
    public WendaoRss readEntity(Cursor cursor, int offset) {
        WendaoRss entity = new WendaoRss(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgurl
            new java.util.Date(cursor.getLong(offset + 3)), // dateCreation
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }
     
    @Override
    public Object d(Cursor cursor, int offset) {
         return readEntity(cursor, offset);
    }
 

    public Long getKey(WendaoRss entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public Object a(Object entity) {
        return getKey((WendaoRss) entity);
    }

    protected Long updateKeyAfterInsert(WendaoRss entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((WendaoRss) entity, rowId);
    }
    
}
