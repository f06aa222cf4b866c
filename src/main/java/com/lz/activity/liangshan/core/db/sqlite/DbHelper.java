/*
 * Opens the app's SQLite file through SQLiteOpenHelper, builds the full schema on first open and
 * rebuilds part of it on a version change, and serves as the app's DbOperator. Each exec or query
 * call first fetches a handle, stores it in database and then runs the statement while holding
 * lock. Errors from the statement itself are printed and swallowed, so callers get a silent no-op
 * or a null cursor. The WithArgs variants merge sql and args into one string through
 * FileUtils.fillHashPlaceholders before running it.
 */
package com.lz.activity.liangshan.core.db.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.util.List;

public class DbHelper extends SQLiteOpenHelper implements DbOperator {

    /**
     * File name in the app's database directory. Changing it makes the helper open a new, empty
     * file and run onCreate there.
     */
    private static final String DATABASE_NAME = "wendao.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices holding a lower version.
     * Lowering it makes opening fail, since onDowngrade is not overridden and the default
     * implementation throws.
     */
    private static final int DATABASE_VERSION = 13;
    /**
     * Holds whichever handle the most recent open, exec or query call fetched. Each method reads
     * it right after assigning it.
     */
    private SQLiteDatabase database;

    /**
     * Held only around the execSQL and rawQuery calls themselves, so those run one at a time per
     * helper. The getWritableDatabase and getReadableDatabase calls before them run outside it.
     */
    private Integer lock = 0;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first call may create or upgrade the file, which runs onCreate or onUpgrade before
     * returning.
     */
    public SQLiteDatabase openWritable() {
        database = this.getWritableDatabase();
        return database;
    }

