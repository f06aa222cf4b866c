package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoTopic;

/**
 * The key KEYID is the last column, at offset 2. The session is passed to each entity in
 * attachEntity.
 */
public class WendaoTopicDao extends a.a.a.a_2 {

    public static final String TABLENAME = "WENDAO_TOPIC";

    private DaoSession session;


    public WendaoTopicDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEYID is an INTEGER PRIMARY KEY, so a null id on insert receives a row id from SQLite.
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
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        // getSummary fills the LOGO_PATH column.
        String logoPath = entity.getSummary();
        if (logoPath != null) {
            stmt.bindString(2, logoPath);
        }
 
        // getId fills KEYID.
        Long keyid = entity.getId();
        if (keyid != null) {
            stmt.bindLong(3, keyid);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (WendaoTopic) entity);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((WendaoTopic) entity);
    }
    
    /**
     * The base attach runs first, then the session is set on the entity.
     */
    protected void attachEntity(WendaoTopic entity) {
        super.b(entity);
        entity.attachDaoSession(session);
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 2 because KEYID is the third column.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }
    
    
    public WendaoTopic readEntity(Cursor cursor, int offset) {
        WendaoTopic entity = new WendaoTopic(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logoPath
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // keyid
        );
        return entity;
    }
     
    @Override
    public Object d(Cursor cursor, int offset) {
         return readEntity(cursor, offset);
    }
 

    public Long getKey(WendaoTopic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public Object a(Object entity) {
        return getKey((WendaoTopic) entity);
    }

    /**
     * The assigned row id becomes the entity id.
     */
    protected Long updateKeyAfterInsert(WendaoTopic entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((WendaoTopic) entity, rowId);
    }
    
}
