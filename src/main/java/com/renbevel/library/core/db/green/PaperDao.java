/*
 * Maps Paper entities to rows of the SQLite table PAPER for greenDAO's AbstractDao, which calls
 * bindValues to write an entity into an insert or update statement and readEntity to rebuild one
 * from a query cursor. The static createTable and dropTable build and remove the schema. One
 * column order is shared by Properties, the CREATE statement, bindValues (1-based indexes) and
 * readEntity (0-based offsets), so adding or moving a column means changing all four together.
 * After an insert the new row id is copied into the entity so later updates and deletes can find
 * its row.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.Paper;

/**
 * DAO for table PAPER (报纸产品); the key is the server product id.
 */
public class PaperDao extends AbstractDao<Paper, Long> {

    /**
     * Must equal the table name spelled out in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "PAPER";

    /**
     * Properties of entity Paper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: readEntity reads it at offset plus
         * that number, and bindValues binds it at that number plus one. The true flag marks ID as
         * the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property facepath = new Property(2, String.class, "facepath", false, "FACEPATH");
        public final static Property facepathIos = new Property(3, String.class, "facepathIos", false, "FACEPATH_IOS");
        public final static Property volumelId = new Property(4, String.class, "volumelId", false, "VOLUMEL_ID");
        public final static Property volumelName = new Property(5, String.class, "volumelName", false, "VOLUMEL_NAME");
        public final static Property headline = new Property(6, String.class, "headline", false, "HEADLINE");
        /**
         * The three int properties back NOT NULL columns, so they are always bound and are read
         * without a null check.
         */
        public final static Property isExistRegion = new Property(7, int.class, "isExistRegion", false, "IS_EXIST_REGION");
        public final static Property plateNum = new Property(8, int.class, "plateNum", false, "PLATE_NUM");
        public final static Property type = new Property(9, int.class, "type", false, "TYPE");
    };

    public PaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is SQLite's rowid alias with AUTOINCREMENT, so an insert with no ID gets a new number
        // that is never one a deleted row had.
        db.execSQL("CREATE TABLE " + constraint + "'PAPER' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT ," + // 1: name
                "'FACEPATH' TEXT ," + // 2: facepath
                "'FACEPATH_IOS' TEXT ," + // 3: facepathIos
                "'VOLUMEL_ID' TEXT ," + // 4: volumelId
                "'VOLUMEL_NAME' TEXT ," + // 5: volumelName
                "'HEADLINE' TEXT ," + // 6: headline
                "'IS_EXIST_REGION' INTEGER NOT NULL ," + // 7: isExistRegion
                "'PLATE_NUM' INTEGER NOT NULL ," + // 8: plateNum
                "'TYPE' INTEGER NOT NULL);"); // 9: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PAPER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Paper entity) {
        // Old values are cleared first because the statement can be reused. A null field below
        // binds nothing, and without this step it would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so an insert stores NULL and SQLite picks the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String facepath = entity.getFacepath();
        if (facepath != null) {
            stmt.bindString(3, facepath);
        }
 
        String facepathIos = entity.getFacepathIos();
        if (facepathIos != null) {
            stmt.bindString(4, facepathIos);
        }
 
        String volumelId = entity.getVolumelId();
        if (volumelId != null) {
            stmt.bindString(5, volumelId);
        }
 
        String volumelName = entity.getVolumelName();
        if (volumelName != null) {
            stmt.bindString(6, volumelName);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(7, headline);
        }
        // Primitive fields are bound unconditionally at ordinal plus one; for example,
        // isExistRegion at ordinal 7 goes to index 8.
        stmt.bindLong(8, entity.getIsExistRegion());
        stmt.bindLong(9, entity.getPlateNum());
        stmt.bindLong(10, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Paper readEntity(Cursor cursor, int offset) {
        Paper entity = new Paper();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Paper entity, int offset) {
        // isNull is tested first, so a NULL column becomes a null field instead of whatever the
        // getter returns for NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFacepath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFacepathIos(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVolumelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVolumelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadline(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsExistRegion(cursor.getInt(offset + 7));
        entity.setPlateNum(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Paper entity, long rowId) {
        // rowId equals the ID column because ID is the rowid alias. Writing it back lets later
        // update and delete calls locate this row by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Paper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
