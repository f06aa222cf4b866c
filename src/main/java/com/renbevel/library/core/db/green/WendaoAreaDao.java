/*
 * Maps WendaoArea objects, a nullable name and a required numeric id, to the WENDAO_AREA table for
 * greenDAO. The table declares no primary key, so the DAO is typed with Void keys: readKey, getKey
 * and updateKeyAfterInsert all return null, and the stored id is an ordinary NOT NULL column
 * rather than a row identity. bindValues and both readEntity methods share one order, NAME at
 * position 0 and ID at position 1.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoArea;

public class WendaoAreaDao extends AbstractDao<WendaoArea, Void> {

    public static final String TABLENAME = "WENDAO_AREA";

    public static class Properties {
        public final static Property name = new Property(0, String.class, "name", false, "NAME");
        /**
         * The primitive long type matches the NOT NULL column, so id is written and read without
         * any null check.
         */
        public final static Property id = new Property(1, long.class, "id", false, "ID");
    };

    public WendaoAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_AREA' (" +
                "'NAME' TEXT," + // 0: name
                "'ID' INTEGER NOT NULL );"); // 1: id
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_AREA'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, WendaoArea entity) {
        // Clearing first makes a null name go in as NULL instead of the previous entity's name.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        // Bound unconditionally, matching the NOT NULL column; an id of zero is stored as 0.
        stmt.bindLong(2, entity.getId());
    }

    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }    

    public WendaoArea readEntity(Cursor cursor, int offset) {
        WendaoArea entity = new WendaoArea(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.getLong(offset + 1) // id
        );
        return entity;
    }
 

    public Void getKey(WendaoArea entity) {
        return null;
    }
          

    protected Void updateKeyAfterInsert(WendaoArea entity, long rowId) {
        // Nothing is written back after insert because the entity has no key field to receive the
        // row id.
        return null;
    }

    @Override
    protected void readEntity(Cursor cursor, WendaoArea entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // ID is read with no isNull check, which relies on the NOT NULL column.
        entity.setId(cursor.getLong(offset + 1));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
