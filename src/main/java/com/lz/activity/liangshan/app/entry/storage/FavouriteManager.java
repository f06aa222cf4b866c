/*
 * Manages favourite items in wendaofavourite, where each item is identified by the string in
 * column id. A separate _id column is used only for ordering the list. saveFavourite looks the
 * item up with findFavourite, then inserts it or delegates to updateFavourite. Both
 * removeFavourite and deleteFavouriteById end in a DELETE by that id. Reads map columns by name
 * through getColumnIndex and writes bind '?' values, so the column names used in the SQL and in
 * the bean mapping must stay in step.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;
import android.util.Log;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class FavouriteManager {
    private DbOperator database;

    /**
     * Created eagerly when the class loads, with the DbOperator looked up once in the constructor.
     */
    private static FavouriteManager instance = new FavouriteManager();

    /**
     * 构造函数
     */
    private FavouriteManager() {
        database = (DbOperator) ServiceLocator.getInstance().findByClass(
                DbHelper.class);
    }

    /**
     * 得到管理器
     *
     * @return 管理器
     */
    public static FavouriteManager getInstance() {
        // Returns the instance built at class load; a new one is created only if the field is
        // null.
        if (instance != null)
            return instance;
        instance = new FavouriteManager();
        return instance;
    }

    /**
     * 保存收藏信息
     *
     * @param favourite 收藏信息
     */
    public void saveFavourite(FavouriteBean favourite) {
        if (database == null)
            return;
        if (favourite == null)
            return;

        // Upsert: a null result from findFavourite means no row has this id, so a new row is
        // inserted; otherwise the existing row is overwritten.
        FavouriteBean existingFavourite = findFavourite(favourite);
        if (existingFavourite == null) {
            List<String> sqlParams = new ArrayList();
            sqlParams.add(favourite.getItemId());
            sqlParams.add(favourite.getTitle());
            sqlParams.add(favourite.getPaperName());
            sqlParams.add(favourite.getFavouritePath());
            sqlParams.add(favourite.getOriginPath());
            sqlParams.add(favourite.getInternetPath());
            sqlParams.add(favourite.getSummary());

            // The creation time is stamped only on insert; updateFavourite leaves datecreation
            // unchanged, so a favourite keeps the time of its first save.
            sqlParams.add(FileUtils.getCurrentDateTime());
            // The thumbnail is stored in the plateid column, and findFavourite and queryFavourites
            // read plateid back as the last constructor argument.
            sqlParams.add(favourite.getThumbnail());


            String sql = "INSERT INTO wendaofavourite (id,title,papername,favouritepath,originpath,internetpath,summary,datecreation,plateid) VALUES (?,?,?,?,?,?,?,?,?)";
            database.openWritable().execSQL(sql, sqlParams.toArray());
        } else {
            updateFavourite(favourite);
        }
    }

    public void deleteFavouriteById(String newsId) {
        if (database == null)
            return;
        // A null id is ignored, so no DELETE is issued.
        if (newsId == null)
            return;
        List<String> sqlParams = new ArrayList();
        sqlParams.add(newsId);

        String sql = "DELETE FROM wendaofavourite WHERE id=?";
        database.openWritable().execSQL(sql, sqlParams.toArray());
    }

    /**
     * 获得所有收藏信息
     *
     * @return 收藏信息列表
     */
    public List queryFavourites() {
        if (database == null)
            return null;
        List favourites = new ArrayList();
        Cursor cursor = database
                .rawQuery("SELECT * FROM wendaofavourite ORDER BY _id DESC");
        FavouriteBean tempFavourite = null;
        while (cursor != null && cursor.moveToNext()) {
            tempFavourite = new FavouriteBean(
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("papername")),
                    cursor.getString(cursor.getColumnIndex("favouritepath")),
                    cursor.getString(cursor.getColumnIndex("originpath")),
                    cursor.getString(cursor.getColumnIndex("internetpath")),
                    cursor.getString(cursor.getColumnIndex("summary")),

                    cursor.getString(cursor.getColumnIndex("datecreation")),
                    cursor.getString(cursor.getColumnIndex("plateid")));
            Log.i("favourite", "存在的： " + tempFavourite);
            favourites.add(tempFavourite);
        }
        cursor.close();

        // countFavourites runs a second query only to produce this log line.
        Log.i("favourite", "条数： " + countFavourites());
        return favourites;
    }


    /**
     * 移除收藏信息
     *
     * @param favourite 收藏信息
     */
    public void removeFavourite(FavouriteBean favourite) {
        if (database == null)
            return;
        if (favourite == null)
            return;

        findFavourite(favourite);
        List<String> sqlParams = new ArrayList();
        // Deletion is by item id, so every row with that id is removed.
        sqlParams.add("" + favourite.getItemId());
        String sql = "DELETE FROM wendaofavourite WHERE id=?";
        database.openWritable().execSQL(sql, sqlParams.toArray());
    }

    /**
     * 查找收藏信息
     *
     * @param favourite 收藏信息
     * @return 收藏对象
     */
    public FavouriteBean findFavourite(FavouriteBean favourite) {
        if (database == null)
            return null;

        FavouriteBean tempFavourite = null;

        List<String> sqlParams = new ArrayList();
        // Unlike the other methods, favourite is not null-checked here, so it must not be null;
        // both callers in this class check it first.
        sqlParams.add("" + favourite.getItemId());

        String sql = "SELECT * FROM wendaofavourite WHERE id=?";
        Cursor cursor = database.openReadable().rawQuery(sql,
                sqlParams.toArray(new String[sqlParams.size()]));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            // The item id in the returned bean comes from the argument, not the row; all other
            // fields come from the first matching row only.
            tempFavourite = new FavouriteBean(cursor.getInt(cursor.getColumnIndex("_id")), favourite.getItemId(),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("papername")),
                    cursor.getString(cursor.getColumnIndex("favouritepath")),
                    cursor.getString(cursor.getColumnIndex("originpath")),
                    cursor.getString(cursor.getColumnIndex("internetpath")),
                    cursor.getString(cursor.getColumnIndex("summary")),
                    cursor.getString(cursor.getColumnIndex("datecreation")),
                    cursor.getString(cursor.getColumnIndex("plateid")));

            cursor.close();
            return tempFavourite;
        }
        return tempFavourite;
    }

    /**
     * 更新收藏信息
     *
     * @param favourite 收藏信息
     */
    public void updateFavourite(FavouriteBean favourite) {
        if (database == null)
            return;
        if (favourite == null)
            return;

        // Parameters follow the SET order and then the WHERE id; the thumbnail again goes into
        // plateid.
        List<String> sqlParams = new ArrayList();
        sqlParams.add(favourite.getTitle());
        sqlParams.add(favourite.getPaperName());
        sqlParams.add(favourite.getFavouritePath());
        sqlParams.add(favourite.getOriginPath());
        sqlParams.add(favourite.getInternetPath());
        sqlParams.add(favourite.getSummary());
        sqlParams.add(favourite.getThumbnail());
        sqlParams.add("" + favourite.getItemId());
        String sql = "UPDATE wendaofavourite SET title=?,"
                + "papername=?,favouritepath=?,originpath=?,internetpath=?,"
                + "summary=?,plateid=? WHERE id=?";
        database.openWritable().execSQL(sql, sqlParams.toArray());

    }

    /**
     * 统计所有收藏条数
     *
     * @return 收藏条数
     */
    public int countFavourites() {
        int size = 0;
        if (database == null) {
            return 0;
        }
        // count(*) without GROUP BY always yields exactly one row, so moveToFirst succeeds
        // whenever a cursor is returned.
        Cursor cursor = database
                .rawQuery("SELECT count(*) FROM wendaofavourite");
        if (cursor != null) {
            cursor.moveToFirst();
            size = cursor.getInt(0);
            cursor.close();
        }
        return size;
    }
}
