/*
 * Runs queued volume downloads in the background. doInBackground turns each entry of
 * VolumeSelectView.selectedVolumes into a saved DownloadRecord, adds it to the cached "downloads"
 * list and to the static waitCollection queue, then calls processQueue. processQueue takes the
 * queue one item at a time: it fetches an XML plate list, then downloads and extracts each plate's
 * zip under the volume's folder. In the ".down" mode it also fetches region files. The cumulative
 * percent goes to the DownloadListener found in listeners. Pause, cancel and isBlock are static
 * flags shared by every instance. A finished item goes to DownloadCenterActivity's handler or to a
 * CompletionToast, and a failed one to a FailureToast.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.widget.VolumeSelectView;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.db.bean.Volume;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// 下载任务
public class DownloadTask extends AsyncTask {
    /**
     * Set only in doInBackground, for type "1". It selects the ".down" plate URLs measured against
     * ttSize plus the region files, instead of plain plate zips measured against fSize.
     */
    private boolean useDownFile = false;
    private static boolean isPause = false;  //下载暂停
    private static boolean isCancelled = false; //下载取消标记

    /**
     * Second execute parameter as text. It is parsed to int for each record's action, so it must
     * be numeric.
     */
    private String type;
    Context context;

    /**
     * Record of the item processQueue is working on. It is null until that item's record is built,
     * and it is read by progress updates, CompletionToast and the failure path.
     */
    DownloadRecord currentItem = null;
    private boolean isStop = false; //停止下载

    private DataService cacheStore = (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);

    public static int progress = 0;
    /**
     * Maps from selectedVolumes, holding paperId, volumelId and volumelName, shared by all tasks.
     * An item leaves the queue when it finishes, is cancelled or fails.
     */
    public static List waitCollection = new ArrayList();
    //正在下载中
    private static boolean isBlock = false;

    /**
     * DownloadListener per volume, keyed "paperId_volumeId", for example "12_345". This class only
     * reads it.
     */
    public static Map listeners = new HashMap();
    /**
     * Listener found by the latest progress update or by FailureToast. It is null until the first
     * update, so pauses before that report to nobody.
     */
    DownloadListener listener = null;

    private ActionLogger paperRecordDao = ActionLogger.getInstance();

    /**
     * Streams url into file, overwriting it, and returns downloadedSize plus the bytes read. A
     * totalSize of -1 switches off progress reporting. Otherwise the percent is cumulative against
     * totalSize. The loop stops early on isStop or isCancelled.
     */
    private long downloadFile(Context context, String url, File file, long totalSize, long downloadedSize)
            throws IOException {
        FileUtils.ensureFileExists(file);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", "PacificHttpClient");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        // A 404 becomes a RuntimeException, which processQueue's catch turns into a failed item.
        if (connection.getResponseCode() == 404) {
            throw new RuntimeException("Response404");
        }
        InputStream input = connection.getInputStream();
        FileOutputStream output = new FileOutputStream(file, false);
        byte[] buffer = new byte[4096];
        int lastPercent = 0;
        while (true) {
            if (this.isStop) {
                break;
            } else if (DownloadTask.isCancelled) {
                break;
            } else if (DownloadTask.isPause) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                lastPercent = (int) (100L * downloadedSize / totalSize);
                progress = lastPercent;
                Logger.logDebug(lastPercent + " ,下载暂停。。。");
                if (this.listener != null) {
                    this.listener.onPausedAt(lastPercent);
                    continue;
                } else {
                    continue;
                }
            }

            int read = input.read(buffer);
            if (read == -1) {
                break;
            }

            output.write(buffer, 0, read);
            if (totalSize != -1L) {
                downloadedSize += ((long) read);
                int percent = (int) (100L * downloadedSize / totalSize);
                if (percent != lastPercent) {
                    Logger.logDebug("下载百分比为：" + percent);
                    // Called directly rather than through publishProgress, so listeners run on
                    // this download thread. Only a change in the whole percent is sent.
                    this.onProgressUpdate(new Integer[]{Integer.valueOf(percent)});
                    lastPercent = percent;
                }
            }
        }
        if (input != null) {
            input.close();
        }
        if (output != null) {
            output.close();
        }
        if (connection != null) {
            connection.disconnect();
        }

        return downloadedSize;
    }

    /**
     * Downloads url, adding ".zip" if it is missing, into a temp file named after it. It then
     * extracts the file under unzipDir, deletes the temp file and returns the cumulative byte
     * count. totalSize must not be zero, because every chunk divides by it.
     */
    private long downloadAndUnzip(Context context, String url, String unzipDir, long totalSize, long downloadedSize)
            throws IOException {
        com.renbevel.library.core.location.FileUtils.getParentDir(url);
        new File(unzipDir);
        if (!url.endsWith(".zip")) {
            url = url + ".zip";
        }

        Logger.logDebug("unZip file : " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", "PacificHttpClient");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.getContentLength();
        if (connection.getResponseCode() == 404) {
            throw new RuntimeException("Response404");
        }
        InputStream input = connection.getInputStream();
        byte[] buffer = new byte[4096];
        int lastPercent = 0;
        FileOutputStream output;
        File zipFile = new File(AppPaths.TEMP_PATH + "/" + FileUtils.getFileName(
                url));
        output = new FileOutputStream(zipFile);
        while (true) {
            if (this.isStop) {
                break;
            } else if (DownloadTask.isCancelled) {
                break;
            } else if (DownloadTask.isPause) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                lastPercent = (int) (100L * downloadedSize / totalSize);
                progress = lastPercent;
                Logger.logDebug(lastPercent + " ,下载暂停1。。。");
                if (this.listener != null) {
                    this.listener.onPausedAt(lastPercent);
                }
                continue;
            }
            int read = input.read(buffer);
            if (read == -1) {
                break;
            }
            output.write(buffer, 0, read);
            // downloadedSize carries over from earlier plates. With fSize 1000 and 400 bytes
            // already counted, a 100-byte chunk reports 50%.
            downloadedSize += ((long) read);
            int percent = (int) (100L * downloadedSize / totalSize);
            if (percent != lastPercent) {
                Logger.logDebug("下载百分比为：" + percent);
                this.onProgressUpdate(new Integer[]{Integer.valueOf(percent)});
                lastPercent = percent;
            }
        }
        if (input != null) {
            input.close();
        }
        if (output != null) {
            output.close();
        }
        if (zipFile.exists()) {
            InputStream zipFileInput = new FileInputStream(zipFile);
            ZipInputStream zipInput = new ZipInputStream(zipFileInput);
            FileOutputStream entryOutput = null;
            while (true) {
                ZipEntry entry = zipInput.getNextEntry();
                if (entry == null) {
                    break;
                }
                String entryName = entry.getName();
                File entryFile = new File(unzipDir + "/" + entryName);
                // 跳过解压目录之外的条目
                if (!entryFile.getCanonicalPath().startsWith(
                        new File(unzipDir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                    continue;
                }
                FileUtils.ensureFileExists(entryFile);
                entryOutput = new FileOutputStream(entryFile);
                byte[] entryBuffer = new byte[1024];
                while (true) {
                    int count = zipInput.read(entryBuffer);
                    if (count == -1) {
                        break;
                    }
                    entryOutput.write(entryBuffer, 0, count);
                }
                if (entryOutput != null) {
                    entryOutput.close();
                }
            }
            if (zipFileInput != null) {
                zipFileInput.close();
            }
            if (zipInput != null) {
                zipInput.close();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }

        zipFile.delete();

        return downloadedSize;
    }

    /**
     * Walks queue by index and rereads its size on each pass, so items added meanwhile are
     * included. Each item is marked status 1, then gets its plate list, its plates and any region
     * files. It ends either in completion or, on any exception, in removal plus a FailureToast.
     */
    private void processQueue(List queue) {
        // 正在下载, 阻塞
        while (DownloadTask.isBlock) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        DownloadTask.isBlock = true;
        // 之前没有下载在进行时的取消请求(如删除已下载的期次)不作用于本次下载
        DownloadTask.isCancelled = false;
        int position = 0;
        while (position < queue.size()) {
            Logger.logDebug("collection size :" + queue.size() + ", position : " + position);
            try {
                Map item = (Map) queue.get(position);
                // Cleared first, so a failure before the new record is built does not report the
                // previous item.
                this.currentItem = null;
                Logger.logDebug("update item status 1: " + item.get("volumelName"));
                String paperId = item.get("paperId").toString();
                Paper query = new Paper();
                query.setId(Integer.parseInt(paperId));
                Paper paper = PaperDao.getInstance().findPaper(query);
                Volume volume = new Volume();
                volume.setId(Integer.parseInt(item.get("volumelId").toString()));
                ActionLog actionLog = new ActionLog();
                actionLog.setActionId("1000");
                actionLog.setProductId(paperId);
                actionLog.setProduct(paper != null ? paper.getName() : "");
                actionLog.setVolumeId("" + volume.getId());
                actionLog.setVolume(item.get("volumelName").toString());
                paperRecordDao.logAction(actionLog);
                this.currentItem = new DownloadRecord();
                this.currentItem.setPaperId(Integer.parseInt(paperId));
                this.currentItem.setVolumelId(volume.getId());
                this.currentItem.setVolumelName(item.get("volumelName").toString());
                // Saved as status 1 before any network call. A cancelled item keeps this status.
                this.currentItem.setStatus(1);
                this.currentItem.setAction(Integer.parseInt(this.type));
                DownloadDao.getInstance().updateDownload(this.currentItem);
                // The plate list is saved as PAPER_PATH/paperId/volumeId.xml and then parsed from
                // that file.
                String xmlPath = AppPaths.PAPER_PATH + "/" + paperId + "/" + volume.getId() + ".xml";
                File xmlFile = new File(xmlPath);
                List params = new ArrayList();
                params.add(item.get("paperId").toString());
                params.add("" + volume.getId());
                // Sizes of -1 switch off progress for this fetch. params lists paper id then
                // volume id, in the order of the template's two # marks.
                this.downloadFile(this.context, ServerConfig.getBaseUrl() +
                        FileUtils.fillHashPlaceholders("/wendao/nav/searchPlateAction.action?productId=#&volumelId=#", params),
                        xmlFile, -1, -1);
                Map plateInfo = PlateListParser.getInstance().parseCategories(new FileInputStream(xmlFile));
                List plates = (List) plateInfo.get("listPlates");
                List regionFiles = (List) plateInfo.get("listRegionFiles");
                long totalSize = Long.parseLong(plateInfo.get("ttSize").toString());
                long fileSize = Long.parseLong(plateInfo.get("fSize").toString());
                long downloaded = ((long) 0);
                // Region sources are fetched through FileUtils rather than this task's loops, so
                // they add nothing to downloaded.
                FileUtils.downloadAndUnzip(plateInfo.get(
                        "regionSrc").toString(), AppPaths.REGION_SRC_PATH);
                Iterator plateIterator = plates.iterator();
                while (plateIterator.hasNext()) {
                    Plate plate = (Plate) plateIterator.next();
                    // 判断是否中断下载.如果中断,break.
                    if (DownloadTask.isCancelled) {
                        Logger.logDebug("中断下载");
                        break;
                    }

                    // Both branches unzip into PAPER_PATH/paperId/volumeId/plateName. The ".down"
                    // mode changes the URL and measures against ttSize, while the other mode
                    // measures against fSize.
                    if (!this.useDownFile) {
                        String unzipPath = AppPaths.PAPER_PATH + "/" + paperId + "/" + volume.getId() + "/"
                                + plate.getName();
                        downloaded = this.downloadAndUnzip(this.context, plate.getPath(), unzipPath, fileSize, downloaded);
                    } else {
                        String unzipPath = AppPaths.PAPER_PATH + "/" + paperId + "/" + volume.getId() + "/"
                                + plate.getName();
                        downloaded = this.downloadAndUnzip(this.context, plate.getPath() + ".down",
                                unzipPath, (long)(totalSize), downloaded);
                    }
                }

                // Region files are fetched only in the ".down" mode, and they continue the same
                // byte count and percent.
                if ((this.useDownFile) && (regionFiles != null)) {
                    for (String regionFile : (List<String>) regionFiles) {
                        // 判断是否中断下载.如果中断,break.
                        if (DownloadTask.isCancelled) {
                            Logger.logDebug("中断下载");
                            break;
                        }

                        String regionDir = AppPaths.REGION_FILE_PATH;
                        downloaded = this.downloadFile(this.context, regionFile, new File(regionDir + "/" +
                                        FileUtils.getFileName(regionFile)),
                                totalSize, downloaded);
                    }
                }

                // Reports 100% even for a cancelled item, before the cancel check below.
                this.onProgressUpdate(new Integer[]{Integer.valueOf(100)});
                // remove(item) plus the later ++position leaves position unchanged, so the next
                // item, now shifted down, is handled next. With [A, B], finishing A at 0 gives -1,
                // then 0, which is B.
                if (queue.remove(item)) {
                    --position;
                }

                // 如果点击中断后,将isCancelled修改为false,恢复原有状态
                if (DownloadTask.isCancelled == true) {
                    DownloadTask.isCancelled = !DownloadTask.isCancelled;
                    Logger.logDebug("中断下载");
                } else {
                    this.currentItem.setStatus(2);
                    DownloadDao.getInstance().updateDownload(this.currentItem);
                    if (paper != null) {
                        // context must be an Activity here. A failed cast lands in the catch and
                        // marks the item failed.
                        Activity activity = (Activity) this.context;
                        if (activity instanceof DownloadCenterActivity) {
                            Handler handler = ((DownloadCenterActivity) activity).getHandler();
                            Message message = handler.obtainMessage();
                            // The message carries the Paper as obj and the volume name in its data
                            // bundle.
                            message.what = 3;
                            message.obj = paper;
                            message.getData().putString("volumelName", this.currentItem.getVolumelName());
                            handler.sendMessage(message);
                        } else {
                            new CompletionToast(  this,activity, paper).start();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Removes by index, so the failing entry itself is dropped. Decrementing position
                // makes the ++ below land on the next item.
                Object removed = queue.remove(position);
                if (removed != null) {
                    --position;
                }

                // currentItem is null if the failure happens before it is set for this item.
                if (this.currentItem != null) {
                // A copy of the record goes to FailureToast, so currentItem can move on to the
                // next item while that thread saves it.
                DownloadRecord failedItem = new DownloadRecord();
                failedItem.setPaperId(this.currentItem.getPaperId());
                failedItem.setVolumelId(this.currentItem.getVolumelId());
                failedItem.setVolumelName(this.currentItem.getVolumelName());
                Logger.logDebug("volumel name : " + failedItem.getVolumelName());
                failedItem.setStatus(this.currentItem.getStatus());
                failedItem.setAction(this.currentItem.getAction());
                failedItem.setDateCreation(this.currentItem.getDateCreation());
                new FailureToast( this,failedItem).start();
                }
            }

            ++position;
        }

        // Cleared only after the whole queue is done, which releases any task waiting above.
        DownloadTask.isBlock = false;
        Logger.logDebug("is block :" + DownloadTask.isBlock);
    }

    /**
     * The flag is static, so this pauses whichever task is transferring. The connection stays open
     * while the loop sleeps.
     */
    public static void setPause(boolean pause) {
        DownloadTask.isPause = pause;
    }

    public static boolean getIsPause() {
        return DownloadTask.isPause;
    }

    /**
     * Setting true breaks the current transfer and the plate loop. processQueue resets it to false
     * when it starts and after a cancelled item.
     */
    public static void setIsCancelled(boolean cancelled) {
        DownloadTask.isCancelled = cancelled;
    }

    /**
     * Looks up the listener for the current item on every update, so a listener registered
     * mid-download starts receiving percents. Nothing is sent while currentItem is null.
     */
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (this.currentItem != null) {
            this.listener = (DownloadListener) listeners.get(this.currentItem.getPaperId() + "_" + this
                    .currentItem.getVolumelId());
            if (this.listener != null) {
                Logger.logDebug("execute update progress :" + values[0]);
                this.listener.onProgress(values[0]);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params[0] is the Context and params[1] the type. A fresh task starts with useDownFile
        // false, so "1" turns the ".down" mode on.
        context = (Context) params[0];
        type = (params[1]).toString();
        if (type.equals("1"))
            useDownFile = !useDownFile;

        // The cached "downloads" list is extended in place, or created if absent, and stored back
        // under the same key.
        Object o = this.cacheStore.getCache().get("downloads");
        List list = ((List) o);
        if (list == null) {
            list = new ArrayList();
        }
        // Drains the shared selection. Each map must hold String paperId, volumelId and
        // volumelName, and it becomes a status-0 record saved to the database and appended to both
        // lists.
        while (VolumeSelectView.selectedVolumes.size() > 0) {
            Map volumeItem = (Map) VolumeSelectView.selectedVolumes.get(0);
            String paperId = ((String) volumeItem.get("paperId")).toString();
            String volumeId = ((String) volumeItem.get("volumelId")).toString();
            String volumeName = ((String) volumeItem.get("volumelName")).toString();

            DownloadRecord record = new DownloadRecord();
            record.setPaperId(Integer.parseInt(paperId));
            record.setVolumelId(Integer.parseInt(volumeId));
            record.setVolumelName(volumeName);
            record.setStatus(0);
            record.setAction(Integer.parseInt(this.type));
            DownloadDao.getInstance().saveDownload(record);
            list.add(record);
            DownloadTask.waitCollection.add(volumeItem);
            // remove(Object) drops the first equal map, which is the one just read from index 0,
            // so the loop ends once the selection is empty.
            VolumeSelectView.selectedVolumes.remove(volumeItem);
        }

        this.cacheStore.getCache().put("downloads", list);

        this.processQueue(DownloadTask.waitCollection);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.onProgressUpdate((Integer[]) values);
    }
}
