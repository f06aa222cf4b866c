/*
 * Maps WendaoUser2 objects to the WENDAO_USER table, keyed by an autoincrementing KEYID.
 * bindValues writes the key only when it is set, so SQLite assigns new keys on insert, and
 * updateKeyAfterInsert copies the assigned row id back into the entity. Both readEntity overloads
 * rebuild the fields from a cursor. The four non-key columns are NOT NULL and are read and written
 * without null checks.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoUser2;

/**
 * DAO for table WENDAO_USER.
 */
public class WendaoUserDao extends AbstractDao<WendaoUser2, Long> {

    public static final String TABLENAME = "WENDAO_USER";

    /** Column properties of entity WendaoUser2. */
    public static class Properties {
        public final static Property keyid = new Property(0, Long.class, "keyid", true, "KEYID");
        public final static Property username = new Property(1, String.class, "username", false, "USERNAME");
        /**
         * The property name and the column are both spelled PASSOWRD, and queries must use the
         * column name exactly as written here.
         */
        public final static Property password = new Property(2, String.class, "passowrd", false, "PASSOWRD");
        public final static Property status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property dataopertime = new Property(4, String.class, "dataopertime", false, "DATAOPERTIME");
    };

    public WendaoUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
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

    protected void bindValues(SQLiteStatement stmt, WendaoUser2 entity) {
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        // A null keyid is left unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column takes the
        // next key; a keyid that is set is stored as given.
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
        // There are no null checks here: the columns are NOT NULL, and Android's bindString throws
        // IllegalArgumentException on null, so username, password and dataopertime must be set
        // before an insert.
        stmt.bindString(2, entity.getUsername());
        stmt.bindString(3, entity.getPassword());
        // status is a primitive int widened to long, so it is always bound.
        stmt.bindLong(4, entity.getStatus());
        stmt.bindString(5, entity.getDataopertime());
    }

    /**
     * Reads KEYID from the entity's first column and returns null if the cursor holds NULL there.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Only the key is null-checked; the other columns rely on NOT NULL, so getString and getInt
     * read them directly.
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
    
    /**
     * KEYID is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so the insert's
     * rowId is the new key. After rows with keys 1 to 4, an insert with a null keyid gets rowId 5,
     * which is stored in the entity and returned.
     */
    protected Long updateKeyAfterInsert(WendaoUser2 entity, long rowId) {
        entity.setKeyid(rowId);
        return rowId;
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

    @Override
    protected void readEntity(Cursor cursor, WendaoUser2 entity, int offset) {
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.getString(offset + 1));
        entity.setPassword(cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setDataopertime(cursor.getString(offset + 4));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
