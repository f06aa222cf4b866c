/*
 * Loads one plate page into the reader's displayer. In the background it passes the plate path and
 * a cache folder to FileUtils.unzipAndGetHtmlPath, which returns a local HTML path. On the UI
 * thread it loads that file, or the bundled error page if the path is null. It then stores the
 * plate's web URL, the plate itself and, when present, its product name on the displayer.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.os.AsyncTask;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.network.HttpException;

import java.io.IOException;

class LoadPaperHtmlTask extends AsyncTask<Object, Void, String>{
	final PaperLoadTask reader;
	private Plate plate;
	
	LoadPaperHtmlTask(PaperLoadTask reader){
		this.reader = reader;
	}
	
	private String downloadPlate(String plateIndex, String paperId)
			throws HttpException, IOException {

		// The cache folder is plateCacheDir/paperId/currentVolume/plateId, taken from the reader's
		// fields. For example, paper 3, volume 12 and plate 45 give plateCacheDir/3/12/45.
		StringBuilder path = new StringBuilder();
		path.append(AppPaths.plateCacheDir + "/");
		path.append(reader.paperId + "/");
		path.append(reader.currentVolume + "/");
		path.append(plate.getId());

		return FileUtils.unzipAndGetHtmlPath(plateIndex, path.toString(), paperId);
	}

	@Override
	protected String doInBackground(Object... params) {
		plate = (Plate) params[0];
		String plateIndex = plate.getPath();
		// The plate's name is what unzipAndGetHtmlPath receives as its paperId argument; the
		// folder path uses reader.paperId instead.
		String paperId = plate.getName();

		// Every exception, runtime ones included, is printed and becomes null, which onPostExecute
		// shows as the error page.
		try {
			Logger.logDebug("p url : " + plateIndex);
			return downloadPlate(plateIndex, paperId);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			reader.displayer.loadPage("file:///android_asset/error.html");
			return;
		}
		String fileUrl = "file://" + result;

		reader.displayer.loadPage(fileUrl);

		String url = "";

		// 获取原始文件类型
		String fileType = FileUtils.getHtmlFileType(plate.getPath()) + "";

		// The URL is the plate path's folder plus the plate name, with ".htm" for file type 0 and
		// ".html" for anything else. For example, a/b/x.zip with name p1 and type 0 gives
		// a/b/p1.htm. The plate path must contain a slash, otherwise substring receives -1 and
		// throws.
		String basePath = plate.getPath();
		basePath = basePath.substring(0, basePath.lastIndexOf("/"));
		if (Integer.parseInt(fileType) == 0) {
			url = basePath + "/" + plate.getName() + ".htm";
		} else {
			url = basePath + "/" + plate.getName() + ".html";
		}

		reader.displayer.setUrl(url);
		reader.displayer.setPlate(plate);
		// The displayer's paper name is overwritten only by a non-empty product name.
		if (plate.getProductName() != null && !plate.getProductName().equals(""))
			reader.displayer.setPaperName(plate.getProductName());
	}

}
