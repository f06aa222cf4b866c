/*
 * Saves product info from a map. The sn and serialId strings are written to shared preferences,
 * then stored areas and papers are cleared, and each Paper in the "products" list is saved. The
 * order matters: preferences are committed and old areas and papers are removed before the list is
 * checked, so a missing or empty list still leaves those stores cleared.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.liangshan.core.db.bean.Paper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductRepository {
	private static ProductRepository instance = new ProductRepository();

	private ProductRepository() {
	}

	public static ProductRepository getInstance() {
		return instance;
	}


	public void saveProductInfo(Context context, Map productInfo) {
		if (productInfo == null) {
			return;
		}

		// The preference file name is read from the system property "cache_preference".
		SharedPreferences.Editor prfsEdit = context.getSharedPreferences(
				System.getProperty("cache_preference"),
				context.MODE_PRIVATE).edit();
		
		// A missing sn or serialId is stored as an empty string rather than being left out.
		String sn = productInfo.get("sn") != null ? productInfo.get("sn")
				.toString() : "";
		prfsEdit.putString("sn", sn);
		String serialId = productInfo.get("serialId") != null ? productInfo.get(
				"serialId").toString() : "";
		prfsEdit.putString("serial_id", serialId);
		
		prfsEdit.commit();
		// 清除所有县区
		AreaRepository.getInstance().clearAreas();
		// 清空所有杂志
		PaperDao.getInstance().deleteAll();

		// Paper-area links are cleared only when there is at least one product to save.
		List productList = (List) productInfo.get("products");
		if (productList == null || productList.size() == 0)
			return;
		// 清除杂志对应的板块构建
		AreaIdRepository.getInstance().clearPaperAreas();

		int i = 1;
		for (Iterator it = productList.iterator(); it.hasNext();) {
			// Each element must be a Paper, or the cast throws ClassCastException partway through
			// the save.
			Paper paper = (Paper) it.next();
			PaperDao.getInstance().savePaper(paper);
			i++;
		}
	}
	
}
