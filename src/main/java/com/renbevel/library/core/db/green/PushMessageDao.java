/*
 * Saves StatBean entities in the SQLite table PUSH_MESSAGE through greenDAO's AbstractDao. The key
 * column MSG_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT and is mapped to the entity's id
 * field. An id that is already set is stored as given, and a null id lets SQLite choose one, which
 * updateKeyAfterInsert copies back. The three associate columns are nullable integers, bound with
 * bindLong and read with getInt. Properties, createTable, bindValues and readEntity share one
 * column order.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.StatBean;

/**
 * DAO for table PUSH_MESSAGE (推送消息); the key is the server message id.
 */
public class PushMessageDao extends AbstractDao<StatBean, Long> {

    public static final String TABLENAME = "PUSH_MESSAGE";

    /**
     * Properties of entity StatBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The Property names here are capitalised, but the third argument names the entity field,
         * so MsgId refers to StatBean's id.
         */
        public final static Property MsgId = new Property(0, Long.class, "id", true, "MSG_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property AssociateId = new Property(2, Integer.class, "associateId", false, "ASSOCIATE_ID");
        public final static Property AssociateVolumelId = new Property(3, Integer.class, "associateVolumelId", false, "ASSOCIATE_VOLUMEL_ID");
        public final static Property AssociatePlateId = new Property(4, Integer.class, "associatePlateId", false, "ASSOCIATE_PLATE_ID");
    };

    public PushMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, a generated MSG_ID can equal one that belonged to a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'PUSH_MESSAGE' (" + //
                "'MSG_ID' INTEGER PRIMARY KEY ," + // 0: id
                "'TITLE' TEXT ," + // 1: title
                "'ASSOCIATE_ID' INTEGER ," + // 2: associateId
                "'ASSOCIATE_VOLUMEL_ID' INTEGER ," + // 3: associateVolumelId
                "'ASSOCIATE_PLATE_ID' INTEGER);"); // 4: associatePlateId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUSH_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StatBean entity) {
        // Clearing first keeps any null field below from reusing the previous entity's bound
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite assigns MSG_ID on insert.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer associateId = entity.getAssociateId();
        if (associateId != null) {
            // The Integer is unboxed and widened to long. A null is skipped and stored as NULL.
            stmt.bindLong(3, associateId);
        }
 
        Integer associateVolumelId = entity.getAssociateVolumelId();
        if (associateVolumelId != null) {
            stmt.bindLong(4, associateVolumelId);
        }
 
        Integer associatePlateId = entity.getAssociatePlateId();
        if (associatePlateId != null) {
            stmt.bindLong(5, associatePlateId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads MSG_ID as the key, which is null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StatBean readEntity(Cursor cursor, int offset) {
        StatBean entity = new StatBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StatBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // isNull is tested before getInt so that NULL stays null instead of becoming a number,
        // which keeps an absent association distinct from 0.
        entity.setAssociateId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAssociateVolumelId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAssociatePlateId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StatBean entity, long rowId) {
        // For a message stored with its own id, rowId is that same id, since MSG_ID is the rowid
        // alias.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(StatBean entity) {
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
