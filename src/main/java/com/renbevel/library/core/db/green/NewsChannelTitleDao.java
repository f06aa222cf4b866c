/*
 * Maps NewsChannelTitle entities to the NEWS_CHANNEL_TITLE table for greenDAO, keyed by an
 * autoincrement Long id. Every column, the key included, is nullable, so bindValues skips null
 * fields and both readEntity methods test each column for NULL before reading it. bindValues fills
 * a reused statement at 1-based positions, readEntity reads 0-based columns from an offset, and
 * updateKeyAfterInsert copies the generated row id into the entity. The column order in
 * Properties, createTable, bindValues and readEntity must match.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.NewsChannelTitle;

/**
 * DAO for table "NEWS_CHANNEL_TITLE".
*/
public class NewsChannelTitleDao extends AbstractDao<NewsChannelTitle, Long> {

    public static final String TABLENAME = "NEWS_CHANNEL_TITLE";

    /**
     * Properties of entity NewsChannelTitle.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Column names do not always follow the property names. updateTime maps to UPDATETIME with
         * no underscore, and sequenceNo carries the property name sequence_no, so a name derived
         * from the field would not match. These constants give the exact names.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property channelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property desc = new Property(5, String.class, "desc", false, "DESC");
        public final static Property updateTime = new Property(6, String.class, "updateTime", false, "UPDATETIME");
        public final static Property sequenceNo = new Property(7, String.class, "sequence_no", false, "SEQUENCE_NO");
    };


    public NewsChannelTitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries a constraint, and every other column accepts NULL; TYPE is the only
        // other INTEGER column.
        db.execSQL("CREATE TABLE " + constraint + "'NEWS_CHANNEL_TITLE' (" + //
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CHANNEL_ID' TEXT," + // 1: channelId
                "'NAME' TEXT," + // 2: name
                "'TYPE' INTEGER," + // 3: type
                "'ADDRESS' TEXT," + // 4: address
                "'DESC' TEXT," + // 5: desc
                "'UPDATETIME' TEXT," + // 6: updateTime
                "'SEQUENCE_NO' TEXT);"); // 7: sequence_no
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEWS_CHANNEL_TITLE'";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Long getKey(NewsChannelTitle entity) {
        // A null entity has no key, so the method returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected void bindValues(SQLiteStatement stmt, NewsChannelTitle entity) {
        // Resets every position to NULL because the statement is reused across entities; without
        // this, a null field would be written with the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving position 1 unbound lets SQLite assign the AUTOINCREMENT id.
            stmt.bindLong(1, id);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for binding and lands in the INTEGER column.
            stmt.bindLong(4, type);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
 
        String sequence_no = entity.getSequenceNo();
        if (sequence_no != null) {
            // Each position is the property ordinal plus one, so sequence_no at ordinal 7 binds at
            // 8.
            stmt.bindString(8, sequence_no);
        }
    }
    

    protected Long updateKeyAfterInsert(NewsChannelTitle entity, long rowId) {
        // Copies the row id SQLite produced into the entity, so getKey returns it from then on.
        entity.setId(rowId);
        return rowId;
    }

    public NewsChannelTitle readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i. The isNull tests keep NULL apart from the cursor
        // getters' defaults, so a NULL TYPE becomes a null Integer rather than 0.
        NewsChannelTitle entity = new NewsChannelTitle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sequence_no
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, NewsChannelTitle entity, int offset) {
        // Fills an existing instance using the same mapping and null handling as the
        // constructor-based readEntity; keep the two in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSequenceNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
