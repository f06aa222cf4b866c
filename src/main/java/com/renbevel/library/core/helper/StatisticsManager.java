/*
 * Turns recorded user actions into an XML report file and manages the action table behind it.
 * loadActions reads every stored ActionBean. writeStatisticsXml serializes such a list into one
 * file in the cache directory, with device, version, area, channel and equipment headers.
 * clearActions empties the table, and recordSendTime saves the current date string through
 * PreferenceUtils. The static writer needs no instance, while the DAO methods rely on getInstance
 * having set the session.
 */
package com.renbevel.library.core.helper;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.StringIds;
import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.db.dbbean.ActionBean;
import com.renbevel.library.core.db.green.ActionDao;
import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.location.DateUtil;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.location.PreferenceUtils;
import com.renbevel.library.service.device.DeviceReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class StatisticsManager {
    /**
     * Fixed file name inside StoragePaths.cacheDir, so every report is written to the same file.
     */
    public static String statisticsFileName = "statistics.xml";

    private static volatile StatisticsManager instance = null;
    private static Context appContext;
    /**
     * Static, and reassigned from the string resource on every write, so it holds the last channel
     * read.
     */
    private static String channelName=null;

    private DaoSession daoSession;
    private ActionDao actionDao;
    /**
     * Written unchanged into the equipment element of every report.
     */
    private static String equipmentType = "4";

    /**
     * Double-checked locking on the class: the volatile instance is published only after
     * daoSession and actionDao are set, and the context is read only on the first call.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    StatisticsManager manager = new StatisticsManager();

                    if (appContext == null) {
                        appContext = context.getApplicationContext();
                    }

                    manager.daoSession = GlobalCore.getDaoSession(appContext);
                    manager.actionDao = manager.daoSession.getActionDao();
                    instance = manager;
                }
            }
        }

        return instance;
    }


    /**
     * 将统计数据写入xml文件
     */
    public static File writeStatisticsXml(List actionBeen, String pushId,
                                            String version, String regionName, Context context) throws IOException {
        // Stays null, and no file is touched, when the list is null or empty; callers get null
        // back in that case.
        File file = null;
        if (actionBeen != null && actionBeen.size() != 0) {
            // When no pushId is given, the device IMEI lookup supplies the deviceid text.
            if (pushId == null) {
                pushId = DeviceReporter.getInstance().resolveImei(null, context);
            }

            Logger.debug("info:size: " + actionBeen.size());
            // Scratch holder reused for each optional field; it carries nothing from one field to
            // the next.
            String value = null;

            // Creates the cache directory tree when it is missing, since FileOutputStream cannot
            // create parent folders itself.
            if (!(new File(StoragePaths.cacheDir + "/")).exists()
                    && !(new File(StoragePaths.cacheDir + "/")).isDirectory()) {
                (new File(StoragePaths.cacheDir + "/")).mkdirs();
            }
            //从资源读取渠道号
            channelName = context.getResources().getString(StringIds.ditch);
            // createNewFile does nothing if the file already exists; the FileOutputStream below
            // truncates it, so an older report is fully replaced.
            file = new File(StoragePaths.cacheDir + "/" + statisticsFileName);
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);
            XmlSerializer xs = Xml.newSerializer();
            // The same utf-8 name goes to setOutput and to the declaration, so the bytes match the
            // encoding the document states; the true argument marks it standalone.
            xs.setOutput(os, "utf-8");
            xs.startDocument("utf-8", true);
            xs.startTag(null, "root");
            xs.startTag(null, "deviceid");
            // pushId is written as passed in or as resolved above, and version is written with no
            // check.
            xs.text(pushId);
            xs.endTag(null, "deviceid");
            xs.startTag(null, "version");
            xs.text(version);
            xs.endTag(null, "version");

            // The area element appears only for a non-null regionName, while deviceid, version,
            // ditch and equipment are written every time, in that order.
            if (regionName != null) {
                xs.startTag(null, "area");
                xs.text(regionName);
                xs.endTag(null, "area");
            }
            // ditch carries the channel name read from StringIds.ditch during this call.
            xs.startTag(null, "ditch");
            xs.text(channelName);
            xs.endTag(null, "ditch");

            xs.startTag(null, "equipment");
            xs.text(equipmentType);
            xs.endTag(null, "equipment");


            xs.startTag(null, "actions");
            // The raw list is cast element by element, so every item must be an ActionBean or the
            // loop fails with a ClassCastException.
            for (ActionBean actionBean : (List<ActionBean>) actionBeen) {
                xs.startTag(null, "action");

                // Each optional field is written only when it is non-null and not blank after
                // trimming, yet the untrimmed value goes into the text: an id of " 12 " is written
                // as " 12 ", while "   " is skipped.
                if (actionBean.getId() != null
                        && !actionBean.getId().trim().equals("")) {
                    xs.startTag(null, "id");
                    xs.text(actionBean.getId());
                    xs.endTag(null, "id");
                }
                if (actionBean.getProductId() != null
                        && !actionBean.getProductId().trim().equals("")) {
                    xs.startTag(null, "productid");
                    value = actionBean.getProductId();
                    xs.text(value);
                    xs.endTag(null, "productid");
                }
                if (actionBean.getProduct() != null
                        && !actionBean.getProduct().trim().equals("")) {
                    xs.startTag(null, "product");
                    value = actionBean.getProduct();
                    xs.text(value);
                    xs.endTag(null, "product");
                }
                if (actionBean.getDate() != null
                        && !actionBean.getDate().trim().equals("")) {
                    xs.startTag(null, "date");
                    value = actionBean.getDate();
                    xs.text(value);
                    xs.endTag(null, "date");
                }
                if (actionBean.getPlateId() != null
                        && !actionBean.getPlateId().trim().equals("")) {
                    xs.startTag(null, "plateid");
                    value = actionBean.getPlateId();
                    xs.text(value);
                    xs.endTag(null, "plateid");
                }
                if (actionBean.getPlate() != null
                        && !actionBean.getPlate().trim().equals("")) {
                    xs.startTag(null, "plate");
                    value = actionBean.getPlate();
                    xs.text(value);
                    xs.endTag(null, "plate");
                }

                if (actionBean.getVolumeId() != null
                        && !actionBean.getVolumeId().trim().equals("")) {
                    xs.startTag(null, "volumeid");
                    value = actionBean.getVolumeId();
                    xs.text(value);
                    xs.endTag(null, "volumeid");
                }
                if (actionBean.getVolume() != null
                        && !actionBean.getVolume().trim().equals("")) {
                    xs.startTag(null, "volume");
                    value = actionBean.getVolume();
                    xs.text(value);
                    xs.endTag(null, "volume");
                }
                if (actionBean.getPushId() != null
                        && !actionBean.getPushId().trim().equals("")) {
                    xs.startTag(null, "pushid");
                    value = actionBean.getPushId();
                    xs.text(value);
                    xs.endTag(null, "pushid");
                }
                if (actionBean.getPush() != null
                        && !actionBean.getPush().trim().equals("")) {
                    xs.startTag(null, "push");
                    value = actionBean.getPush();
                    xs.text(value);
                    xs.endTag(null, "push");
                }
                if (actionBean.getArticleId() != null
                        && !actionBean.getArticleId().trim().equals("")) {
                    xs.startTag(null, "articleid");
                    value = actionBean.getArticleId();
                    xs.text(value);
                    xs.endTag(null, "articleid");
                }
                if (actionBean.getArticle() != null
                        && !actionBean.getArticle().trim().equals("")) {
                    xs.startTag(null, "article");
                    value = actionBean.getArticle();
                    xs.text(value);
                    xs.endTag(null, "article");
                }
                if (actionBean.getRegionId() != null
                        && !actionBean.getRegionId().trim().equals("")) {
                    xs.startTag(null, "regionid");
                    value = actionBean.getRegionId();
                    xs.text(value);
                    xs.endTag(null, "regionid");
                }
                if (actionBean.getRegion() != null
                        && !actionBean.getRegion().trim().equals("")) {
                    xs.startTag(null, "region");
                    value = actionBean.getRegion();
                    xs.text(value);
                    xs.endTag(null, "region");
                }
                if (actionBean.getShareId() != null
                        && !actionBean.getShareId().trim().equals("")) {
                    xs.startTag(null, "shareid");
                    value = actionBean.getShareId();
                    xs.text(value);
                    xs.endTag(null, "shareid");
                }

                if (actionBean.getPosition() != null
                        && !actionBean.getPosition().trim().equals("")) {
                    xs.startTag(null, "position");
                    value = actionBean.getPosition();
                    xs.text(value);
                    xs.endTag(null, "position");
                }

                // Element names switch to camelCase from here on, so a reader must match exact
                // spellings such as retentionTime and operationTimes.
                if (actionBean.getRetentionTime() != null
                        && !actionBean.getRetentionTime().trim().equals("")) {
                    xs.startTag(null, "retentionTime");
                    value = actionBean.getRetentionTime();
                    xs.text(value);
                    xs.endTag(null, "retentionTime");
                }

                if (actionBean.getOperationTimes() != null
                        && !actionBean.getOperationTimes().trim().equals("")) {
                    xs.startTag(null, "operationTimes");
                    value = actionBean.getOperationTimes();
                    xs.text(value);
                    xs.endTag(null, "operationTimes");
                }
                if (actionBean.getSpecialTopicName() != null
                        && !actionBean.getSpecialTopicName().trim().equals("")) {
                    xs.startTag(null, "specialTopicName");
                    value = actionBean.getSpecialTopicName();
                    xs.text(value);
                    xs.endTag(null, "specialTopicName");
                }
                if (actionBean.getNewsFlashId() != null
                        && !actionBean.getNewsFlashId().trim().equals("")) {
                    xs.startTag(null, "newsFlashId");
                    value = actionBean.getNewsFlashId();
                    xs.text(value);
                    xs.endTag(null, "newsFlashId");
                }
                if (actionBean.getNotificationState() != null
                        && !actionBean.getNotificationState().trim().equals("")) {
                    xs.startTag(null, "notificationState");
                    value = actionBean.getNotificationState();
                    xs.text(value);
                    xs.endTag(null, "notificationState");
                }
                if (actionBean.getAdvertisementId() != null
                        && !actionBean.getAdvertisementId().trim().equals("")) {
                    xs.startTag(null, "advertisementId");
                    value = actionBean.getAdvertisementId();
                    xs.text(value);
                    xs.endTag(null, "advertisementId");
                }
                if (actionBean.getNewsFlash() != null
                        && !actionBean.getNewsFlash().trim().equals("")) {
                    xs.startTag(null, "newsFlash");
                    value = actionBean.getNewsFlash();
                    xs.text(value);
                    xs.endTag(null, "newsFlash");
                }

                // getPosition2 is written under the same position tag, so an action holding both
                // values produces two position elements, the second coming after newsFlash.
                if (actionBean.getPosition2() != null
                        && !actionBean.getPosition2().trim().equals("")) {
                    xs.startTag(null, "position");
                    value = actionBean.getPosition2();
                    xs.text(value);
                    xs.endTag(null, "position");
                }

                // Each action element closes only after all its optional children, and the order
                // of the checks above fixes the child order in the file.
                xs.endTag(null, "action");
            }
            xs.endTag(null, "actions");
            xs.endTag(null, "root");
            // endDocument closes any open tags, and the serializer is flushed before the stream,
            // so buffered text reaches the file before os.close.
            xs.endDocument();
            xs.flush();
            os.flush();
            os.close();
        }

        return file;
    }

    /**
     * 查询ActionBean表中的所有数据
     *
     * @return 所有统计记录
     */
    public List loadActions() {
        // Loads every ActionBean row with no filter or order, through the session's DAO rather
        // than the cached actionDao field.
        return daoSession.getActionDao().loadAll();
    }

    /**
     * 清空ActionBean表中的所有数据
     */
    public void clearActions() {
        // Deletes every row of the action table, including any added after loadActions last ran.
        daoSession.getActionDao().deleteAll();
    }

    /**
     * 记录统计数据发送的时间.
     */
    public void recordSendTime(Context context) {
        // Saves DateUtil's current date string under action_send_time via PreferenceUtils, passing
        // app_preference as the store name.
        String time = DateUtil.getDateString();
        PreferenceUtils.putString2("app_preference", context, "action_send_time",
                time);
    }
}
