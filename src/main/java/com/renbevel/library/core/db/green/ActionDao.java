/*
 * Maps ActionBean entities to rows of a 25-column SQLite table through the greenDAO AbstractDao
 * base class, keyed by the nullable Long keyid. The static createTable and dropTable methods build
 * and remove the table. bindValues, readKey, readEntity and updateKeyAfterInsert carry each
 * entity's fields to and from SQL in one fixed column order. That order is shared by the
 * Properties ordinals, the CREATE TABLE columns, the statement bind indexes (ordinal plus one) and
 * the cursor offsets, so adding or moving a column means changing all of them together with the
 * ActionBean constructor argument order.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renbevel.library.core.db.dbbean.ActionBean;

/**
 * DAO for table ACTION_BEAN (统计记录).
 */
public class ActionDao extends AbstractDao<ActionBean, Long> {

    /**
     * The SQL strings below spell this name out again inside quotes instead of using the constant,
     * so a rename must change those strings as well.
     */
    public static final String TABLENAME = "ACTION_BEAN";

    /**
     * Properties of entity ActionBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column; among the 25 properties, this is the only one whose
         * primary-key flag is true, which is how greenDAO identifies the key.
         */
        public final static Property keyid = new Property(0, Long.class, "keyid", true, "KEYID");
        public final static Property id = new Property(1, String.class, "id", false, "ID");
        public final static Property productId = new Property(2, String.class, "productId", false, "PRODUCT_ID");
        public final static Property product = new Property(3, String.class, "product", false, "PRODUCT");
        /**
         * Every column after the key is a String property, so DATE is kept as text and queries
         * that order or compare on it compare strings, not dates.
         */
        public final static Property date = new Property(4, String.class, "date", false, "DATE");
        public final static Property plateId = new Property(5, String.class, "plateId", false, "PLATE_ID");
        public final static Property plate = new Property(6, String.class, "plate", false, "PLATE");
        public final static Property volumeId = new Property(7, String.class, "volumeId", false, "VOLUME_ID");
        public final static Property volume = new Property(8, String.class, "volume", false, "VOLUME");
        public final static Property pushId = new Property(9, String.class, "pushId", false, "PUSH_ID");
        public final static Property push = new Property(10, String.class, "push", false, "PUSH");
        public final static Property articleId = new Property(11, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property article = new Property(12, String.class, "article", false, "ARTICLE");
        public final static Property regionId = new Property(13, String.class, "regionId", false, "REGION_ID");
        public final static Property region = new Property(14, String.class, "region", false, "REGION");
        public final static Property shareId = new Property(15, String.class, "shareId", false, "SHARE_ID");
        public final static Property retentionTime = new Property(16, String.class, "retentionTime", false, "RETENTION_TIME");
        public final static Property operationTimes = new Property(17, String.class, "operationTimes", false, "OPERATION_TIMES");
        public final static Property specialTopicName = new Property(18, String.class, "specialTopicName", false, "SPECIAL_TOPIC_NAME");
        public final static Property newsFlashId = new Property(19, String.class, "newsFlashId", false, "NEWS_FLASH_ID");
        public final static Property notificationState = new Property(20, String.class, "notificationState", false, "NOTIFICATION_STATE");
        public final static Property advertisementId = new Property(21, String.class, "advertisementId", false, "ADVERTISEMENT_ID");
        public final static Property newsFlash = new Property(22, String.class, "newsFlash", false, "NEWS_FLASH");
        public final static Property position = new Property(23, String.class, "position", false, "POSITION");
        /**
         * Ordinal 24 is the last column; it is bound at statement index 25 and read at cursor
         * offset plus 24.
         */
        public final static Property position2 = new Property(24, String.class, "position2", false, "POSITION2");
    };

