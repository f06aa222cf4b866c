/*
 * Kept as one eager singleton, it collects device details and uploads usage statistics.
 * reportHardwareInfo fills DeviceInfo's static fields and logs them. send gets the ActionLogger's
 * stored actions, has them exported as a file, and posts it through the shared HttpFetcher. Only a
 * 200 response clears the stored actions and records the send time, so failed uploads keep the
 * data for a later try. getOrCreateImei reuses DeviceInfo, loading it on demand, and falls back to
 * a generated id kept in preferences.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 用户行为统计上报<br/>
 * 统计数据取自 action 表，由 ActionLogger 写成 statistics.xml 后以 actionData 表单字段上传；
 * 上传成功（200）才清空统计表并记录发送时间。
 */
public class ActionInfoManager extends BaseLoader {

    /**
     * 统计数据上传接口（相对 ServerConfig.getServerUrl()）
     */
    public static final String uploadActionPath = "/wendao/statistics/uploadActionData.action";

    /**
     * Preference key for the generated device id in app_preference; changing it would make every
     * device create a new id.
     */
    private static final String IMEI_KEY = "device_imei";

    private static ActionInfoManager instance = new ActionInfoManager();

    private ActionInfoManager() {
    }

    public static ActionInfoManager getInstance() {
        return instance;
    }

    /**
     * 读取设备与系统信息到 DeviceInfo 的静态字段
     */
    public void reportHardwareInfo(Context context) {
        try {
            // A runtime failure leaves earlier DeviceInfo values as they were and still reaches
            // the log line below.
            DeviceInfo.loadDeviceInfo(context);
        } catch (RuntimeException e) {
            // 没有读取电话状态的权限时，设备号等字段保持为空
            Logger.logWarn("device info unavailable: " + e.getMessage());
        }
        Logger.logInfo("deviceId=" + DeviceInfo.deviceId + ", model=" + DeviceInfo.model
                + ", release=" + DeviceInfo.release + ", version=" + DeviceInfo.versionName);
    }

    /**
     * 上报本机记录的使用统计
     */
    public void reportUsageInfo(Context context) {
        // Any result, including failure, is discarded here.
        send(context, null);
    }

    /**
     * 把统计表写成 statistics.xml 并上传，参数未使用。
     *
     * @return 上传是否成功；没有统计数据时返回 false
     */
    public Object send(Context context, List params) {
        ActionLogger logger = ActionLogger.getInstance();
        try {
            List actions = logger.loadActions();
            // A null app version is sent as an empty string, never the text "null".
            String version = DeviceInfo.versionName == null ? "" : DeviceInfo.versionName;
            // A null file returns false without touching the network or the stored actions.
            File file = ActionLogger.exportToXml(actions, null, version, null, context);
            if (file == null) {
                return false;
            }
            // Finds the shared connection provider, or creates one and registers it so later
            // loaders reuse it.
            ConnectionProvider cp = (ConnectionProvider) ServiceLocator.getInstance()
                    .findByClass(ConnectionProviderFactory.class);
            if (cp == null) {
                cp = ConnectionProviderFactory.getInstance();
                ServiceLocator.getInstance().register(cp);
            }
            HttpFetcher fetcher = cp.getClient();
            int code = fetcher.uploadFile(ServerConfig.getServerUrl() + uploadActionPath,
                    file.getName(), file);
            Logger.logInfo("upload statistics, response " + code);
            // Any other status falls through to false, so the actions stay stored for the next
            // attempt.
            if (code == 200) {
                logger.clearActions();
                logger.saveSendTime(context);
                return true;
            }
        } catch (Exception e) {
            // Any exception, whether from export or upload, only logs and returns false, leaving
            // the stored actions in place.
            Logger.logWarn("send action info failed: " + e.getMessage());
        }
        return false;
    }

    /**
     * 取设备标识：给定 imei 不为空时直接返回；否则依次取电话设备号、ANDROID_ID，
     * 都取不到时生成一个随机标识并保存在 app_preference 中，以后一直使用它。
     */
    public String getOrCreateImei(String imei, Context context) {
        // A non-blank caller value wins; only blank or null input goes on to the fallbacks.
        if (imei != null && imei.trim().length() > 0) {
            return imei;
        }
        // Reads device details only once, while no device id is known.
        if (DeviceInfo.deviceId == null) {
            reportHardwareInfo(context);
        }
        String id = DeviceInfo.deviceId;
        if (id == null || id.trim().length() == 0) {
            // Used only when the telephony id is null or blank.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null || id.trim().length() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("app_preference",
                    Context.MODE_PRIVATE);
            // Reuses a previously generated id so the device keeps one identity across runs.
            id = prefs.getString(IMEI_KEY, "");
            if (id.length() == 0) {
                // A random UUID with dashes removed, giving 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // commit writes synchronously, so the id is saved before it is returned.
                prefs.edit().putString(IMEI_KEY, id).commit();
            }
        }
        return id;
    }
}
