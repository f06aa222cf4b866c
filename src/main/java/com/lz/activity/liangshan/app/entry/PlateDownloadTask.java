/*
 * Downloads one plate's zipped page in the background and shows it in the preview activity's
 * content view. The plate passed to execute is kept in a field so that onPostExecute can still
 * read its path and name after the download. The archive is unpacked under a folder keyed by the
 * owning PreviewLoadTask's volumeId and the plate name. A null result, produced by any exception,
 * shows the bundled error page instead.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;

import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.io.IOException;

class PlateDownloadTask extends AsyncTask {
    private Plate plate;
    final PreviewLoadTask owner;
    
    PlateDownloadTask(PreviewLoadTask owner) {
        this.owner = owner;
    }

    private String downloadPlateFile(String fileURL, String fileName)
        throws HttpException, IOException {
        // Example: downloadRoot "/sd", volumeId "V1" and plate name "A01" give the folder
        // "/sd/download/V1/A01".
        String dir = AppPaths.downloadRoot + "/download/" +
            owner.volumeId + "/" + plate.getName();

        return FileUtils.unzipAndGetHtmlPath(fileURL, dir, fileName);
    }

    protected String downloadInBackground(Object[] datas) {
        plate = (Plate) datas[0];

        String url = plate.getPath();
        String fileName = plate.getName();

        try {
            return downloadPlateFile(url, fileName);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showDownloadedPlate(String file) {
        super.onPostExecute(file);

        if (file == null) {
            owner.activity.contentView.loadPage("file:///android_asset/error.html");
        } else {
            String plateUrl = "file://" + file;
            owner.activity.contentView.loadPage(plateUrl);

            // The URL kept on the content view is rebuilt from the remote path's directory, not
            // from the local file. Path "x/y/p.zip" with name "A01" becomes "x/y/A01.htm" when the
            // type is 0 and "x/y/A01.html" for any other type.
            int pageType = FileUtils.getHtmlFileType(plate.getPath());
            String url = "";

            if (pageType == 0) {
                url = plate.getPath().substring(0, plate.getPath().lastIndexOf("/")) + "/" +
                    plate.getName() + ".htm";
            } else {
                url = plate.getPath().substring(0, plate.getPath().lastIndexOf("/")) + "/" +
                    plate.getName() + ".html";
            }

            owner.activity.contentView.setUrl(url);
            owner.activity.contentView.setPlate(plate);
            Logger.logDebug("display product name : " + plate.getProductName());

            // Only a non-empty product name replaces the paper name; otherwise the previous name
            // stays.
            if (plate.getProductName() != null && !plate.getProductName().equals("")) {
                owner.activity.contentView.setPaperName(plate.getProductName());
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showDownloadedPlate((String) result);
    }
}
