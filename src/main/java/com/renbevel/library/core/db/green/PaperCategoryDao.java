/*
 * Maps PaperCategoryRelation rows, each pairing a nullable paperId with a nullable categoryId, to
 * the PAPER_CATEGORY table for greenDAO. With no primary key the key type is Void, and readKey,
 * getKey and updateKeyAfterInsert all return null, so rows are never identified by a key.
 * bindValues writes the pair at positions 1 and 2 of a reused statement, and both readEntity
 * methods read columns 0 and 1 from an offset.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.PaperCategoryRelation;

/**
 * DAO for table "PAPER_CATEGORY".
*/
public class PaperCategoryDao extends AbstractDao<PaperCategoryRelation, Void> {

    public static final String TABLENAME = "PAPER_CATEGORY";

    /**
     * Properties of entity PaperCategoryRelation.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property paperId = new Property(0, Long.class, "paperId", false, "PAPER_ID");
        public final static Property categoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
    };


    public PaperCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraint is declared, so duplicate pairs and NULL values are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "'PAPER_CATEGORY' (" + //
                "'PAPER_ID' INTEGER," + // 0: paperId
                "'CATEGORY_ID' INTEGER);"); // 1: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAPER_CATEGORY'";
        db.execSQL(sql);
    }

    public Void readKey(Cursor cursor, int offset) {
        // Without a key column, every row reports a null key.
        return null;
    }    

    public Void getKey(PaperCategoryRelation entity) {
        return null;
    }

    protected void bindValues(SQLiteStatement stmt, PaperCategoryRelation entity) {
        // Clears earlier bindings so a null id ends up NULL rather than repeating the previous
        // entity's value.
        stmt.clearBindings();
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }
    }
    

    /**
     * The generated row id is discarded because the entity has no field to hold it.
     */
    protected Void updateKeyAfterInsert(PaperCategoryRelation entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    public PaperCategoryRelation readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, paperId is read from column 2 and categoryId from column 3;
        // a NULL stays null rather than becoming 0.
        PaperCategoryRelation entity = new PaperCategoryRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // paperId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // categoryId
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PaperCategoryRelation entity, int offset) {
        // Fills an existing instance with the same columns and null handling as the
        // constructor-based readEntity.
        entity.setPaperId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
