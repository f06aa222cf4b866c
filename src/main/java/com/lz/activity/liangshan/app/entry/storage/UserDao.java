/*
 * Reads the users whose status equals 1 from wendaoUser through a DbOperator that ServiceLocator
 * provides. getActiveUsers builds a User from each row's first three columns, read by position, so
 * it depends on the table's column order.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
    private static UserDao instance = new UserDao();
    private DbOperator database = (DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class);

    private UserDao() {
    }

    public static UserDao getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new UserDao();
        return instance;
    }

    public List getActiveUsers() {
        List query = new ArrayList();
        query.add("1");
        Cursor cursor = this.database.rawQueryWithArgs("SELECT * FROM wendaoUser WHERE status=#", query);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } else if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            List users = new ArrayList();
            // Each index from 0 to count-1 is visited with moveToPosition, and the cursor is
            // closed after the loop.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                users.add(new User(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
            if (cursor != null) {
                cursor.close();
            }
            return users;
        }
    }
}
