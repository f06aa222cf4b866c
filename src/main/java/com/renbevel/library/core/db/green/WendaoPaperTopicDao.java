/*
 * Stores IdPair objects as rows of WENDAO_PAPER_TOPIC for greenDAO inserts, loads and updates,
 * with the pair's first value in PAPER_ID and its second in TOPIC_ID. PAPER_ID is the INTEGER
 * PRIMARY KEY, so each paper id appears in at most one row and links to a single topic id. getKey,
 * readKey and updateKeyAfterInsert all work on the first value, and bindValues and both readEntity
 * methods share the order PAPER_ID then TOPIC_ID.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.IdPair;

public class WendaoPaperTopicDao extends AbstractDao<IdPair, Long> {

    public static final String TABLENAME = "WENDAO_PAPER_TOPIC";

    public static class Properties {
        /**
         * The true flag makes paperId the key, read at cursor offset + 0 and bound at index 1.
         */
        public final static Property paperId = new Property(0, Long.class, "paperId", true, "PAPER_ID");
        public final static Property topicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
    };

    public WendaoPaperTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WENDAO_PAPER_TOPIC' (" +
                "'PAPER_ID' INTEGER PRIMARY KEY ," + // 0: paperId
                "'TOPIC_ID' INTEGER);"); // 1: topicId
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WENDAO_PAPER_TOPIC'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, IdPair entity) {
        // Clearing makes a null first or second value go in as NULL instead of the previous pair's
        // value; a NULL PAPER_ID makes SQLite choose a new row id.
        stmt.clearBindings();
 
        Long paperId = entity.getFirst();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Long topicId = entity.getSecond();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    
    public IdPair readEntity(Cursor cursor, int offset) {
        IdPair entity = new IdPair(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // paperId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // topicId
        );
        return entity;
    }
 

    public Long getKey(IdPair entity) {
        if(entity != null) {
            return entity.getFirst();
        } else {
            return null;
        }
    }

    protected Long updateKeyAfterInsert(IdPair entity, long rowId) {
        // rowId equals PAPER_ID because it is an INTEGER PRIMARY KEY, so a pair inserted with a
        // null first value receives the generated id, and a pair that already had one gets the
        // same value set again.
        entity.setFirst(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, IdPair entity, int offset) {
        entity.setFirst(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Overwrites both values of the existing pair, setting either to null when its stored
        // column is NULL.
        entity.setSecond(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }
    
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
