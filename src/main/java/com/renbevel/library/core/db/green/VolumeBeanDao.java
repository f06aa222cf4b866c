package com.renbevel.library.core.db.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.WendaoFeed;

import java.util.List;

/**
 * Maps WendaoFeed rows to the VOLUME_BEAN table. The key is the autoincrement KEY_VID column,
 * which sits last at column 4, not first.
 */
public class VolumeBeanDao extends a.a.a.a_2 {

    public static final String TABLENAME = "VOLUME_BEAN";

    private a.a.a.c.b_2 keyVidQuery;

    public VolumeBeanDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readKey and readEntity and the bind
        // indexes in bindValues. Adding or moving a column means changing all three.
        db.execSQL("CREATE TABLE " + constraint + "'VOLUME_BEAN' (" +
                "'ID' TEXT UNIQUE ," + // 0: id
                "'PAPER_ID' TEXT," + // 1: paperId
                "'NAME' TEXT," + // 2: name
                "'PUBLISH_DATE' TEXT," + // 3: publishDate
                "'KEY_VID' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 4: keyVid
    }

    
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VOLUME_BEAN'";
        db.execSQL(sql);
    }

    /**
     * Bind index is column index plus one. A null field is left unbound after clearBindings, so
     * SQL NULL is stored. With a null keyVid, SQLite assigns the next autoincrement value.
     */
    protected void bindValues(SQLiteStatement stmt, WendaoFeed entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindString(2, paperId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(4, publishDate);
        }
 
        Long keyVid = entity.getKeyVid();
        if (keyVid != null) {
            stmt.bindLong(5, keyVid);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (WendaoFeed) entity);
    }

    /**
     * The key is read from offset + 4 because KEY_VID is the fifth column. For example, offset 0
     * reads column 4.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }
    
    
    public WendaoFeed readEntity(Cursor cursor, int offset) {
        WendaoFeed entity = new WendaoFeed(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paperId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publishDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // keyVid
        );
        return entity;
    }
     
    @Override
    public Object d(Cursor cursor, int offset) {
         return readEntity(cursor, offset);
    }
 

    public Long getKey(WendaoFeed entity) {
        if(entity != null) {
            return entity.getKeyVid();
        } else {
            return null;
        }
    }
    
    @Override
    public Object a(Object entity) {
        return getKey((WendaoFeed) entity);
    }

    /**
     * Copies the SQLite row id into keyVid. For an INTEGER PRIMARY KEY column the row id and the
     * key value are the same.
     */
    protected Long updateKeyAfterInsert(WendaoFeed entity, long rowId) {
        entity.setKeyVid(rowId);
        return rowId;
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((WendaoFeed) entity, rowId);
    }
    
    
    /**
     * The prepared query is built once under the lock and then reused. Each call takes its own
     * copy through b() before binding, so concurrent callers do not share parameter state.
     */
    public List queryByKeyVid(Long keyVid) {
        synchronized (this) {
            if (keyVidQuery == null) {
                a.a.a.c.e queryBuilder = g();
                // The null here is only a placeholder. Parameter 0 is bound per call below.
                queryBuilder.a(VolumeBeanDao$Properties.keyVid.a(null));
                keyVidQuery = queryBuilder.a();
            }
        }
        a.a.a.c.b_2 query = keyVidQuery.b();
        query.a(0, keyVid);
        return query.c();
    }

    
}
