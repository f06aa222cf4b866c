/*
 * Maps ExtraFieldsBean entities to rows of NEWS_CHANNEL_LIST through greenDAO's AbstractDao, using
 * one nullable Long key named ID plus fourteen text columns. createTable and dropTable manage the
 * table, and bindValues writes an entity into a prepared statement. readKey and both readEntity
 * methods read rows back, while updateKeyAfterInsert stores the new rowid in the entity. All of
 * them use the same order, with valueN at ordinal N, statement index N plus one and cursor offset
 * plus N, so the order cannot be changed in one place alone.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.ExtraFieldsBean;

/**
 * DAO for table NEWS_CHANNEL_LIST: the news of a channel list, in the value1..value14 columns.
 */
public class NewsChannelListDao extends AbstractDao<ExtraFieldsBean, Long> {

    /**
     * The SQL strings below repeat this name inside quotes instead of using the constant, so a
     * rename needs both changed.
     */
    public static final String TABLENAME = "NEWS_CHANNEL_LIST";

    /**
     * Properties of entity ExtraFieldsBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; it is named id here, unlike keyid in ActionDao, so the
         * entity's key accessors are getId and setId.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property value1 = new Property(1, String.class, "value1", false, "VALUE1");
        public final static Property value2 = new Property(2, String.class, "value2", false, "VALUE2");
        public final static Property value3 = new Property(3, String.class, "value3", false, "VALUE3");
        public final static Property value4 = new Property(4, String.class, "value4", false, "VALUE4");
        public final static Property value5 = new Property(5, String.class, "value5", false, "VALUE5");
        public final static Property value6 = new Property(6, String.class, "value6", false, "VALUE6");
        public final static Property value7 = new Property(7, String.class, "value7", false, "VALUE7");
        public final static Property value8 = new Property(8, String.class, "value8", false, "VALUE8");
        public final static Property value9 = new Property(9, String.class, "value9", false, "VALUE9");
        public final static Property value10 = new Property(10, String.class, "value10", false, "VALUE10");
        public final static Property value11 = new Property(11, String.class, "value11", false, "VALUE11");
        public final static Property value12 = new Property(12, String.class, "value12", false, "VALUE12");
        public final static Property value13 = new Property(13, String.class, "value13", false, "VALUE13");
        /**
         * value14 has ordinal 14, binds at index 15 and is read at offset plus 14.
         */
        public final static Property value14 = new Property(14, String.class, "value14", false, "VALUE14");
    };

    /**
     * Hands the config and session to the base class, which drives the statements and cursors that
     * reach the methods below.
     */
    public NewsChannelListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the create is skipped without error when the table already
        // exists; with false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID autoincrements, so a row inserted with a null id gets a rowid never used before in
        // this table; the fourteen value columns are nullable TEXT with no constraints.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_CHANNEL_LIST' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'VALUE1' TEXT ," + // 1: value1
                "'VALUE2' TEXT ," + // 2: value2
                "'VALUE3' TEXT ," + // 3: value3
                "'VALUE4' TEXT ," + // 4: value4
                "'VALUE5' TEXT ," + // 5: value5
                "'VALUE6' TEXT ," + // 6: value6
                "'VALUE7' TEXT ," + // 7: value7
                "'VALUE8' TEXT ," + // 8: value8
                "'VALUE9' TEXT ," + // 9: value9
                "'VALUE10' TEXT ," + // 10: value10
                "'VALUE11' TEXT ," + // 11: value11
                "'VALUE12' TEXT ," + // 12: value12
                "'VALUE13' TEXT ," + // 13: value13
                "'VALUE14' TEXT);"); // 14: value14
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWS_CHANNEL_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExtraFieldsBean entity) {
        // Prepared statements are reused between entities, so the bindings are cleared first;
        // otherwise a null value here would keep the previous entity's string.
        stmt.clearBindings();
 
        // A null id stays unbound and becomes NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // value1 goes to index 2 because index 1 holds the key; each valueN below binds at N plus
        // one, and only when it is non-null.
        String value1 = entity.getValue1();
        if (value1 != null) {
            stmt.bindString(2, value1);
        }
 
        String value2 = entity.getValue2();
        if (value2 != null) {
            stmt.bindString(3, value2);
        }
 
        String value3 = entity.getValue3();
        if (value3 != null) {
            stmt.bindString(4, value3);
        }
 
        String value4 = entity.getValue4();
        if (value4 != null) {
            stmt.bindString(5, value4);
        }
 
        String value5 = entity.getValue5();
        if (value5 != null) {
            stmt.bindString(6, value5);
        }
 
        String value6 = entity.getValue6();
        if (value6 != null) {
            stmt.bindString(7, value6);
        }
 
        String value7 = entity.getValue7();
        if (value7 != null) {
            stmt.bindString(8, value7);
        }
 
        String value8 = entity.getValue8();
        if (value8 != null) {
            stmt.bindString(9, value8);
        }
 
        String value9 = entity.getValue9();
        if (value9 != null) {
            stmt.bindString(10, value9);
        }
 
        String value10 = entity.getValue10();
        if (value10 != null) {
            stmt.bindString(11, value10);
        }
 
        String value11 = entity.getValue11();
        if (value11 != null) {
            stmt.bindString(12, value11);
        }
 
        String value12 = entity.getValue12();
        if (value12 != null) {
            stmt.bindString(13, value12);
        }
 
        String value13 = entity.getValue13();
        if (value13 != null) {
            stmt.bindString(14, value13);
        }
 
        // value14 at index 15 fills the last placeholder of the 15-column row.
        String value14 = entity.getValue14();
        if (value14 != null) {
            stmt.bindString(15, value14);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset and returns null for a NULL column, so a cursor can carry
        // other columns before this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ExtraFieldsBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the 15 columns at offset through offset plus 14, turning each
        // SQL NULL into null; the arguments go to the ExtraFieldsBean constructor in column order.
        ExtraFieldsBean entity = new ExtraFieldsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value4
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // value5
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // value6
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // value7
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // value8
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // value9
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // value10
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // value11
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // value12
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // value13
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // value14
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExtraFieldsBean entity, int offset) {
        // Overwrites every field of the given entity from the cursor and clears fields whose
        // columns are NULL, so nothing from its former state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValue6(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValue7(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValue8(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setValue9(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setValue10(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setValue11(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setValue12(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setValue13(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setValue14(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExtraFieldsBean entity, long rowId) {
        // Copies the new rowid into id after an insert; for example, an entity inserted with a
        // null id into a table whose highest rowid ever used is 9 comes back with id 10.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ExtraFieldsBean entity) {
        // A null entity gives a null key instead of an exception; otherwise the result is the id,
        // which stays null until the entity is inserted or loaded.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to issue updates by key for these entities.
        return true;
    }

}
