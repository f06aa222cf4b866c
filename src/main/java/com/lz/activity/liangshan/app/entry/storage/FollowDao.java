/*
 * Keeps followed feed records in the wendaoRss table, using a DbOperator that ServiceLocator
 * provides when the eager singleton is built. saveRss acts as an upsert: it asks findRss for a row
 * with the same id and either inserts one or hands off to updateRss. Text values pass through
 * quoteLiteral so they stay inside the quoted '#' slots of the SQL. The data methods do nothing,
 * or return null, when the operator lookup gave null.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.FollowRecord;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class FollowDao {
    private static FollowDao instance = new FollowDao();
    /**
     * Looked up once per instance; it can be null, which each data method checks before use.
     */
    private DbOperator database = (DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class);

    private FollowDao() {
    }

    public static FollowDao getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new FollowDao();
        return instance;
    }

    /**
     * Doubles each apostrophe so a value sits inside single quotes, e.g. it's becomes it''s; null
     * is returned unchanged.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void saveRss(FollowRecord rss) {
        if (this.database != null && rss != null) {
            // Existence is decided by id alone, so a second save with the same id rewrites name
            // and imgurl.
            if (findRss(rss) == null) {
                List query = new ArrayList();
                query.add(quoteLiteral("" + rss.getId()));
                query.add(quoteLiteral(rss.getName()));
                query.add(quoteLiteral(rss.getImgUrl()));
                // List order must follow the three # markers: id, name, imgurl.
                this.database.execSqlWithArgs("INSERT INTO wendaoRss (id,name,imgurl) VALUES ('#','#','#')", query);
                return;
            }
            updateRss(rss);
        }
    }

    /**
     * rss must be non-null because its id is read without a check; the result combines the row's
     * _id with the caller's id.
     */
    public FollowRecord findRss(FollowRecord rss) {
        if (this.database == null) {
            return null;
        }
        FollowRecord orsss = null;
        List query = new ArrayList();
        query.add("" + rss.getId());
        Cursor cursor = this.database.rawQueryWithArgs("SELECT * FROM wendaoRss WHERE id=#", query);
        if (cursor != null) {
            // The cursor is closed on both branches, and an empty result leaves the return value
            // null.
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                cursor.moveToFirst();
                orsss = new FollowRecord(cursor.getInt(cursor.getColumnIndex("_id")), rss.getId(), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("imgurl")));
                cursor.close();
            }
        }
        return orsss;
    }

    public void updateRss(FollowRecord rss) {
        if (this.database != null && rss != null) {
            List query = new ArrayList();
            query.add(quoteLiteral(rss.getName()));
            query.add(quoteLiteral(rss.getImgUrl()));
            // Order follows the markers: name, imgurl, then id for the WHERE clause.
            query.add("" + rss.getId());
            this.database.execSqlWithArgs("UPDATE wendaoRss SET name='#',imgurl='#' WHERE id=#", query);
        }
    }
}
