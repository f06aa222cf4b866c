/*
 * Fetches the preview catalogue, parses it into volumes and plates, and controls which plate the
 * PreviewActivity's content view shows. In the background, loadDatas saves the downloaded preview
 * XML to a file and parses it with PlateListParser. It also downloads a new region archive when
 * that archive's file name differs from the one stored in shared preferences. On the main thread,
 * handleResult fills in the volume names, takes volumeId and AppConfig.volumeCode from the first
 * volume, stores the plate list and calls showPlates, which sets up the seek bar and shows plate
 * 0. After that, PreviewSeekBarDelegate calls showPlate with the chosen index.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import android.os.AsyncTask;
import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class PreviewLoadTask extends AsyncTask {
    /**
     * Set to 1 in handleResult once a non-empty map arrives; showPlate uses it to choose between
     * downloading the plate and loading its page URL directly.
     */
    private int loaded = 0;
    /**
     * PlateDownloadTask reads this to name its download folder; it stays "-1" when the map has no
     * volume list.
     */
    String volumeId = "-1";
    private List volumes;
    List plates;
    private Context context;
    final PreviewActivity activity;

    PreviewLoadTask(PreviewActivity activity) {
        this.activity = activity;
    }

    private Map loadPreviewMap(Context context) {
        // The lookup is by the factory class. When nothing is registered there, the shared factory
        // instance is registered so that later lookups find it.
        ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance().findByClass(ConnectionProviderFactory.class);

        if (cp == null) {
            cp = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(cp);
        }

        HttpFetcher fetcher = cp.getClient();

        String filename = AppPaths.previewDir + "/preview.xml";

        try {
            File file = new File(filename);

            // If the fetch throws, nothing is written, and the parse below reads whatever
            // preview.xml an earlier run left at the same path.
            InputStream inputStream = fetcher.getStream(AppConfig.previewUrl);
            FileUtils.writeStreamToFile(inputStream, filename);

            if (inputStream != null) {
                inputStream.close();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            InputStream in = new FileInputStream(new File(filename));
            Map map = PlateListParser.getInstance().parseTopics(in);

            if (in != null) {
                in.close();
            }
            
            return map;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the file is missing or cannot be parsed, an empty map is returned rather than null;
        // loadDatas and handleResult both treat an empty map as no data.
        return new HashMap();
    }

    void showPlate(int plateIndex) {
        // Only an index equal to the size is pulled back: with 5 plates, index 5 becomes 4.
        if (plateIndex == plates.size())
            plateIndex = plates.size() - 1;

        if (activity.contentView != null) {
            String plateUrl;

            // Once handleResult has run, loaded is 1. The plate is then fetched and unpacked by a
            // PlateDownloadTask, which loads the page itself when it finishes.
            if (loaded == 1) {
                PlateDownloadTask downloadTask = new PlateDownloadTask(this);
                downloadTask.execute(plates.get(plateIndex));
            } else {
                // Otherwise the URL is the plate path's directory plus the plate name, ending in
                // ".htm" for type 0 and ".html" for any other type; "x/y/p.zip" with "A01" gives
                // "x/y/A01.htm".
                int pageType = FileUtils.getHtmlFileType(((Plate) plates.get(plateIndex)).getPath());
                Plate objPlate = ((Plate) plates.get(plateIndex));

                if (pageType == 0) {
                    plateUrl = ((Plate) plates.get(plateIndex)).getPath().substring(0,
                            ((Plate) plates.get(plateIndex)).getPath().lastIndexOf("/")) +
                            "/" + objPlate.getName() + ".htm";
                } else {
                    plateUrl = ((Plate) plates.get(plateIndex)).getPath().substring(0,
                            ((Plate) plates.get(plateIndex)).getPath().lastIndexOf("/")) +
                            "/" + objPlate.getName() + ".html";
                }

                activity.contentView.loadPage(plateUrl);
                activity.contentView.setUrl(plateUrl);
                activity.contentView.setPlate(objPlate);
                Logger.logDebug("display product name : " + objPlate.getProductName());

                if ((objPlate.getProductName() != null) && !objPlate.getProductName().equals("")) {
                    activity.contentView.setPaperName(objPlate.getProductName());
                }
            }
        }
    }

    private void showPlates() {
        Logger.logDebug("set values");

        // Labels and ids are added in the same order as plates, so position i in the view maps
        // back to plates.get(i). A null or empty list shows the bundled error page.
        if ((plates != null) && (plates.size() > 0)) {
            List items = new ArrayList();

            List plateTitles = new ArrayList();

            for (int i = 0; i < plates.size(); i++ ) {
                Plate plate =
                    (Plate) plates.get(i);

                String tabview = plate.getName() + " " + plate.getSubject().getName();
                items.add(tabview);
                plateTitles.add(Integer.valueOf(plate.getId()));
            }

            activity.contentView.setPaperInfo(null, items, plateTitles);
            activity.contentView.setNameSelection(0);

            SeekBarCallback callback = new PreviewSeekBarDelegate(this);
            activity.contentView.setContentDelegate(callback);
            activity.contentView.fromPreview = true;

            // The seek bar runs from 0 to size-1 so that each position is a plate index; with 5
            // plates the max is 4 and the total label reads "5".
            int cnt = plates.size() - 1;
            activity.contentView.getSeekBar().setMax(cnt);
            activity.contentView.getTotalPage().setText("" + plates.size());
            showPlate(0);
        } else {
            activity.contentView.loadPage("file:///android_asset/error.html");
        }
    }

    private int downloadRegionFile(Context context, String url) {
        int regionRes = 0;
        String regionSavePath = AppPaths.regionDir;
        try {
            Logger.logDebug("download region files url is : " + url);
            String fName = FileUtils.downloadAndUnzip(url, regionSavePath);
            String zipName = FileUtils.getFileName(url);

            // The download counts as a success only when the returned file name ends with the
            // archive's file name; any exception leaves the result at 0.
            if (fName.endsWith(zipName)) {
                regionRes = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return regionRes;
    }

    protected Map loadDatas(Object[] datas) {
        context = (Context)datas[0];
        Map map = loadPreviewMap(context);

        // download region file begin
        if (map != null && map.size() > 0) {
            SharedPreferences prefs = context.getSharedPreferences(
                    System.getProperty("cache_preference"), 0);
            // The stored value is the file name of the last region archive downloaded
            // successfully, and an empty value means none yet. The archive is fetched when nothing
            // is stored or when the new name differs. The name is saved only after a success, so a
            // failed download is tried again on the next run.
            String lastFile = prefs.getString("regionSrc", "");

            if (!lastFile.equals("")) {
                String currFile = FileUtils.getFileName(map.get("regionSrc").toString());

                if (!lastFile.equals(currFile)) {
                    int res = downloadRegionFile(context,
                            map.get("regionSrc").toString());

                    if (res == 1) {
                        String fName = FileUtils.getFileName(map.get("regionSrc")
                                                           .toString());
                        prefs.edit().putString("regionSrc", fName).commit();
                    } else {
                        Logger.logWarn("download region src file failure.");
                    }
                }
            } else {
                int res = downloadRegionFile(context,
                        map.get("regionSrc").toString());

                if (res == 1) {
                    String fName = FileUtils.getFileName(map.get("regionSrc").toString());
                    prefs.edit().putString("regionSrc", fName).commit();
                } else {
                    Logger.logWarn("download region src file failure.");
                }
            }
        }

        // download region file end.
        return map;
    }

    protected void handleResult(Map map) {
        super.onPostExecute(map);

        // Returns before touching any view when loading produced nothing, which leaves loaded at
        // 0.
        if ((map == null) || (map.size() == 0))
            return;

        activity.container.bringChildToFront(activity.contentView);
        loaded = 1;
        Volume volume =
            (Volume) map.get("volumel");
        activity.lastState = ("" + volume.getId());
        volumes = ((List) map.get("listVolumel"));

        if (volumes != null) {
            List items = new ArrayList();

            for (int i = 0; i < volumes.size(); ++i) {
                items.add(((Volume) volumes.get(i)).getName());
            }

            activity.contentView.setVolumeNames(items);
            activity.contentView.setVolumeSelection(0);
            // The first volume is preselected; its name becomes the download folder key and its
            // value becomes the global volume code.
            volumeId = ((Volume) volumes.get(0)).getName();
            AppConfig.volumeCode = ((Volume) volumes.get(0)).getValue();
        }

        plates = ((List) map.get("listPlates"));
        showPlates();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadDatas(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Map)result);
    }
}
