package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.PlateExtra;

/**
 * Stores PlateExtra rows. KEYID is the autoincrement key, while ID is a separate text column
 * declared UNIQUE.
 */
public class WendaoSubjectDao extends a.a.a.a_2 {

    public static final String TABLENAME = "WENDAO_SUBJECT";

    public WendaoSubjectDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so inserting a second row with the same non-null id fails. Column order
        // fixes offsets 0 to 5.
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_SUBJECT' (" +
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "'ID' TEXT UNIQUE ," + // 1: id
                "'PAPER_ID' TEXT," + // 2: paperId
                "'NAME' TEXT," + // 3: name
                "'LOGO__PATH' TEXT," + // 4: logoPath
                "'USER__LEVEL' TEXT);"); // 5: userLevel
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_SUBJECT'";
        db.execSQL(sql);
    }

    /**
     * A null keyid is left unbound, which lets AUTOINCREMENT assign the key.
     */
    protected void bindValues(SQLiteStatement stmt, PlateExtra entity) {
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(3, paperId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String logoPath = entity.getLogoPath();
        if (logoPath != null) {
            stmt.bindString(5, logoPath);
        }
 
        String userLevel = entity.getUserLevel();
        if (userLevel != null) {
            stmt.bindString(6, userLevel);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (PlateExtra) entity);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }
    
    
    public PlateExtra readEntity(Cursor cursor, int offset) {
        PlateExtra entity = new PlateExtra(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paperId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logoPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userLevel
        );
        return entity;
    }
     
    @Override
    public Object d(Cursor cursor, int offset) {
         return readEntity(cursor, offset);
    }
 

    public Long getKey(PlateExtra entity) {
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }
    
    @Override
    public Object a(Object entity) {
        return getKey((PlateExtra) entity);
    }

    /**
     * The generated KEYID is written back into the entity after insert.
     */
    protected Long updateKeyAfterInsert(PlateExtra entity, long rowId) {
        entity.setKeyid(rowId);
        return rowId;
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((PlateExtra) entity, rowId);
    }
    
}
