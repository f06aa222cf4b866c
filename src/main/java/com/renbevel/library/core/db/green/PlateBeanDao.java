/*
 * Stores PlateBean entities in the SQLite table PLATE_BEAN through greenDAO's AbstractDao.
 * bindValues copies an entity's fields into a prepared statement, readEntity fills an entity from
 * a cursor row, and updateKeyAfterInsert hands the generated ID back. The numbering in Properties,
 * the CREATE statement, the binds and the reads must stay in step, with each bind index one higher
 * than its cursor offset. Of the seven columns, only IS_EXIST_REGION is NOT NULL; ID and the
 * string columns may hold NULL.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.PlateBean;

/**
 * DAO for table PLATE_BEAN (版面).
 */
public class PlateBeanDao extends AbstractDao<PlateBean, Long> {

    /**
     * Equal to the table name spelled out in the SQL below.
     */
    public static final String TABLENAME = "PLATE_BEAN";

    /**
     * Properties of entity PlateBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * ID at position 0 is the primary key. plateId at position 1 is a plain text column, so
         * nothing makes it unique.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property plateId = new Property(1, String.class, "plateId", false, "PLATE_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property path = new Property(3, String.class, "path", false, "PATH");
        public final static Property thumbnail = new Property(4, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property productName = new Property(5, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property isExistRegion = new Property(6, int.class, "isExistRegion", false, "IS_EXIST_REGION");
    };

    public PlateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An insert with a NULL ID gets a fresh AUTOINCREMENT id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'PLATE_BEAN' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PLATE_ID' TEXT ," + // 1: plateId
                "'NAME' TEXT ," + // 2: name
                "'PATH' TEXT ," + // 3: path
                "'THUMBNAIL' TEXT ," + // 4: thumbnail
                "'PRODUCT_NAME' TEXT ," + // 5: productName
                "'IS_EXIST_REGION' INTEGER NOT NULL);"); // 6: isExistRegion
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLATE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlateBean entity) {
        // Clearing first keeps a skipped null field from inheriting the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Only a set id is bound. If it is left unbound, the insert stores NULL and SQLite assigns
        // the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plateId = entity.getPlateId();
        if (plateId != null) {
            stmt.bindString(2, plateId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnail);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(6, productName);
        }
        // isExistRegion is an int and its column is NOT NULL, so it is bound every time, at index
        // 7 for ordinal 6.
        stmt.bindLong(7, entity.getIsExistRegion());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the ID column at the entity's starting offset, or null if that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PlateBean readEntity(Cursor cursor, int offset) {
        PlateBean entity = new PlateBean();
        // A single reader fills both new and existing entities, so the column mapping lives only
        // in the three-argument readEntity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlateBean entity, int offset) {
        // Each nullable column is tested with isNull before reading, so NULL maps to a null field.
        // Cursor positions are offset plus ordinal; for example, thumbnail is at offset plus 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsExistRegion(cursor.getInt(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlateBean entity, long rowId) {
        // Writing the row id back is what lets this entity be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PlateBean entity) {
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
