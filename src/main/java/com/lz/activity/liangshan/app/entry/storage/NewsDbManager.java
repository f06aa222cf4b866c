/*
 * Caches channel news items in wendaoNewsChannelList and reads them back in batches of up to 20
 * items, or 4 for ads. saveNews upserts by the pair id and channnelId. findExistingNews finds a
 * matching row, whose key_id then drives an update; otherwise a new row is inserted. Each query
 * method builds a Cursor with its own filter and ordering and passes it to cursorToNewsMap. That
 * method turns the rows into NewsChannelNews objects and splits them into a regular list and an ad
 * list under two map keys. Flags are stored as the strings "true" and "false", and the query
 * filters compare against those literals.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewsDbManager {
    private DbOperator database;

    private static NewsDbManager instance = new NewsDbManager();

    /**
     * Formatted once, when the class loads, as year-month-day hours:minutes:seconds, so it holds
     * the load time rather than the time of any later call.
     */
    private static String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .format(new Date());

    /**
     * Column names such as channnelId and channeName are used verbatim in writes, filters and
     * getColumnIndex lookups, so they must be spelled identically everywhere in this class.
     */
    private String tableName = "wendaoNewsChannelList";

    /**
     * 构造函数
     */
    private NewsDbManager() {
        database = (DbOperator) ServiceLocator.getInstance().findByClass(
                DbHelper.class);
    }

    public static NewsDbManager getInstance() {
        if (instance == null) {
            synchronized (instance) {
                instance = new NewsDbManager();
            }
        }
        return instance;
    }

    /**
     * Returns up to 20 non-pinned items of the channel published at or before dateNews, excluding
     * the item whose id is newsSetId; null only when there is no operator.
     */
    public Map queryOlderNews(String channelId, String dateNews,
                              String newsSetId) {
        Map newsInfo = null;
        if (database != null) {
            // The limit argument of SQLiteDatabase.query is a String, so the page size is passed
            // as "20".
            int pageSize = 20;
            Cursor cursor = database
                    .openReadable()
                    .query(tableName,
                            null,
                            "channnelId =? and publishTime <=? and id<>? and isTop='false'",
                            new String[]{channelId, dateNews, newsSetId},
                            null,
                            null,
                            " isTop Desc,sequence_no DESC,publishTime DESC,id",
                            pageSize + "");
            newsInfo = cursorToNewsMap(cursor);
        }
        return newsInfo;
    }

    /**
     * 数据库操作 将新闻保存到数据库中
     *
     * @param newsChannelNews
     */
    public void saveNews(NewsChannelNews newsChannelNews) {
        if (database == null || newsChannelNews == null)
            return;
        // The values are built before the lookup so the same set serves both the update and the
        // insert branch.
        ContentValues values = new ContentValues();
        values.put("channnelId", newsChannelNews.channelId);
        values.put("title", newsChannelNews.title);
        values.put("publishTime", newsChannelNews.publishTime);
        values.put("linkTo", newsChannelNews.linkTo);

        values.put("channeName", newsChannelNews.channelName);
        values.put("source", newsChannelNews.source);
        values.put("topPictureName", newsChannelNews.topPictureName);
        values.put("topPictureAddress", newsChannelNews.topPictureAddress);

        values.put("thumbnailName", newsChannelNews.thumbnailName);
        values.put("thumbnailAddress", newsChannelNews.thumbnailAddress);
        values.put("contentAbstract", newsChannelNews.contentAbstract);
        values.put("content", newsChannelNews.content);
        values.put("status", newsChannelNews.status);
        values.put("sequence_no", newsChannelNews.sequenceNo);
        // Boolean.toString stores "true" or "false", which is what filters such as isAds='false'
        // and isTop='false' compare against.
        values.put("isTop", Boolean.toString(newsChannelNews.isTop));
        values.put("isAds", Boolean.toString(newsChannelNews.isAds));

        // findExistingNews matches on the same id and channel; a hit supplies the key_id used to
        // target the update.
        NewsChannelNews existingNews = findExistingNews(newsChannelNews);
        if (existingNews != null) {
            database.openWritable().update(tableName, values,
                    "key_id=" + existingNews.keyId, null);
        } else {
            // id is added only when inserting, so an update never rewrites it; the channel already
            // matches the found row.
            values.put("id", newsChannelNews.id);
            database.openWritable().insert(tableName, null, values);
        }
    }

    /**
     * 根据newschannel删除文章
     *
     * @param channelId
     */
    public void deleteByChannel(String channelId) {
        if (database != null) {
            String command = "DELETE FROM " + tableName
                    + " where channnelId=? ";
            // Deletes every cached item of the channel; a null channelId becomes the text "null"
            // through String.valueOf, so it matches no real channel.
            database.openWritable().execSQL(command, new Object[]{String.valueOf(channelId)});
        }
    }

    public NewsChannelNews findExistingNews(NewsChannelNews newsChannelNews) {
        NewsChannelNews news = null;
        if (database != null) {
            Cursor cursor = database.openReadable().query(tableName,
                    null,
                    "id=? and channnelId=?",
                    new String[]{String.valueOf(newsChannelNews.id),
                            String.valueOf(newsChannelNews.channelId)},
                    null,
                    null,
                    null,
                    null);
            // Only the first matching row is mapped; key_id is read here, unlike in
            // cursorToNewsMap, because saveNews needs it to target the update; status and
            // sequence_no are not read back.
            if (cursor.moveToFirst()) {
                news = new NewsChannelNews();
                int iId = cursor.getColumnIndex("id");
                int iKey_id = cursor.getColumnIndex("key_id");
                int iChannnelId = cursor.getColumnIndex("channnelId");
                int iTitle = cursor.getColumnIndex("title");
                int iChanneName = cursor.getColumnIndex("channeName");
                int iSource = cursor.getColumnIndex("source");
                int iTopPictureName = cursor.getColumnIndex("topPictureName");
                int iTopPictureAddress = cursor
                        .getColumnIndex("topPictureAddress");
                int iThumbnailName = cursor.getColumnIndex("thumbnailName");
                int iThumbnailAddress = cursor
                        .getColumnIndex("thumbnailAddress");
                int iContentAbstract = cursor.getColumnIndex("contentAbstract");
                int iIsTop = cursor.getColumnIndex("isTop");
                int iLinkTo = cursor.getColumnIndex("linkTo");
                int iIsAds = cursor.getColumnIndex("isAds");
                int iContent = cursor.getColumnIndex("content");
                int iPublishTime = cursor.getColumnIndex("publishTime");
                news.id = cursor.getString(iId);
                news.keyId = cursor.getLong(iKey_id);

                news.channelId = cursor.getString(iChannnelId);
                news.title = cursor.getString(iTitle);
                news.channelName = cursor.getString(iChanneName);
                news.source = cursor.getString(iSource);
                news.topPictureName = cursor.getString(iTopPictureName);
                news.topPictureAddress = cursor.getString(iTopPictureAddress);

                news.thumbnailName = cursor.getString(iThumbnailName);

                news.thumbnailAddress = cursor.getString(iThumbnailAddress);

                news.contentAbstract = cursor.getString(iContentAbstract);
                news.isTop = Boolean.parseBoolean(cursor.getString(iIsTop));
                news.linkTo = cursor.getString(iLinkTo);
                news.isAds = Boolean.parseBoolean(cursor.getString(iIsAds));
                news.content = cursor.getString(iContent);
                news.publishTime = cursor.getString(iPublishTime);
            }
            cursor.close();
        }
        return news;
    }

    /**
     * Rows with isAds false go to the regular list. Ad rows go to the top list until it holds 4,
     * and an ad that is also pinned is added to the regular list as well. For example, rows [ad,
     * pinned ad, normal, ad, ad, ad] give a top list of the first four ads and a regular list of
     * [pinned ad, normal]. The cursor is closed here, so callers must not use it afterwards.
     */
    Map cursorToNewsMap(Cursor cursor) {
        Map result = new HashMap();
        ArrayList<NewsChannelNews> newsChannelNews_Set = new ArrayList<NewsChannelNews>();
        ArrayList<NewsChannelNews> newsChannelNews_Set_top = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsChannelNews news = new NewsChannelNews();
                int iId = cursor.getColumnIndex("id");
                int iChannnelId = cursor.getColumnIndex("channnelId");
                int iTitle = cursor.getColumnIndex("title");
                int iChanneName = cursor.getColumnIndex("channeName");
                int iSource = cursor.getColumnIndex("source");
                int iTopPictureName = cursor.getColumnIndex("topPictureName");
                int iTopPictureAddress = cursor
                        .getColumnIndex("topPictureAddress");
                int iThumbnailName = cursor.getColumnIndex("thumbnailName");
                int iThumbnailAddress = cursor
                        .getColumnIndex("thumbnailAddress");
                int iContentAbstract = cursor.getColumnIndex("contentAbstract");
                int iIsTop = cursor.getColumnIndex("isTop");
                int iLinkTo = cursor.getColumnIndex("linkTo");
                int iIsAds = cursor.getColumnIndex("isAds");
                int iContent = cursor.getColumnIndex("content");
                int iPublishTime = cursor.getColumnIndex("publishTime");

                news.id = cursor.getString(iId);
                news.channelId = cursor.getString(iChannnelId);
                news.title = cursor.getString(iTitle);
                news.channelName = cursor.getString(iChanneName);
                news.source = cursor.getString(iSource);
                news.topPictureName = cursor.getString(iTopPictureName);
                news.topPictureAddress = cursor.getString(iTopPictureAddress);
                news.thumbnailName = cursor.getString(iThumbnailName);
                news.thumbnailAddress = cursor.getString(iThumbnailAddress);
                news.contentAbstract = cursor.getString(iContentAbstract);
                news.isTop = Boolean.parseBoolean(cursor.getString(iIsTop));
                news.linkTo = cursor.getString(iLinkTo);
                news.isAds = Boolean.parseBoolean(cursor.getString(iIsAds));
                news.content = cursor.getString(iContent);
                news.publishTime = cursor.getString(iPublishTime);
                if (news.isAds) {
                    if (newsChannelNews_Set_top == null)
                        newsChannelNews_Set_top = new ArrayList<NewsChannelNews>();
                    if (newsChannelNews_Set_top.size() < 4) {
                        newsChannelNews_Set_top.add(news);
                    }
                    if (news.isTop) {
                        newsChannelNews_Set.add(news);
                    }
                } else {
                    newsChannelNews_Set.add(news);
                }
            }
            cursor.close();

        }
        // The regular list is stored only when non-empty, and the top list only when at least one
        // ad row was seen; a null or empty cursor gives an empty map.
        if (newsChannelNews_Set != null && newsChannelNews_Set.size() > 0)
            result.put("newChannelNewsSet", newsChannelNews_Set);
        if (newsChannelNews_Set_top != null) {
            result.put("newChannelNewsSet_Top", newsChannelNews_Set_top);
        }
        return result;
    }

    public Map queryChannelNews(String newsChannelId) {
        Map newsInfo = null;
        if (database != null) {

            // Ads are excluded, so the result never has the _Top key; "true" sorts after "false"
            // as text, so isTop DESC puts pinned items first.
            Cursor cursor = database
                    .openReadable()
                    .query(tableName,
                            null,
                            "channnelId =? and isAds='false'",
                            new String[]{String.valueOf(newsChannelId)},
                            null,
                            null,
                            " isTop Desc,sequence_no DESC,publishTime DESC,id",
                            "20");

            newsInfo = cursorToNewsMap(cursor);

        }
        return newsInfo;
    }

    public Map queryRelatedNews(String channelId, String dateNews, String newsSetId) {
        Map newsInfo = null;
        if (database != null) {

            // Same window as queryOlderNews, but also limited to rows whose linkTo is "0".
            Cursor cursor = database
                    .openReadable()
                    .query(tableName,
                            null,
                            "channnelId =? and publishTime <=? and id<>? and isTop='false' and linkTo=?",
                            new String[]{channelId, dateNews, newsSetId, "0"},
                            null,
                            null,
                            " isTop Desc,sequence_no DESC,publishTime DESC,id",
                            "20");
            newsInfo = cursorToNewsMap(cursor);
        }
        return newsInfo;
    }


    public Map queryAdNews(String newsChannelId) {
        Map newsInfo = null;
        if (database != null) {

            // At most 4 ad rows, all of which fit in cursorToNewsMap's top list; pinned ads also
            // appear in the regular list.
            Cursor cursor = database
                    .openReadable()
                    .query(tableName,
                            null,
                            "channnelId =? and isAds='true'",
                            new String[]{String.valueOf(newsChannelId)},
                            null,
                            null,
                            "sequence_no DESC,publishTime desc,id",
                            "4");
            newsInfo = cursorToNewsMap(cursor);

        }
        return newsInfo;
    }

    public Map queryLatestNews(String channelId) {
        Map newsInfo = null;
        if (database != null) {
            // Includes both ads and non-ads with linkTo "0", pinned first, so the map can hold
            // both keys.
            Cursor cursor = database
                    .openReadable()
                    .query(tableName,
                            null,
                            "channnelId =? and linkTo=?",
                            new String[]{channelId, "0"},
                            null,
                            null,
                            " isTop Desc,sequence_no DESC,publishTime DESC,id",
                            "20");
            newsInfo = cursorToNewsMap(cursor);

        }
        return newsInfo;
    }

}
