/*
 * Singleton loader that fetches several hot regions in one call. It runs HotRegionLoader once per
 * ID and keeps only the non-empty results, keyed by each ID's string form.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量读取热区信息
 *
 */
public class RegionListLoader extends BaseLoader {

	private static RegionListLoader instance = new RegionListLoader();

	private RegionListLoader() {
	}

	public static RegionListLoader getInstance() {
		return instance;
	}

	/**
	 * 参数为热区ID列表。结果以热区ID为键，值为 HotRegionLoader 读到的热区信息（与离线的 MapRegionParser
	 * 结果同形）；没有取到信息的热区不放入结果。
	 */
	@Override
	public Object load(Context context, List params) {
		Map results = new HashMap();
		if (params == null) {
			return results;
		}
		// Each ID gets its own one-element argument list. An ID that yields a null or empty map is
		// left out, and the loop goes on with the remaining IDs.
		for (Object regionId : params) {
			List args = new ArrayList();
			args.add(regionId);
			Map region = (Map) HotRegionLoader.getInstance().load(context, args);
			if (region != null && region.size() > 0) {
				// Keys come from toString(), so Integer 7 and String "7" both map to "7", and the
				// later one replaces the earlier.
				results.put(regionId.toString(), region);
			}
		}
		return results;
	}
}