    /**
     * Passes the greenDAO configuration and owning session to the base class, which runs the
     * inserts, updates, loads and deletes that call the methods below.
     */
    public ActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEYID is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without a key gets a new
        // rowid that SQLite does not reuse after deletes; every other column is nullable TEXT,
        // including DATE, RETENTION_TIME and OPERATION_TIMES.
        db.execSQL("CREATE TABLE " + constraint + "'ACTION_BEAN' (" + //
                "'KEYID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "'ID' TEXT ," + // 1: id
                "'PRODUCT_ID' TEXT ," + // 2: productId
                "'PRODUCT' TEXT ," + // 3: product
                "'DATE' TEXT ," + // 4: date
                "'PLATE_ID' TEXT ," + // 5: plateId
                "'PLATE' TEXT ," + // 6: plate
                "'VOLUME_ID' TEXT ," + // 7: volumeId
                "'VOLUME' TEXT ," + // 8: volume
                "'PUSH_ID' TEXT ," + // 9: pushId
                "'PUSH' TEXT ," + // 10: push
                "'ARTICLE_ID' TEXT ," + // 11: articleId
                "'ARTICLE' TEXT ," + // 12: article
                "'REGION_ID' TEXT ," + // 13: regionId
                "'REGION' TEXT ," + // 14: region
                "'SHARE_ID' TEXT ," + // 15: shareId
                "'RETENTION_TIME' TEXT ," + // 16: retentionTime
                "'OPERATION_TIMES' TEXT ," + // 17: operationTimes
                "'SPECIAL_TOPIC_NAME' TEXT ," + // 18: specialTopicName
                "'NEWS_FLASH_ID' TEXT ," + // 19: newsFlashId
                "'NOTIFICATION_STATE' TEXT ," + // 20: notificationState
                "'ADVERTISEMENT_ID' TEXT ," + // 21: advertisementId
                "'NEWS_FLASH' TEXT ," + // 22: newsFlash
                "'POSITION' TEXT ," + // 23: position
                "'POSITION2' TEXT);"); // 24: position2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTION_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActionBean entity) {
        // greenDAO reuses prepared statements, so the bindings are cleared first; without this, a
        // null field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null keyid is left unbound, which inserts NULL into the INTEGER PRIMARY KEY column and
        // makes SQLite assign the next rowid.
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        // Each field below follows the same pattern: a non-null value is bound at its ordinal plus
        // one, and a null one stays unbound and is written as NULL; here id, ordinal 1, goes to
        // index 2.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }
 
        String product = entity.getProduct();
        if (product != null) {
            stmt.bindString(4, product);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String plateId = entity.getPlateId();
        if (plateId != null) {
            stmt.bindString(6, plateId);
        }
 
        String plate = entity.getPlate();
        if (plate != null) {
            stmt.bindString(7, plate);
        }
 
        String volumeId = entity.getVolumeId();
        if (volumeId != null) {
            stmt.bindString(8, volumeId);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(9, volume);
        }
 
        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(10, pushId);
        }
 
        String push = entity.getPush();
        if (push != null) {
            stmt.bindString(11, push);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(12, articleId);
        }
 
        String article = entity.getArticle();
        if (article != null) {
            stmt.bindString(13, article);
        }
 
        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(14, regionId);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(15, region);
        }
 
        String shareId = entity.getShareId();
        if (shareId != null) {
            stmt.bindString(16, shareId);
        }
 
        String retentionTime = entity.getRetentionTime();
        if (retentionTime != null) {
            stmt.bindString(17, retentionTime);
        }
 
        String operationTimes = entity.getOperationTimes();
        if (operationTimes != null) {
            stmt.bindString(18, operationTimes);
        }
 
        String specialTopicName = entity.getSpecialTopicName();
        if (specialTopicName != null) {
            stmt.bindString(19, specialTopicName);
        }
 
        String newsFlashId = entity.getNewsFlashId();
        if (newsFlashId != null) {
            stmt.bindString(20, newsFlashId);
        }
 
        String notificationState = entity.getNotificationState();
        if (notificationState != null) {
            stmt.bindString(21, notificationState);
        }
 
        String advertisementId = entity.getAdvertisementId();
        if (advertisementId != null) {
            stmt.bindString(22, advertisementId);
        }
 
        String newsFlash = entity.getNewsFlash();
        if (newsFlash != null) {
            stmt.bindString(23, newsFlash);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(24, position);
        }
 
        // position2 binds at index 25, which matches the 25th and final column of the table.
        String position2 = entity.getPosition2();
        if (position2 != null) {
            stmt.bindString(25, position2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; the offset lets the same code read a row
        // whose entity columns start after other columns, as in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ActionBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 25 consecutive columns starting at offset and maps each SQL
        // NULL to null explicitly; the argument order is the column order and must stay in step
        // with the ActionBean constructor.
        ActionBean entity = new ActionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // product
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // plateId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // plate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // volumeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // volume
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pushId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // push
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // articleId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // article
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // regionId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // region
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // retentionTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // operationTimes
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // specialTopicName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // newsFlashId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // notificationState
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // advertisementId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // newsFlash
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // position
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // position2
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionBean entity, int offset) {
        // Refills an existing entity in place instead of creating one, so the caller keeps the
        // same object; every field is overwritten, and a NULL column clears the field rather than
        // leaving its old value.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProduct(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlateId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVolumeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVolume(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPushId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPush(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArticleId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArticle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRegionId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRegion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShareId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRetentionTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOperationTimes(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSpecialTopicName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNewsFlashId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNotificationState(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAdvertisementId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNewsFlash(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPosition(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // position2 at offset plus 24 is the last column read, so the cursor passed here needs at
        // least offset plus 25 columns.
        entity.setPosition2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActionBean entity, long rowId) {
        // After an insert the new rowid is written back into keyid, so the same object can later
        // be updated or deleted by key; for example, an entity inserted with a null keyid into a
        // table whose largest rowid ever used was 41 ends up with keyid 42.
        entity.setKeyid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ActionBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            // updateKeyAfterInsert and readEntity fill this field, so the key is null until the
            // entity has been inserted or loaded.
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }

}
