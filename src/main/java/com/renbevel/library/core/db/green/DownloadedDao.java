package com.renbevel.library.core.db.green;

import a.a.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.Downloaded;

import java.util.Date;

/**
 * DAO for table "DOWNLOADED".
*/
public class DownloadedDao extends a.a.a.a_2 {

    public static final String TABLENAME = "DOWNLOADED";

    /**
     * Properties of entity Downloaded.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Index numbers must match the column order in createTable and the cursor offsets in
         * readEntity; keyId at 0 is the primary key.
         */
        public final static g keyId = new g(0, Long.class, "keyid", true, "KEYID");
        public final static g volumelId = new g(1, int.class, "volumelId", false, "VOLUMEL_ID");
        public final static g volumelName = new g(2, String.class, "volumelName", false, "VOLUMEL_NAME");
        public final static g status = new g(3, int.class, "status", false, "STATUS");
        public final static g action = new g(4, String.class, "action", false, "ACTION");
        public final static g dateCreation = new g(5, Date.class, "dateCreation", false, "DATE_CREATION");
        public final static g paperId = new g(6, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Kept so each attached entity receives this session through __setDaoSession.
     */
    private DaoSession daoSession;


    public DownloadedDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS guard lets the call be repeated without failing when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Copies the generated rowid back into the entity so later updates and deletes find the row.
     */
    protected Long updateKeyAfterInsert(Downloaded entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }

    public Long getKey(Downloaded entity) {
        return entity != null ? entity.getKeyId() : null;
    }

    protected void bindValues(SQLiteStatement stmt, Downloaded entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        // A null key is left unbound so SQLite assigns one; binding it would insert with that
        // explicit key.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // These columns are NOT NULL and are bound unconditionally, so a null name, action or date
        // on the entity throws here instead of producing a row.
        stmt.bindLong(2, entity.getVolumelId());
        stmt.bindString(3, entity.getVolumelName());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindString(5, entity.getAction());
        // Dates are stored as epoch milliseconds in an INTEGER column; readEntity converts them
        // back with new Date(long).
        stmt.bindLong(6, entity.getDateCreation().getTime());
 
        Long paperId = entity.getPaperId();
        // paperId is the only nullable column besides the key; leaving it unbound stores NULL.
        if (paperId != null) {
            stmt.bindLong(7, paperId);
        }
    }

    /** Attaches the entity and hands it the session. */
    protected void attachEntity(Downloaded entity) {
        // The base attach runs first, then the session is handed over so the entity can reach
        // other DAOs.
        super.b(entity);
        entity.__setDaoSession(daoSession);
    }
    

    /** @inheritdoc */
    @Override
    public Object a(Object entity) {
        return getKey((Downloaded)entity);
    }    

    /** @inheritdoc */
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((Downloaded)entity, rowId);
    }    

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Downloaded)entity);
    }    

    /** @inheritdoc */
    @Override
    protected void b(Object entity) {
        attachEntity((Downloaded)entity);
    }    

    /**
     * offset lets this entity be read from the middle of a joined row; every column index is
     * relative to it.
     */
    public Downloaded readEntity(Cursor cursor, int offset) {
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
