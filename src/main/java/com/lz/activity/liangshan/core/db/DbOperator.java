/*
 * Declares how the app reaches its SQLite store: opening readable or writable handles, executing
 * statements, and running raw queries, each with or without an argument list.
 */
package com.lz.activity.liangshan.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface DbOperator {

    public SQLiteDatabase openReadable();

    public SQLiteDatabase openWritable();

    public void execSql(String sql);

    public void execSqlWithArgs(String sql, List args);

    public Cursor rawQuery(String sql);

    public Cursor rawQueryWithArgs(String sql, List args);
}
