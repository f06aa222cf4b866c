/*
 * Declares a single query that takes three string keys and returns a raw List.
 */
package com.lz.activity.liangshan.app.entry.news;

import java.util.List;

public interface PlateQuery {
	
	public List query(String siteId, String noID, String wbType);
}
