/*
 * Reads area names by id from the wendaoArea table and empties that table, through a DbOperator
 * looked up once through the ServiceLocator when the shared instance is built. When no DbOperator
 * was found, both methods do nothing and findArea returns null.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.Area;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class AreaRepository {
	private DbOperator database;
	
	private static AreaRepository instance = new AreaRepository();

	public static AreaRepository getInstance() {
		return instance;
	}
	
	private AreaRepository() {
		database = (DbOperator) ServiceLocator.getInstance()
				.findByClass(DbHelper.class);
	}
	
	/**
	 * 查找对应id的地区
	 * @param area
	 * @return 找不到时返回null
	 */
	public Area findArea(Area area){
		// Only the id of the argument is used; the result is a new Area with that id and the
		// stored name, taken from the first row.
		Area result = null;
		if(database != null){
			List args = new ArrayList();
			args.add(area.getId()+"");
			Cursor cursor = database.rawQueryWithArgs("SELECT name FROM wendaoArea WHERE id=#",args);
			if(cursor != null){
				if(cursor.getCount() == 0){
					cursor.close();
				}else{
					cursor.moveToFirst();
					result = new Area(area.getId(), cursor.getString(0));
					cursor.close();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 清除所有地区
	 */
	public void clearAreas(){
		if(database != null){
			database.execSql("DELETE FROM wendaoArea");
		}
	}

}