    /**
     * getWritableDatabase sits outside the try, so a failure to open propagates to the caller. Any
     * error from the statement itself is only printed, so callers cannot tell a failed statement
     * from a successful one.
     */
    public void execSql(String sql) {
        database = this.getWritableDatabase();
        try {
            synchronized (lock) {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fillHashPlaceholders runs twice on the same input: once for the debug log under tag "hu" and
     * once for execution. The args reach SQLite only as text inside the resulting string, never as
     * bound values.
     */
    public void execSqlWithArgs(String sql, List args) {
        Log.d("hu", FileUtils.fillHashPlaceholders(sql, args));
        execSql(FileUtils.fillHashPlaceholders(sql, args));
    }

    /**
     * Returns null when the query throws. The lock covers only creating the cursor; rows are read
     * later, outside it, and the caller owns the cursor and must close it.
     */
    public Cursor rawQuery(String sql) {
        database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            synchronized (lock) {
                cursor = database.rawQuery(sql, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor rawQueryWithArgs(String sql, List args) {
        return rawQuery(FileUtils.fillHashPlaceholders(sql, args));
    }

    public SQLiteDatabase openReadable() {
        database = this.getReadableDatabase();
        return database;
    }

    /**
     * Runs once, when the database file does not exist yet, inside the transaction that
     * SQLiteOpenHelper opens. If any statement throws, the whole schema is rolled back and the
     * exception propagates out of the getWritableDatabase or getReadableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.logWarn("create wendao db");
        // SQLite fills dateCreation with the insert time when an insert leaves it out.
        db.execSQL("CREATE TABLE wendaoLog ( "
                + "id INTEGER PRIMARY KEY, "
                + "type VARCHAR(15), "
                + "info TEXT, "
                + "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ");");
        // name is the primary key, so each setting has at most one row, and a second plain INSERT
        // with the same name fails.
        db.execSQL("CREATE TABLE wendaoSettings ( "
                + "name VARCHAR(15) PRIMARY KEY, " + "propValue VARCHAR(15) );");

        db.execSQL("CREATE TABLE wendaoArea(id INTEGER PRIMARY KEY,name VARCHAR(50));");
        db.execSQL("CREATE TABLE wendaoCategory (id INTEGER PRIMARY KEY, name VARCHAR(50) );");
        db.execSQL("CREATE TABLE wendaoTopic(id INTEGER PRIMARY KEY,name VARCHAR(50),logoPath VARCHAR(255));");
        db.execSQL("CREATE TABLE wendaoPaper("
                        + "id INTEGER PRIMARY KEY,"
                        + "name VARCHAR(20),"
                        + "logoPath VARCHAR(255),"
                        + "imgPath VARCHAR(255),"
                        + "updateTime TIMESTAMP," + "versionId VERCHAR(20),"
                        + "versionName VARCHAR(20)," + "pay INTEGER,"
                        + "volumePrice VARCHAR(10),"
                        + "monthPrice VARCHAR(10),"
                        + "quarterPrice VARCHAR(10),"
                        + "semiyearlyPrice VARCHAR(10),"
                        + "yearPrice VARCHAR(10),"
                        + "isExistRegion INTEGER,"
                        + "plateNum INTEGER,"
                        + "type INTEGER,"
                        + "summary TEXT," + "categoryid INTEGER," +
                        "orderId INTEGER );"
        );
        // The composite key stores each paper-area pair once. The category and topic link tables
        // below follow the same pattern.
        db.execSQL("CREATE TABLE wendaoPaperArea ("
                + "paperId INTEGER, "
                + "areaId INTEGER, PRIMARY KEY (paperId,areaId));");

        db.execSQL("CREATE TABLE wendaoPaperCategory ("
                + "paperId INTEGER, "
                + "categoryId INTEGER, PRIMARY KEY (paperId,categoryId));");

        db.execSQL("CREATE TABLE wendaoPaperTopic ("
                + "paperId INTEGER, "
                + "topicId INTEGER, PRIMARY KEY (paperId,topicId));");

        // _id is the autoincrementing row key. id has no constraint, so the same id may appear in
        // several rows.
        db.execSQL("CREATE TABLE wendaoRss (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id INTEGER, "
                + "name varchar(50),"
                + "imgurl varchar(255),"
                + "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP" + ");");
        db.execSQL("CREATE TABLE wendaofavourite (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id varchar(100), "
                + "title varchar(100),"
                + "papername varchar(50),"
                + "favouritepath varchar(250),"
                + "originpath varchar(250),"
                + "internetpath varchar(250),"
                + "summary varchar(250),"
                + "datecreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                + "plateid varchar(50)" + ");");
        // Declares no primary key, so duplicate rows are accepted.
        db.execSQL("CREATE TABLE wendaoPushUpdatePaper("
                + "id INTEGER,"
                + "name VARCHAR(20),"
                + "date VARCHAR(20),"
                + "volumelIds VARCHAR(255),"
                + "volumelNames VARCHAR(255),"
                + "volumelDatas VARCHAR(255));"
        );
        db.execSQL("CREATE TABLE wendaoPushMessage("
                + "msgId INTEGER,"
                + "associateId INTEGER,"
                + "text VARCHAR(100),"
                + "associateVolumelId INTEGER,"
                + "associatePlateId INTEGER);"
        );
        // Must stay identical to the copy in onUpgrade. Fresh installs get this definition and
        // upgraded installs get that one, so queries against either must work on both.
        db.execSQL("create table action("
                + "_id integer primary key,"
                + "actionid varchar(30),"
                + "productid varchar(30),"
                + "product varchar(50),"
                + "plateid varchar(30),"
                + "plate varchar(50),"
                + "articleid varchar(50),"
                + "article varchar(50),"
                + "regionid varchar(30),"
                + "region varchar(50),"
                + "shareid varchar(30),"
                + "time varchar(30),"
                + "volumeid varchar(30),"
                + "volume varchar(50)," +
                "rmindex varchar(10)," +
                "pushid varchar(50)," +
                "push varchar(60)," +
                "retentiontime varchar(100)," +
                "operationTimes varchar(10)," +
                "specialtopicname varchar(10)," +
                "newsflashid varchar(10)," +
                "notificationstate varchar(2)," +
                "advertisementid varchar(20)," +
                "newsflash varchar(20)," +
                "position varchar(20)" +
                ")");
        // The password column is named passowrd, and queries must use that exact spelling.
        db.execSQL("CREATE TABLE wendaoUser ( username VARCHAR(100) PRIMARY KEY, "
                + "passowrd VARCHAR(255),"
                + "status INTEGER ,"
                + "dataopertime VARCHAR(20)" + ")");
        // The key (paperId, volumelId) matches DownloadRecord's fields. status and action are left
        // NULL when an insert omits them.
        db.execSQL("CREATE TABLE wendaoDownload ("
                + "paperId INTEGER, volumelId INTEGER,"
                + "volumelName VARCHAR(100),"
                + "status INTEGER,"
                + "action INTEGER,"
                + "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(paperId,volumelId));");

        // Uses the same key as wendaoDownload. length is declared VARCHAR, so SQLite gives it text
        // affinity and stores numbers as text.
        db.execSQL("CREATE TABLE wendaoBreakpointTransport ("
                + "paperId INTEGER, volumelId INTEGER,"
                + "volumelName VARCHAR(100),"
                + "action INTEGER,"
                + "length VARCHAR(100),"
                + "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(paperId,volumelId));");

        //数字头条表
        db.execSQL(NewsChannelNews.s);
        //数字频道表
        db.execSQL(NewsChannelTitle.createTableSql);
    }

    /**
     * Called whenever the stored version is below DATABASE_VERSION. It ignores oldVersion and
     * newVersion and performs the same steps every time. Only action, wendaoUser and
     * wendaofavourite are dropped and recreated, which discards their rows; the other tables and
     * their data are kept. The two news channel statements from onCreate run again at the end.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.logWarn("update wendao database");

        // Dropping first lets the CREATE below succeed whether or not an action table already
        // exists.
        db.execSQL("DROP TABLE IF EXISTS action");

        db.execSQL("create table action("
                + "_id integer primary key,"
                + "actionid varchar(30),"
                + "productid varchar(30),"
                + "product varchar(50),"
                + "plateid varchar(30),"
                + "plate varchar(50),"
                + "articleid varchar(50),"
                + "article varchar(50),"
                + "regionid varchar(30),"
                + "region varchar(50),"
                + "shareid varchar(30),"
                + "time varchar(30),"
                + "volumeid varchar(30),"
                + "volume varchar(50)," +
                "rmindex varchar(10)," +
                "pushid varchar(50)," +
                "push varchar(60)," +
                "retentiontime varchar(100)," +
                "operationTimes varchar(10)," +
                "specialtopicname varchar(10)," +
                "newsflashid varchar(10)," +
                "notificationstate varchar(2)," +
                "advertisementid varchar(20)," +
                "newsflash varchar(20)," +
                "position varchar(20)" +
                ")");
        // Any stored user rows are removed at this step.
        db.execSQL("DROP TABLE IF EXISTS wendaoUser");

        db.execSQL("CREATE TABLE wendaoUser ( username VARCHAR(100) PRIMARY KEY, "
                + "passowrd VARCHAR(255),"
                + "status INTEGER ,"
                + "dataopertime VARCHAR(20)" + ")");

        // Any saved favourites are removed at this step.
        db.execSQL("DROP TABLE IF EXISTS wendaofavourite");

        db.execSQL("CREATE TABLE wendaofavourite (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id varchar(100), "
                + "title varchar(100),"
                + "papername varchar(50),"
                + "favouritepath varchar(250),"
                + "originpath varchar(250),"
                + "internetpath varchar(250),"
                + "summary varchar(250),"
                + "datecreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                + "plateid varchar(50)" + ");");

        //数字头条表

        db.execSQL(NewsChannelNews.s);
        //数字频道表
        db.execSQL(NewsChannelTitle.createTableSql);
    }

}
