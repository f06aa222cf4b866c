/*
 * Turns an article's list of associated content into local files and then decides how to open
 * them. In the background it walks each AssociateContent. When online, it downloads the item into
 * the hot-content directory unless a file with that name is already cached; when offline, it
 * points at the offline hot-content directory. Each item is recorded as a name and path map in
 * contentItems. On the UI thread, one item is logged and opened through
 * AssociateContentOpenThread, several items are shown as a list in AllHotRegionListActivity, and
 * zero items only hide the progress indicator.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lz.activity.liangshan.app.entry.AllHotRegionListActivity;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.AssociateContent;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *链接的内容处理，如果链接多于一个则显示出来
 */

public class AssociateContentTask extends AsyncTask{
    
    private Map params;
    /**
     * Maps with "name" and "url" keys, filled in doInBackground and read afterwards both by
     * onPostExecute and by AssociateContentOpenThread, which is why it and the next fields are
     * package-visible.
     */
    List contentItems;
    Context context;
    String url;
    String paperName;
    private String channelId;
    
    @Override
	protected Object doInBackground(Object... objects) {
    	context=(Context) objects[0];
    	params=(Map)objects[1];
    	url=objects[2].toString();
    	paperName=objects[3].toString();
    	channelId =objects[4].toString();
    	contentItems =new ArrayList();
    	
    	// Reuses a ConnectionProvider already registered in ServiceLocator and only creates and
    	// registers one when none is found.
    	ConnectionProvider mHttpClient = (ConnectionProvider) ServiceLocator
                 .getInstance().findByClass(ConnectionProviderFactory.class);
        if (mHttpClient == null) {
             mHttpClient = ConnectionProviderFactory.getInstance();
             ServiceLocator.getInstance().register(mHttpClient);
        }
        HttpFetcher fetcher = mHttpClient.getClient();
        for (AssociateContent item:(List<AssociateContent>)params.get("listAssociateContent")){
            try {
                // The local file name is the part after the last slash, so ".../hot/a1.txt" gives
                // "a1.txt"; a path without a slash is kept whole because lastIndexOf returns -1
                // and substring starts at 0.
                String imgInnerUrl=item.getPath().substring(item.getPath().lastIndexOf("/")+1);
                File f=null;
                // Online mode caches downloads in hotContentDir; offline mode only builds a path
                // into offlineHotContentDir without checking that it exists, leaving that check to
                // AssociateContentOpenThread.
                if(ReadStatusManager.getInstance().getStatus()==ReadStatus.online){
                    f=new File(AppPaths.hotContentDir,imgInnerUrl);
                    // A file already present under the same name is reused without downloading, so
                    // two items whose paths end in the same file name share one file.
                    if(!f.exists()){
                        //下载、存储
                        InputStream is=null;
                        is =fetcher.getStream(item.getPath());
                        if (!f.exists()){
                            FileUtils.writeStreamToFile(is, f.getPath());
                        }
                        if(is!=null)is.close();
                    }
                }else{
                    //读取
                    f=new File(AppPaths.offlineHotContentDir,imgInnerUrl);
                }
                Map contentItem=new HashMap();
                // Display names drop everything from the first dot on, so "news.txt" becomes
                // "news"; a name with no dot is kept whole.
                contentItem.put("name", item.getName().indexOf(".") >= 0 ? item.getName().substring(0, item.getName().indexOf(".")) : item.getName());
                // "url" stores the local file path, not the remote item path.
                contentItem.put("url", f.getPath());
                contentItems.add(contentItem);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Any failure stops the whole loop: items gathered so far are kept and all later
                // items are dropped.
                break;
            } catch (HttpException e) {
                e.printStackTrace();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Results travel through the contentItems field rather than the return value, which is
        // always null.
        return null;
    }

	protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Progress is hidden first; the single-item branch shows it again because
        // AssociateContentOpenThread hides it when it finishes.
        FileUtils.hideLoadProgress();
        // The name and path arrays are parallel, so index i in both describes the same item.
        String[] nameList=new String[contentItems.size()];
        String[] nameListUrl=new String[contentItems.size()];
        for (int i=0;i<contentItems.size();i++){
            Map itemMap=(Map)contentItems.get(i);
            nameList[i]=((String)itemMap.get("name")).toString();
            nameListUrl[i]=((String)itemMap.get("url")).toString();
        }
        if(nameList.length==1){
            FileUtils.showLoadProgress();
            
            ActionLog log = new ActionLog();
            // The log takes user, device, paper, issue, page and date from the static AppConfig
            // values, plus this task's channel id and the item's display name.
            log.setActionId("1005");
            log.setUserId(""+ AppConfig.userId);
            log.setDeviceId(AppConfig.deviceId);
            log.setChannelId(channelId);
            log.setContentName(nameList[0]);
            log.setProductId("" + AppConfig.paperId);
            log.setIssueId(""+ AppConfig.issueId);
            log.setPageNumber(""+ AppConfig.pageNumber);
            log.setPaperDate(AppConfig.paperDate);
            ActionLogger.getInstance().logAction(log);
            // The thread is started only after the log entry is written, and it reads contentItems
            // from this task.
            new AssociateContentOpenThread(this).start();
        }else if(nameList.length>1){
            // The "other" extra is ordered channel id, paper name, url.
            String[] object = { channelId, paperName, url };
            Intent intent = new Intent();
            intent.setClass(context, AllHotRegionListActivity.class);
            intent.putExtra("hotstyle", "text");
            intent.putExtra("other", object);
            intent.putExtra("listname", nameList);
            intent.putExtra("listnameUrl", nameListUrl);
            context.startActivity(intent);
            
        }
	}
}
