/*
 * Ties SQLiteOpenHelper to the greenDAO schema: the database version comes from
 * DaoMaster.SCHEMA_VERSION, and a new database gets every table from createAllTables. Upgrades are
 * left to subclasses.
 */
package com.renbevel.library.core.db.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class OpenHelper extends SQLiteOpenHelper {

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // onCreate runs either on a database with no version yet or after DevOpenHelper has
        // dropped every table, so no table should exist and ifNotExists can be false.
        DaoMaster.createAllTables(db, false);
    }
}
