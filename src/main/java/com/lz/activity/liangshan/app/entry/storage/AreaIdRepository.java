/*
 * Stores and reads the links between a paper id and its area ids in the wendaoPaperArea table. A
 * single instance is created when the class loads and gets its DbOperator from the ServiceLocator.
 * Every method returns early, or returns null, when that operator is missing, so callers must
 * handle null results.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.PaperPlate;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class AreaIdRepository {
	private DbOperator database;
	
	/**
	 * Built once, when the class loads; database is set only in the constructor, so a null lookup
	 * there makes every method a no-op for the life of the process.
	 */
	private static AreaIdRepository instance = new AreaIdRepository();
	
	private AreaIdRepository(){
		database = (DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class);
	}
	
	public static AreaIdRepository getInstance(){
		return instance;
	}

	/**
	 * 保存杂志对应板块
	 * @param paperPlate
	 */
	public void savePaperArea(PaperPlate paperPlate){
		if (database == null) return;
		if (paperPlate == null) return;
		
		// Both ids are passed as strings, in the same order as the two placeholders in the
		// statement below.
		List<Object> sqlParams = new ArrayList();
		sqlParams.add(""+paperPlate.getPaperId());
		sqlParams.add(""+paperPlate.getAreaId());

		String sql = "INSERT INTO wendaoPaperArea (paperId,areaId) VALUES (#,#)";
		database.execSqlWithArgs(sql,sqlParams);
	}

	/**
	 * 根据杂志id查询其所有板块id清单
	 * @param paperId
	 * @return 板块id列表
	 */
	public List queryAreaIds(int paperId){
		if (database == null) return null;
		List<Object> sqlParams = new ArrayList();
		sqlParams.add(""+paperId);
		String sql = "SELECT areaId FROM wendaoPaperArea WHERE paperId=#";
		Cursor cursor = database.rawQueryWithArgs(sql,sqlParams);
		if (cursor == null) return null;
		
		// An empty result gives null rather than an empty list, so a paper with no area rows
		// returns null.
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		List areaIds = new ArrayList();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			// Ids are read as strings from column 0, so the list holds Strings even though paperId
			// is an int.
			areaIds.add(cursor.getString(0));
		}
		cursor.close();
		return areaIds;
	}

	/**
	 * Removes every row for every paper; ProductRepository.saveProductInfo calls this before it
	 * saves a new product list.
	 */
	public void clearPaperAreas(){
		if (database == null) return;
		String sql = "DELETE FROM wendaoPaperArea";
		database.execSql(sql);
	}
}
