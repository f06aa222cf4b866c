/*
 * Links a paper id to its category ids in wendaoPaperCategory, using the same structure as the
 * area repository: one instance built at class load, with its DbOperator taken from the
 * ServiceLocator. Saving issues a plain INSERT with no lookup first. Querying returns the category
 * ids as strings, or null when there is no operator, no cursor or no matching row.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.PaperCategory;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class CategoryIdRepository {
	private DbOperator database;
	
	private static CategoryIdRepository instance = new CategoryIdRepository();
	
	private CategoryIdRepository(){
		database = (DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class);
	}
	
	public static CategoryIdRepository getInstance(){
		return instance;
	}

	/**
	 * 保存杂志对应类别
	 * @param paperCategory
	 */
	public void savePaperCategory(PaperCategory paperCategory){
		if (database == null) return;
		if (paperCategory == null) return;
		
		// Values are passed as strings in the order paperId, categoryId, matching the placeholders
		// in the statement.
		List<Object> sqlParams = new ArrayList();
		sqlParams.add(""+paperCategory.getPaperId());
		sqlParams.add(""+paperCategory.getCategoryId());

		String sql = "INSERT INTO wendaoPaperCategory (paperId,categoryId) VALUES (#,#)";
		database.execSqlWithArgs(sql,sqlParams);
	}

	/**
	 * 根据杂志id查询其所有类别id清单
	 * @param paperId
	 * @return 类别id列表
	 */
	public List queryCategoryIds(int paperId){
		if (database == null) return null;
		List<Object> sqlParams = new ArrayList();
		sqlParams.add(""+paperId);
		String sql = "SELECT categoryId FROM wendaoPaperCategory WHERE paperId=#";
		Cursor cursor = database.rawQueryWithArgs(sql,sqlParams);
		if (cursor == null) return null;
		
		// The cursor is closed before returning, so the empty path does not leak it; a paper with
		// no categories yields null, not an empty list.
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		List catIds = new ArrayList();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			// Each row contributes the string in column 0, so a paper with two category rows gives
			// a two-element list of Strings.
			catIds.add(cursor.getString(0));
		}
		cursor.close();
		return catIds;
	}


}
