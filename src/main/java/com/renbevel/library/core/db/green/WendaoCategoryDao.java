/*
 * Maps WendaoCategory objects, a nullable name and a required numeric id, to the WENDAO_CATEGORY
 * table for greenDAO. Its layout matches the area table: no primary key is declared, so the key
 * type is Void and readKey, getKey and updateKeyAfterInsert all return null. The id is a plain NOT
 * NULL column. Writing and reading both use the order NAME at position 0, then ID at position 1.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoCategory;

public class WendaoCategoryDao extends AbstractDao<WendaoCategory, Void> {

    public static final String TABLENAME = "WENDAO_CATEGORY";

    public static class Properties {
        public final static Property name = new Property(0, String.class, "name", false, "NAME");
        /**
         * Declared as primitive long to match the NOT NULL ID column, so reading it never yields
         * null.
         */
        public final static Property id = new Property(1, long.class, "id", false, "ID");
    };

    public WendaoCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_CATEGORY' (" +
                "'NAME' TEXT," + // 0: name
                "'ID' INTEGER NOT NULL );"); // 1: id
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_CATEGORY'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, WendaoCategory entity) {
        // A null name is skipped below, and this clear makes it store as NULL rather than as the
        // prior category's name.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        // Always bound, since the column rejects NULL; a zero id is stored as 0.
        stmt.bindLong(2, entity.getId());
    }

    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    public WendaoCategory readEntity(Cursor cursor, int offset) {
        WendaoCategory entity = new WendaoCategory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.getLong(offset + 1) // id
        );
        return entity;
    }
 

    public Void getKey(WendaoCategory entity) {
        // Returns null for every entity because there is no key column that could identify its
        // row.
        return null;
    }
          

    protected Void updateKeyAfterInsert(WendaoCategory entity, long rowId) {
        // The new row id is dropped, since no entity field stores a key.
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, WendaoCategory entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Read without a null check because the column is declared NOT NULL.
        entity.setId(cursor.getLong(offset + 1));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
