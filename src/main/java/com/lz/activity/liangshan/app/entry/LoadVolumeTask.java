/*
 * Switches an open offline viewer to another issue. It takes a context, a paper folder name and a
 * Volume, and parses <offlineDir>/<folder>/<volume id>.xml off the UI thread. On success it
 * replaces the owner's plates and redraws the viewer through the owner's setupViewer and
 * showPlate.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.Volume;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class LoadVolumeTask extends AsyncTask {

	private Context context;
	private String paperFolder;
	private Volume volume;
	final OfflineLoadTask owner;
	
	LoadVolumeTask(OfflineLoadTask owner) {
		super();
		this.owner = owner;
	}
	
	
	
	protected Map loadInBackground(Object... params) {
		this.context = (Context) params[0];
		this.paperFolder = params[1].toString();
		this.volume = (Volume) params[2];
		// The owner's volume id and the shared publish date are set before the file is read, so
		// they change even when parsing then fails.
		this.owner.volumeId = this.volume.getId()+"";
		AppConfig.currentVolumeDate = this.volume.getPublishDate();
		String xmlPath = AppPaths.offlineDir+"/"+this.paperFolder+"/"+this.volume.getId()+".xml";
		try {
			InputStream is = new FileInputStream(new File(xmlPath));
			return PlateListParser.getInstance().parseCategories(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing file and any parse or read error all end here with null.
		return null;
	}

	protected void applyResult(Map result) {		
		super.onPostExecute(result);
		// On a null or empty map, the owner keeps its current plates and view.
		if(result != null && result.size() != 0) {
			this.owner.plates.clear();
			this.owner.plates = (List) result.get("listPlates");
			// setupViewer first shows the owner's start page, and showPlate(0) then moves to the
			// first plate of the new issue.
			this.owner.setupViewer();
			this.owner.showPlate(0);
		}
		
	}

	@Override
	protected Object doInBackground(Object[] params) {
		Map result = loadInBackground(params);
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		applyResult((Map) result);
	}
}
