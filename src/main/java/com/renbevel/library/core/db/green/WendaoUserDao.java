package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoUser2;

/**
 * DAO for table WENDAO_USER.
 */
public class WendaoUserDao extends a.a.a.a_2 {

    /**
     * KEYID is the autoincrement primary key; the other four columns are NOT NULL.
     */
    public static final String TABLENAME = "WENDAO_USER";

    public WendaoUserDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_USER' (" + //
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "'USERNAME' TEXT NOT NULL ," + // 1: username
                "'PASSOWRD' TEXT NOT NULL ," + // 2: password
                "'STATUS' INTEGER NOT NULL ," + // 3: status
                "'DATAOPERTIME' TEXT NOT NULL );"); // 4: dataopertime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_USER'";
        db.execSQL(sql);
    }

    /**
     * USERNAME, PASSOWRD, STATUS and DATAOPERTIME are bound without null checks, so their getters
     * must return non-null to satisfy the NOT NULL columns.
     */
    protected void bindValues(SQLiteStatement stmt, WendaoUser2 entity) {
        stmt.clearBindings();
 
        // A null keyid stays unbound, so SQLite assigns the next autoincrement value on insert.
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
        stmt.bindString(2, entity.getUsername());
        stmt.bindString(3, entity.getPassword());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindString(5, entity.getDataopertime());
    }

    // Untyped override of the base DAO; delegates to bindValues.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (WendaoUser2) entity);
    }

    /**
     * The key is column 0; a NULL there yields a null key.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    // Untyped override of the base DAO; delegates to readKey.
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /**
     * Only keyid is null-checked; the other columns are NOT NULL in the schema and read directly.
     */
    public WendaoUser2 readEntity(Cursor cursor, int offset) {
        WendaoUser2 entity = new WendaoUser2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.getString(offset + 1), // username
            cursor.getString(offset + 2), // password
            cursor.getInt(offset + 3), // status
            cursor.getString(offset + 4) // dataopertime
        );
        return entity;
    }

    // Untyped override of the base DAO; delegates to readEntity.
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /**
     * Writes the row id SQLite assigned back to the entity so later updates and deletes can find
     * the row.
     */
    protected Long updateKeyAfterInsert(WendaoUser2 entity, long rowId) {
        entity.setKeyid(rowId);
        return rowId;
    }

    // Untyped override of the base DAO; delegates to updateKeyAfterInsert.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((WendaoUser2) entity, rowId);
    }
    
    /**
     * A null entity yields a null key instead of throwing.
     */
    public Long getKey(WendaoUser2 entity) {
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    // Untyped override of the base DAO; delegates to getKey.
    @Override
    public Object a(Object entity) {
        return getKey((WendaoUser2) entity);
    }

}
