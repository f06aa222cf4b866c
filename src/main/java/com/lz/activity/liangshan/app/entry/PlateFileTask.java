/*
 * Fetches one plate's files in the background and shows the plate in the reader of its
 * PaperLoadTask. doInBackground takes the plate, downloads and unzips its archive into a per-plate
 * cache folder, and returns the local HTML path, or null on any failure. onPostExecute loads that
 * file, or the error page for null, and stores the plate's page URL and product name on the
 * displayer.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;

import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.io.File;
import java.io.IOException;

class PlateFileTask extends AsyncTask {
    /**
     * Set on the worker thread and read later in onPostExecute, which AsyncTask runs after the
     * background work has finished.
     */
    private Plate plate;
    final PaperLoadTask loader;

    PlateFileTask(PaperLoadTask loader) {
        this.loader = loader;
    }

    /**
     * 存储目录结构如下 缓存目录/报纸id/卷名称/版块id/文件名
     */
    private String fetchPlateFile(String plateUrl, String fileName) throws HttpException, IOException {
        // For example, paper 12, volume name V1 and plate 7 give cacheFolder/12/V1/7.
        String folder = AppPaths.cacheFolder + "/"
                + loader.paperId + "/" + loader.volumeName + "/" + plate.getId();
        // Both paths are made canonical so ".." parts are resolved; a file name that lands outside
        // the cache folder, such as "../../x", raises IOException before anything is unzipped.
        File base = new File(AppPaths.cacheFolder).getCanonicalFile();
        File target = new File(folder, fileName).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("plate file outside cache folder: " + fileName);
        }
        return FileUtils.unzipAndGetHtmlPath(plateUrl, folder, fileName);
    }

    protected String loadPlateInBackground(Object... params) {
        plate = (Plate) params[0];
        String url = plate.getPath();
        String fileName = plate.getName();
        try {
            return fetchPlateFile(url, fileName);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception, so onPostExecute shows the error page.
        return null;
    }

    protected void onPlateFileLoaded(final String plateFileName) {
        super.onPostExecute(plateFileName);
        if (plateFileName == null) {
            loader.displayActivity.contentDisplayer.loadPage("file:///android_asset/error.html");
        } else {
            // 设置URL定位.
            String url = "file://" + plateFileName;
            loader.displayActivity.contentDisplayer.loadPage(url);
            // The stored URL is built from the plate path, not the local file: the path's
            // directory plus the plate name, with .htm when getHtmlFileType returns 0 and .html
            // otherwise.
            url = FileUtils.getHtmlFileType(plate.getPath()) == 0 ? plate.getPath().substring(0, plate.getPath().lastIndexOf("/")) + "/" + plate.getName()
                    + ".htm" : plate.getPath().substring(0,
                    plate.getPath().lastIndexOf("/"))
                    + "/" + plate.getName() + ".html";
            loader.displayActivity.contentDisplayer.setUrl(url);
            loader.displayActivity.contentDisplayer.setPlate(plate);
            Logger.logDebug("display product name : " + plate.getProductName());
            if (plate.getProductName() != null && !plate.getProductName().equals("")) {
                // 设置报纸名称
                loader.displayActivity.contentDisplayer.setPaperName(plate.getProductName());
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPlateInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPlateFileLoaded((String) result);
    }
}
