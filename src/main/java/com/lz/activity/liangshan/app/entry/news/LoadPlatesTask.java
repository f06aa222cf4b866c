/*
 * Reloads the reader's plates for a chosen volume. In the background it records the volume's value
 * as AppConfig.currentVolumeCode and queries ChannelTitleLoader with the context, plate id and
 * volume. On the UI thread it replaces reader.plates with the result's "listPlates", refills the
 * plate views and shows plate 0.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.factory.ChannelTitleLoader;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;

import java.util.List;
import java.util.Map;

class LoadPlatesTask extends
		AsyncTask<Object, Void, Map> {
	
	final PaperLoadTask reader;
	
	LoadPlatesTask(PaperLoadTask reader){
		this.reader = reader;
	}

	private Context context;
	private String plateId;
	private Volume chapter;

	@Override
	protected Map doInBackground(Object... params) {
		context = (Context) params[0];
		plateId = params[1].toString();
		
		chapter = (Volume) params[2];
		
		// The global volume code changes before the query, even when the query then returns
		// nothing.
		AppConfig.currentVolumeCode = chapter.getValue();

		return ChannelTitleLoader.getInstance().queryWithFilter(context, plateId, chapter);
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A null or empty result leaves the current plates untouched. clear() empties the old list
		// before the reference is replaced, so any other holder of that list sees it emptied.
		if (result == null || result.size() == 0) 
			return;
		reader.plates.clear();
		// 取得版面具体信息
		reader.plates = (List<Plate>) result.get("listPlates");
		reader.fillPlates();
		
		reader.showPlate(0);
	}

}
