/*
 * Loads one paper's volume and plate lists in the background and drives the reader screen of
 * DisplayActivity with them. doInBackground reads context, paper id, volume id and plate id from
 * its parameters and gets the plate map from a cached or freshly downloaded XML file. It also
 * refreshes the region files when their name changed and looks up the Paper. onPostExecute then
 * fills the volume selector, and populateViews lists the plates, binds a SeekBarListener and shows
 * the chosen plate through showPlate. The fields stay in use after the task ends, since
 * SeekBarListener, PlateFileTask and VolumeLoadTask read and change them.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.factory.CacheCleaner;
import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.app.entry.widget.SeekBarCallback;
import android.os.AsyncTask;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.Paper;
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

class PaperLoadTask extends AsyncTask {
    /**
     * Looked up from PaperDao by id in loadData; showPlate checks its pay flag and name to decide
     * access.
     */
    Paper paper;
    String paperId;
    private String volumeId;
    /**
     * Name of the first volume once onDataLoaded has run, "-1" before that; PlateFileTask uses it
     * as a folder name in the plate cache path.
     */
    String volumeName = "-1";
    /**
     * Set by SeekBarListener when another issue is chosen.
     */
    int volumeIndex;
    /**
     * Must parse as an int, because populateViews compares it with each plate's numeric id.
     */
    private String selectedPlateId;
    /**
     * A value of 1 makes showPlate fetch plate files with PlateFileTask; any other value loads the
     * plate's page URL directly. onDataLoaded sets it back to 1.
     */
    private int loadMode = 1;
    List plates;
    List volumes;
    Context context;
    final DisplayActivity displayActivity;

    PaperLoadTask(DisplayActivity displayActivity) {
        this.displayActivity = displayActivity;
    }

    /**
     * 下载文件
     */
    private int downloadRegionSrc(Context context, String url) {
        // The result is 1 only when the unzipped path ends with the URL's file name; any exception
        // or other path leaves 0.
        int success = 0;
        String saveFolder = AppPaths.regionFolder;
        try {
            Logger.logDebug("download region files url is : " + url);
            String file = FileUtils.downloadAndUnzip(url, saveFolder);
            if (file.endsWith(FileUtils.getFileName(url))) {
                success = 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return success;
    }

    private Map loadPlateMap(Context context, String productId, String volumeId) {
        // The connection factory is fetched from the ServiceLocator, and created and registered
        // there on first use so later calls share it.
        ConnectionProvider conFactory = (ConnectionProvider) ServiceLocator.getInstance()
                .findByClass(ConnectionProviderFactory.class);
        if (conFactory == null) {
            conFactory = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(conFactory);
        }
        HttpFetcher hc = conFactory.getClient();
        Map listVolume = null;
        // For example, paper 12 and volume 340 give cacheFolder/12/340.xml.
        String volumeIdsListFile = AppPaths.cacheFolder + "/" + productId + "/" + volumeId
                + ".xml";
        InputStream in = null;
        try {//加载卷列表
            // 本地已有缓存则跳过下载
            if (new File(volumeIdsListFile).exists()) {
                throw new RuntimeException();
            }
            List params = new ArrayList();
            params.add(productId);
            params.add(volumeId);

            // Each # placeholder is filled in turn from params, product id first, then volume id.
            String volumeIdsUrl = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()
                            + "/wendao/nav/searchPlateAction.action?productId=#&volumelId=#",
                    params);//根据卷列表xml获取xml地址

            in = hc.getStream(volumeIdsUrl); //取得xml内容
            FileUtils.writeStreamToFile(in, volumeIdsListFile); //将xml内容存储至本地
            if (in != null)
                in.close();

        } catch (HttpException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whether or not the download succeeded, so a stale file on disk is still
        // parsed; a partial one was deleted by writeStreamToFile.
        try {
            File volumeIdsFile = new File(volumeIdsListFile);
            in = new FileInputStream(volumeIdsFile);
            listVolume = PlateListParser.getInstance().parseSettings(in); //解析
            if (in != null)
                in.close();
            return listVolume;
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (XmlPullParserException xmlPPE) {
            xmlPPE.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // A read or parse failure yields an empty map, which callers treat the same as no data.
        listVolume = new HashMap();
        return listVolume;
    }

    /**
     * 命令做版块载入操作.
     *
     * @param position 指定的版块索引.
     */
    void showPlate(int position) {
        // Only a position exactly one past the end is moved back to the last plate; for example,
        // position 8 with 8 plates becomes 7.
        if (position == plates.size())
            position = plates.size() - 1;
        if (displayActivity.contentDisplayer != null) {
            // Full access is the default. Only paid papers (pay flag 1) past plate 0 are checked:
            // the paper with the fixed name gets a free-trial status query, and any other paid
            // paper gets a query of the user's rights to it.
            LoginPermission hasPermission = LoginPermission.loginHasPermission;
            if (paper != null && paper.getPay() == 1 && paper.getName().trim().equals("大众证券报") && position >= 1)
                hasPermission = CacheCleaner.getInstance().queryStatus(context);//判断免费试读
            else if (paper != null && position > 0 && paper.getPay() == 1)
                hasPermission = CacheCleaner.getInstance().queryPaperStatus(context, paper);//判断登录用户的权限

            // Each refused case posts message 0 to the activity's handler and returns the seek bar
            // and plate name to the first plate.
            if (hasPermission == LoginPermission.loginNoPermission) {
                Toast.makeText(context, "您需要在付费后阅读！", 500).show();
                displayActivity.handler.sendEmptyMessage(0);
                displayActivity.contentDisplayer.getSeekBar().setProgress(0);
                // 更新版块
                displayActivity.contentDisplayer.setNameSelection(displayActivity.contentDisplayer.getSeekBar().getProgress());
            } else if (hasPermission == LoginPermission.none) {
                Toast.makeText(context, "请在登录后阅读!", 500).show();
                displayActivity.handler.sendEmptyMessage(0);
                displayActivity.contentDisplayer.getSeekBar().setProgress(0);
                // 更新版块
                displayActivity.contentDisplayer.setNameSelection(0);
            } else if (hasPermission == LoginPermission.verifying) {
                Toast.makeText(context, "正在验证阅读权限!", 500).show();
                displayActivity.handler.sendEmptyMessage(0);
                displayActivity.contentDisplayer.getSeekBar().setProgress(0);
                // 更新版块
                displayActivity.contentDisplayer.setNameSelection(0);
            } else {
                Plate plate = (Plate) plates.get(position);
                if (loadMode == 1) {
                    new PlateFileTask(this)
                            .execute(plates.get(position));//加载当前版块内容
                } else {
                    // The page URL keeps the directory of the plate path and swaps the file name
                    // for the plate name. It uses .htm when getHtmlFileType returns 0 and .html
                    // otherwise; for example, path a/b/p.zip and name A01 give a/b/A01.htm.
                    String url = FileUtils.getHtmlFileType(((Plate) plates.get(position)).getPath()) == 0 ? ((Plate) plates.get(position)).getPath().substring(0, ((Plate) plates.get(position)).getPath().lastIndexOf("/")) + "/" + plate.getName() + ".htm"
                            : ((Plate) plates.get(position)).getPath().substring(0, ((Plate) plates.get(position)).getPath().lastIndexOf("/")) + "/" + plate.getName() + ".html";
                    displayActivity.contentDisplayer.loadPage(url);
                    displayActivity.contentDisplayer.setUrl(url);
                    displayActivity.contentDisplayer.setPlate(plate);
                    Logger.logDebug("display product name : " + plate.getProductName());
                    if (plate.getProductName() != null && !plate.getProductName().equals(""))
                        // 设置报纸名称
                        displayActivity.contentDisplayer.setPaperName(plate.getProductName());
                }
                // Each shown plate is recorded as action 1003, along with the paper, volume and
                // plate ids and names.
                ActionLog actionLog = new ActionLog();
                actionLog.setActionId("1003");
                actionLog.setProductId(paperId);
                actionLog.setProduct(plate.getProductName());
                actionLog.setVolumeId(volumeId);
                actionLog.setVolume(AppConfig.volumeName);
                actionLog.setPlateId("" + plate.getId());
                actionLog.setPlate(plate.getName());
                ActionLogger.getInstance().logAction(actionLog);
            }
        }
    }

    /**
     * 设置值
     */
    final void populateViews() {
        Logger.logDebug("set values");
        // Entries read "plate name subject name"; with no plates the error page is loaded instead.
        if (plates != null && plates.size() > 0) {
            List plateNames = new ArrayList();
            List plateIds = new ArrayList();
            for (int i = 0; i < plates.size(); i++) {
                Plate plate = (Plate) plates.get(i);
                plateNames.add(plate.getName() + " " + plate.getSubject().getName());
                plateIds.add(plate.getId());
            }
            displayActivity.contentDisplayer.setPaperInfo(paperId, plateNames, plateIds);
            // 默认显示第一个版块
            displayActivity.contentDisplayer.setNameSelection(0);

            SeekBarCallback callback = new SeekBarListener(this);
            // 绑定监听器
            displayActivity.contentDisplayer.setContentDelegate(callback);
            // 设置Seek Bar 的最大值
            displayActivity.contentDisplayer.getSeekBar().setMax(plates.size() - 1);
            // 设置总版次
            displayActivity.contentDisplayer.getTotalPage().setText(plates.size() + "");
            // 由指定的版块id来播放内容.
            for (int i = 0; i < plates.size(); i++) {
                Plate pl = (Plate) plates.get(i);
                if (pl.getId() == Integer.parseInt(selectedPlateId)) {
                    showPlate(i);
                    // 设置默认
                    displayActivity.pendingIndex = i;
                    displayActivity.contentDisplayer.getSeekBar().setProgress(displayActivity.pendingIndex);
                    break;
                }
            }

        } else {
            // 加载错误页面.
            displayActivity.contentDisplayer.loadPage("file:///android_asset/error.html");
        }

    }

    protected Map loadData(Object... params) {
        // Parameters are positional: context, paper id, volume id and selected plate id; the last
        // three are converted with toString.
        this.context = (Context) params[0];
        // 报纸id
        this.paperId = params[1].toString();
        // 卷id
        this.volumeId = params[2].toString();
        // 版块id
        this.selectedPlateId = params[3].toString();
        Map listVolume = null;
        try {
            listVolume = loadPlateMap(context, paperId, volumeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listVolume != null && listVolume.size() > 0) {
            // The preferences file name comes from the system property cache_preference.
            SharedPreferences prefs = context.getSharedPreferences(System.getProperty("cache_preference"), Context.MODE_PRIVATE);

            String regionSrc = prefs.getString("regionSrc", "");
            // Region files are downloaded when the map names a regionSrc and the stored file name
            // is empty or differs from that URL's file name. Only a successful download records
            // the new name, so a failed one is tried again on the next load.
            if (listVolume.get("regionSrc") != null && (regionSrc.equals("") || !regionSrc.equals(FileUtils.getFileName(listVolume.get("regionSrc").toString())))) {
                // 目录文件不存在，或者查询的系统当前文件名不同，则进行下载
                boolean success = downloadRegionSrc(context, listVolume
                        .get("regionSrc").toString()) == 1;
                if (success)
                    // 下载成功关联文件名
                    prefs.edit().putString("regionSrc",
                            FileUtils.getFileName(listVolume.get("regionSrc").toString())).commit();
                else
                    Logger.logWarn("download region src file failure.");
            }
        }
        // 取得报纸对象
        paper = new Paper();
        // paperId must parse as an int; the looked-up Paper replaces the blank one, and its name
        // goes to AppConfig.paperName.
        paper.setId(Integer.parseInt(paperId));
        paper = PaperDao.getInstance().findPaper(paper);
        AppConfig.paperName = paper.getName();
        return listVolume;
    }

    protected void onDataLoaded(Map listVolume) {
        super.onPostExecute(listVolume);
        if (listVolume != null && listVolume.size() != 0) {
            // The content view is brought in front of the frame's other children before it is
            // filled.
            displayActivity.frameLayout.bringChildToFront(displayActivity.contentDisplayer);
            loadMode = 1;
            // The first volume is selected, and its name and publish date become the current ones.
            volumes = (List) listVolume.get("listVolumel");//加载卷列表
            if (volumes != null) {
                List volumeNames = new ArrayList();
                for (int i = 0; i < volumes.size(); i++) {
                    volumeNames.add(((Volume) volumes.get(i)).getName());
                }
                // 设置卷列名
                displayActivity.contentDisplayer.setVolumeNames(volumeNames);
                // 设置卷列表默认显示第一项
                displayActivity.contentDisplayer.setVolumeSelection(0);
                volumeName = ((Volume) volumes.get(0)).getName();// 卷名称
                AppConfig.currentVolumeDate = ((Volume) volumes.get(0))
                        .getPublishDate();
            }
            plates = (List) listVolume.get("listPlates");//加载版块列表
            populateViews();
        } else {
            // Without data, the seek bar range is collapsed to zero.
            displayActivity.contentDisplayer.getSeekBar().setMax(0);
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on a worker thread; AsyncTask hands the result to onPostExecute on the UI thread,
        // where views may be touched.
        return loadData(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDataLoaded((Map) result);
    }
}
