/*
 * Maps Downloaded entities to the DOWNLOADED SQLite table for greenDAO. createTable and dropTable
 * manage the schema. bindValues writes an entity into a prepared statement at 1-based positions,
 * and the two readEntity methods read a cursor row at 0-based columns shifted by an offset. After
 * an insert, updateKeyAfterInsert writes the generated row id back into the entity, and each
 * entity passed to attachEntity also receives the DaoSession stored at construction. The column
 * order in Properties, createTable, bindValues and readEntity must stay in step.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.Downloaded;

import java.util.Date;

/**
 * DAO for table "DOWNLOADED".
*/
public class DownloadedDao extends AbstractDao<Downloaded, Long> {

    public static final String TABLENAME = "DOWNLOADED";

    /**
     * Properties of entity Downloaded.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its 0-based column ordinal, Java type, property name, primary-key
         * flag and column name; ordinal 0 is the only key.
         */
        public final static Property keyId = new Property(0, Long.class, "keyid", true, "KEYID");
        public final static Property volumelId = new Property(1, int.class, "volumelId", false, "VOLUMEL_ID");
        public final static Property volumelName = new Property(2, String.class, "volumelName", false, "VOLUMEL_NAME");
        public final static Property status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property action = new Property(4, String.class, "action", false, "ACTION");
        public final static Property dateCreation = new Property(5, Date.class, "dateCreation", false, "DATE_CREATION");
        public final static Property paperId = new Property(6, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Kept so each attached entity receives this session through attachDaoSession.
     */
    private DaoSession daoSession;


    public DownloadedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except KEYID and PAPER_ID is NOT NULL. KEYID is an AUTOINCREMENT key, so
        // SQLite assigns it when the statement leaves it unbound, and DATE_CREATION holds epoch
        // milliseconds as an INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "'DOWNLOADED' (" + //
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "'VOLUMEL_ID' INTEGER NOT NULL ," + // 1: volumelId
                "'VOLUMEL_NAME' TEXT NOT NULL ," + // 2: volumelName
                "'STATUS' INTEGER NOT NULL ," + // 3: status
                "'ACTION' TEXT NOT NULL ," + // 4: action
                "'DATE_CREATION' INTEGER NOT NULL ," + // 5: dateCreation
                "'PAPER_ID' INTEGER);"); // 6: paperId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOWNLOADED'";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null, so it is not mistaken for the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    protected Long updateKeyAfterInsert(Downloaded entity, long rowId) {
        // Writes the row id SQLite generated into the entity; for example, the first insert into
        // an empty table with no id bound gives the entity id 1.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Downloaded entity) {
        return entity != null ? entity.getId() : null;
    }

    protected void bindValues(SQLiteStatement stmt, Downloaded entity) {
        // The statement is reused, so every position is reset to NULL first; a nullable field
        // skipped below would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long keyId = entity.getId();
        if (keyId != null) {
            // A null id leaves position 1 NULL, and SQLite then generates the key.
            stmt.bindLong(1, keyId);
        }
        // Positions 2 to 6 are bound without null checks. A null string from a getter makes
        // bindString throw IllegalArgumentException, and a null date makes getDate().getTime()
        // throw NullPointerException.
        stmt.bindLong(2, entity.getState());
        stmt.bindString(3, entity.getPath());
        stmt.bindLong(4, entity.getSize());
        stmt.bindString(5, entity.getUrl());
        // The date is stored as epoch milliseconds: a Date whose getTime is 1500 is stored as
        // 1500, and readEntity rebuilds it as new Date(1500).
        stmt.bindLong(6, entity.getDate().getTime());
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // paperId is the only nullable value column; when it is null, position 7 stays NULL.
            stmt.bindLong(7, paperId);
        }
    }

    /** Attaches the entity and hands it the session. */
    protected void attachEntity(Downloaded entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }
    

    public Downloaded readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so with offset 3 the key comes from column 3 and paperId
        // from column 9. Only those two are null-checked; the NOT NULL columns are read directly.
        Downloaded entity = new Downloaded( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // volumelId
            cursor.getString(offset + 2), // volumelName
            cursor.getInt(offset + 3), // status
            cursor.getString(offset + 4), // action
            new java.util.Date(cursor.getLong(offset + 5)), // dateCreation
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // paperId
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Downloaded entity, int offset) {
        // Reads the same columns at the same offsets as the other readEntity and mirrors the
        // positions bindValues writes, so all three must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setPath(cursor.getString(offset + 2));
        entity.setSize(cursor.getInt(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setPaperId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
