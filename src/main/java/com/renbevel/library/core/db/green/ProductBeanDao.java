/*
 * Persists ProductBean entities in the SQLite table PRODUCT_BEAN through greenDAO's AbstractDao.
 * The table key is the generated KEYID column. ID is a separate text column with no key or
 * uniqueness rule, so two rows can carry the same ID. bindValues, both readEntity forms and the
 * schema in createTable share the order KEYID, ID, NAME, and all three columns may be NULL.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.ProductBean;

/**
 * DAO for table PRODUCT_BEAN.
 */
public class ProductBeanDao extends AbstractDao<ProductBean, Long> {

    public static final String TABLENAME = "PRODUCT_BEAN";

    /**
     * Properties of entity ProductBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * keyid is the primary key; id is ordinary data, read and written like name.
         */
        public final static Property keyid = new Property(0, Long.class, "keyid", true, "KEYID");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
    };

    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Leaving KEYID NULL on insert makes SQLite generate it.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT_BEAN' (" + //
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "'ID' TEXT ," + // 1: id
                "'NAME' TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductBean entity) {
        // Cleared first so that a null field is stored as NULL rather than keeping a value left
        // over from an earlier bind.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ProductBean readEntity(Cursor cursor, int offset) {
        // Values are passed in the order keyid, id, name. The two String arguments share a type,
        // so the compiler would not catch a swap between them in the constructor's parameter
        // order.
        ProductBean entity = new ProductBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductBean entity, int offset) {
        // Refills an existing entity with the same null-aware reads as the constructor path above.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductBean entity, long rowId) {
        // The generated row id goes into keyid, not into the text id.
        entity.setKeyid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ProductBean entity) {
        if(entity != null) {
            // The key is keyid; the text id plays no part in key lookups.
            return entity.getKeyid();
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
