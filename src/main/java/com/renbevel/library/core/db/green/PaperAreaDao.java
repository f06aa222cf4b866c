/*
 * Maps PaperAreaRelation rows, each a pair of nullable paperId and areaId values, to the
 * PAPER_AREA table for greenDAO. The table has no primary key, so the key type is Void and
 * readKey, getKey and updateKeyAfterInsert all return null; no row can be found through a key.
 * bindValues writes both values into a reused statement, and the two readEntity methods read them
 * back from an offset.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.PaperAreaRelation;

/**
 * DAO for table "PAPER_AREA".
*/
public class PaperAreaDao extends AbstractDao<PaperAreaRelation, Void> {

    public static final String TABLENAME = "PAPER_AREA";

    /**
     * Properties of entity PaperAreaRelation.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property paperId = new Property(0, Long.class, "paperId", false, "PAPER_ID");
        public final static Property areaId = new Property(1, Long.class, "areaId", false, "AREA_ID");
    };


    public PaperAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither column has a constraint, so the same pair can be stored more than once and
        // either value can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PAPER_AREA' (" + //
                "'PAPER_ID' INTEGER," + // 0: paperId
                "'AREA_ID' INTEGER);"); // 1: areaId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAPER_AREA'";
        db.execSQL(sql);
    }

    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row reports a null key.
        return null;
    }    

    public Void getKey(PaperAreaRelation entity) {
        return null;
    }

    protected void bindValues(SQLiteStatement stmt, PaperAreaRelation entity) {
        // Resets both positions first, so a null field is stored as NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Long areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindLong(2, areaId);
        }
    }
    

    /**
     * The row id SQLite assigns is dropped because the entity has no key field to receive it.
     */
    protected Void updateKeyAfterInsert(PaperAreaRelation entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    public PaperAreaRelation readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i. The isNull tests keep a NULL id as null instead of the 0
        // that getLong returns.
        PaperAreaRelation entity = new PaperAreaRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // paperId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // areaId
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PaperAreaRelation entity, int offset) {
        entity.setPaperId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAreaId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
