/*
 * Keeps one download record per paper volume in wendaoDownload, identified by the pair paperId and
 * volumelId. It also joins that table with wendaoPaper to list the papers that have downloads.
 * saveDownload works as an upsert: it calls findDownload, then either inserts a new row or hands
 * off to updateDownload. Some writes bind values with '?' on the writable database, others use the
 * operator's '#' form. Reads map cursor columns by position, so the table's column order must stay
 * paperId, volumelId, volumelName, status, action, then the date.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    private DbOperator database;

    /**
     * Created once, at class load; the DbOperator lookup in the constructor is never repeated.
     */
    private static DownloadDao instance = new DownloadDao();

    private DownloadDao() {
        database = (DbOperator) ServiceLocator.getInstance().findByClass(
                DbHelper.class);
    }

    public static DownloadDao getInstance() {
        return instance;
    }

    /**
     * 保存下载信息
     *
     * @param download 下载信息
     */
    public void saveDownload(DownloadRecord download) {
        if (database == null)
            return;
        if (download == null)
            return;

        // findDownload returns null when no row matches, when several rows match, or when the
        // stored date cannot be parsed; in every one of those cases the INSERT branch runs.
        DownloadRecord existingDownload = findDownload(download);
        if (existingDownload == null) {
            // Five values fill the '?' placeholders in the listed column order; dateCreation is
            // not supplied, so it takes whatever the table definition gives it.
            List<String> sqlParams = new ArrayList();
            sqlParams.add("" + download.getPaperId());
            sqlParams.add("" + download.getVolumelId());
            sqlParams.add(download.getVolumelName());
            sqlParams.add("" + download.getStatus());
            sqlParams.add("" + download.getAction());
            String sql = "INSERT INTO wendaoDownload (paperId,volumelId,volumelName,status,action) VALUES (?,?,?,?,?)";
            database.openWritable().execSQL(sql, sqlParams.toArray());
        } else {
            updateDownload(download);
        }
    }

    /**
     * 查询所有下载信息
     *
     * @return 下载信息列表
     */
    public List queryAllDownloads() {
        if (database == null)
            return null;
        String sql = "SELECT * FROM wendaoDownload ORDER BY dateCreation DESC";
        List downList = null;
        Cursor cursor = database.rawQuery(sql);
        // No rows gives null rather than an empty list.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        downList = new ArrayList();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            try {
                // Columns are read by position, and the sixth column is parsed as a date-time; a
                // row whose date fails to parse is printed and skipped, so the list can be shorter
                // than the cursor.
                DownloadRecord download = new DownloadRecord(cursor.getInt(0), cursor
                        .getInt(1), cursor.getString(2), cursor.getInt(3),
                        cursor.getInt(4), FileUtils.parseDateTime(cursor
                        .getString(5)));
                downList.add(download);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();

        return downList;
    }

    /**
     * 删除在下载表中的页面信息
     *
     * @param download 下载信息
     */
    public void deleteDownload(DownloadRecord download) {
        if (database == null)
            return;
        if (download == null)
            return;
        List<Object> sqlParams = new ArrayList();
        // Matching both ids removes only one volume's record; deleteDownloadsOfPaper removes every
        // volume of a paper.
        sqlParams.add("" + download.getPaperId());
        sqlParams.add("" + download.getVolumelId());
        String sql = "DELETE FROM wendaoDownload WHERE paperId=# AND volumelId=#";
        database.execSqlWithArgs(sql, sqlParams);
    }

    /**
     * 查询已下载的杂志列表
     *
     * @return 杂志列表
     */
    public List queryDownloadedPapers() {
        // DISTINCT keeps one row per paper even when several of its volumes are recorded; papers
        // come back newest download first.
        String sql = "SELECT DISTINCT p.id,p.name,p.logoPath,p.imgPath " +
                " FROM wendaoDownload d,wendaoPaper p   " +
                "where d.paperId=p.id   " +
                "ORDER BY d.dateCreation desc";
        Cursor cursor = database.rawQuery(sql);
        List papers = new ArrayList();
        // With no downloads the loop does not run and an empty list is returned, unlike
        // queryAllDownloads, which returns null.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Paper paper = new Paper();
            paper.setId(cursor.getInt(0));
            paper.setName(cursor.getString(1));
            paper.setLogoPath(cursor.getString(2));
            paper.setImgPath(cursor.getString(3));
            papers.add(paper);
        }
        cursor.close();
        return papers;
    }

    /**
     * 查询杂志下载情况
     *
     * @param paper 杂志
     * @return 下载信息列表
     */
    public List queryDownloadsByPaper(Paper paper) {
        String sql = "SELECT * FROM wendaoDownload WHERE paperId="
                + paper.getId() + " ORDER BY volumelName DESC";
        List downList = new ArrayList();
        if (database == null)
            return null;
        Cursor cursor = database.rawQuery(sql);

        // Returns an empty list when the paper has no rows, and null only when there is no
        // operator.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // Only the first five columns are copied; the date column is not read here.
            DownloadRecord download = new DownloadRecord();
            download.setPaperId(cursor.getInt(0));
            download.setVolumelId(cursor.getInt(1));
            download.setVolumelName(cursor.getString(2));
            download.setStatus(cursor.getInt(3));
            download.setAction(cursor.getInt(4));
            downList.add(download);
        }
        cursor.close();
        return downList;
    }

    /**
     * 根据杂志删除下载记录
     *
     * @param download 下载对象
     */
    public void deleteDownloadsOfPaper(DownloadRecord download) {
        if (database == null)
            return;
        if (download == null)
            return;
        List<Object> sqlParams = new ArrayList();
        sqlParams.add("" + download.getPaperId());
        String sql = "DELETE FROM wendaoDownload WHERE paperId=#";
        database.execSqlWithArgs(sql, sqlParams);
    }

    /**
     * 更新下载信息
     *
     * @param download 下载信息
     */
    public void updateDownload(DownloadRecord download) {
        if (database == null)
            return;
        if (download == null)
            return;

        // Order must match the placeholders: the three SET values volumelName, status, action,
        // then the key pair paperId, volumelId.
        List<String> sqlParams = new ArrayList();
        sqlParams.add(download.getVolumelName());
        Logger.logWarn("update volumel name:" + download.getVolumelName());
        sqlParams.add("" + download.getStatus());
        sqlParams.add("" + download.getAction());
        sqlParams.add("" + download.getPaperId());
        sqlParams.add("" + download.getVolumelId());
        Logger.logWarn("update status:" + download.getStatus());
        String sql = "UPDATE wendaoDownload SET volumelName=?,"
                + "status=?,action=? WHERE "
                + "paperId=? AND volumelId=?";
        // An UPDATE that matches no row changes nothing; saveDownload reaches this only after
        // findDownload has found exactly one row.
        database.openWritable().execSQL(sql, sqlParams.toArray());
    }

    /**
     * 查找下载信息
     *
     * @param download 下载信息
     * @return 下载信息
     */
    public DownloadRecord findDownload(DownloadRecord download) {
        if (database == null)
            return null;
        if (download == null)
            return null;

        List<Object> sqlParams = new ArrayList();
        sqlParams.add("" + download.getPaperId());
        sqlParams.add("" + download.getVolumelId());
        String sql = "SELECT * FROM wendaoDownload WHERE paperId=# AND volumelId=#";
        Cursor cursor = database.rawQueryWithArgs(sql, sqlParams);

        DownloadRecord tempDownload = null;

        // Only an exact single match produces a record; zero or several matches give null.
        if (cursor == null || cursor.getCount() != 1)
            cursor.close();
        else {
            cursor.moveToFirst();
            try {
                tempDownload = new DownloadRecord(cursor.getInt(0), cursor
                        .getInt(1), cursor.getString(2), cursor.getInt(3),
                        cursor.getInt(4), FileUtils.parseDateTime(cursor
                        .getString(5)));
            } catch (ParseException e) {
                e.printStackTrace();
                // A stored date that cannot be parsed also yields null, which saveDownload treats
                // as "not found" and so inserts a new row.
                tempDownload = null;
            }
            cursor.close();
        }

        return tempDownload;
    }

}
