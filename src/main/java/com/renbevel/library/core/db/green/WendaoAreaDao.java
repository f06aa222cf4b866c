package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoArea;

/**
 * This table has no key column. readKey, getKey and updateKeyAfterInsert all return null, so
 * entities are never looked up or refreshed by key.
 */
public class WendaoAreaDao extends a.a.a.a_2 {

    public static final String TABLENAME = "WENDAO_AREA";

    public WendaoAreaDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is NOT NULL and read at offset + 1 without a null check. NAME comes first at offset
        // 0.
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_AREA' (" +
                "'NAME' TEXT," + // 0: name
                "'ID' INTEGER NOT NULL );"); // 1: id
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_AREA'";
        db.execSQL(sql);
    }

    /**
     * Id is a primitive long, so it is always bound. Name stays NULL when absent.
     */
    protected void bindValues(SQLiteStatement stmt, WendaoArea entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        stmt.bindLong(2, entity.getId());
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (WendaoArea) entity);
    }

    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    public WendaoArea readEntity(Cursor cursor, int offset) {
        WendaoArea entity = new WendaoArea(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.getLong(offset + 1) // id
        );
        return entity;
    }
     
    @Override
    public Object d(Cursor cursor, int offset) {
         return readEntity(cursor, offset);
    }
 

    public Void getKey(WendaoArea entity) {
        return null;
    }
    
    @Override
    public Object a(Object entity) {
        return getKey((WendaoArea) entity);
    }
          

    protected Void updateKeyAfterInsert(WendaoArea entity, long rowId) {
        return null;
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((WendaoArea) entity, rowId);
    }


}
