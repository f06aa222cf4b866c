/*
 * Keeps id and name pairs in the wendaoCategory table through a DbOperator looked up once through
 * the ServiceLocator when the shared instance is built. saveCategory calls findCategory to choose
 * between inserting a new row, renaming an existing one through updateCategory, or doing nothing
 * when the stored name already matches. loadCategories returns all rows, highest id first.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.Category;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepository {
	private DbOperator database;
	
	private static CategoryRepository instance = new CategoryRepository();

	public static CategoryRepository getInstance() {
		return instance;
	}
	
	private CategoryRepository() {
		database = (DbOperator) ServiceLocator.getInstance()
				.findByClass(DbHelper.class);
	}
	
	/**
	 * 保存分类信息，如果id存在且名称不同，则更新
	 * 
	 * @param category
	 */
	public void saveCategory(Category category){
		if(database!=null && category!=null){
			Category duCategory = findCategory(category);
			if(duCategory == null){//不存在
				List args = new ArrayList();
				args.add(category.getId()+"");
				args.add(category.getName());
				
				// Only the name placeholder sits in quotes; the id is given as a bare number.
				database.execSqlWithArgs("INSERT INTO wendaoCategory (id,name) VALUES (#,'#')", args);
			}else if(!category.getName().equals(duCategory.getName())){//存在，但名字不一样
				
				// An existing id with an equal name is left untouched, so saving the same category
				// again writes nothing.
				updateCategory(category);
			}
		}
	}
	
	/**
	 * 读取分类列表
	 * @return 没有数据时返回null
	 */
	public List loadCategories(){
		// Returns null, not an empty list, when the table is empty or the database is missing, so
		// callers must check for null.
		List result = null;
		if(database != null){
			Cursor cursor = database.rawQuery("SELECT * FROM wendaoCategory order by id desc");
			if(cursor != null){
				if(cursor.getCount() == 0){
					cursor.close();
				}else{
					 result = new ArrayList();
					for(int i=0;i<cursor.getCount();i++){
						cursor.moveToPosition(i);
						
						// Column 0 is read as the id and column 1 as the name, which relies on the
						// column order returned by SELECT *. Rows arrive highest id first, so ids
						// 3, 1, 2 load as 3, 2, 1.
						Category category = new Category(cursor.getInt(0), cursor.getString(1));
						result.add(category);
					}
					cursor.close();
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * 更新分类名称
	 * @param category
	 */
	public void updateCategory(Category category){
		// Values are added in placeholder order: name first, then id for the WHERE clause.
		List args = new ArrayList();
		args.add(category.getName());
		args.add(category.getId()+"");
		database.execSqlWithArgs("UPDATE wendaoCategory SET name='#' WHERE id=#", args);
	}
	
	/**
	 * 查找对应id的Category
	 * @param category
	 * @return 找不到时返回null
	 */
	public Category findCategory(Category category){
		// Like findArea, only the id is matched, and the stored name comes from the first row
		// found.
		Category result = null;
		if(database != null){
			List args = new ArrayList();
			args.add(category.getId()+"");
			Cursor cursor = database.rawQueryWithArgs("SELECT name FROM wendaoCategory WHERE id=#",args);
			if(cursor != null){
				if(cursor.getCount() == 0){
					cursor.close();
				}else{
					cursor.moveToFirst();
					result = new Category(category.getId(), cursor.getString(0));
					cursor.close();
				}
			}
		}
		
		return result;
	}

}
