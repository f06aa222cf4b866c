/*
 * Handles any schema version change by dropping every table and recreating the empty schema, so
 * all stored rows are lost on upgrade.
 */
package com.renbevel.library.core.db.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** WARNING: Drops all table on Upgrade! */
public class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // ifExists true keeps a table that is already missing from aborting the drop before
        // onCreate recreates everything.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
