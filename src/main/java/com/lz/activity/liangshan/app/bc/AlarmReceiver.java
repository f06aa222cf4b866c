/*
 * Runs on each alarm broadcast and acts on the current hour of day. At 8 it sends the stored
 * action info once per day, and at 15 it clears the cache directory if it is too large or storage
 * is nearly full. At 9, 12 and 18 it only logs and returns, and any other hour does nothing. The
 * hour is read from Calendar on every call, and the receiver keeps no state of its own between
 * broadcasts.
 */
package com.lz.activity.liangshan.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.service.loader.ActionInfoManager;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.io.File;
import java.util.Calendar;

/**
 * 定时发送、更新消息
 */
public class AlarmReceiver extends BroadcastReceiver {
  
  private float getFreeSpaceRatio(){
    float ratio=0.0f;
    if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) { // 判断sd卡是否存在
      File sdcardDir = Environment.getExternalStorageDirectory();
      StatFs sf = new StatFs(sdcardDir.getPath());
      long blockSize = sf.getBlockSize(); // 获取存储块的大小
      long blockCount = sf.getBlockCount(); // 获取存储块的个数
      long availCount = sf.getAvailableBlocks(); // 获取可用存储块
      
      // Free blocks over total blocks: 500 available of 4000 gives 0.125. The ratio stays 0.0 when
      // external storage is not mounted.
      ratio=(float)availCount*blockSize/(blockSize*blockCount);
    }
    return ratio;
  }
  
  /**
   * Recursively sums file lengths. A null listing, such as an unreadable directory, adds 0.
   */
  private long getDirSize(File dir){
    if (dir.isFile()) return dir.length();
    long size=0;
    File[] files=dir.listFiles();
    if (files!=null){
      for (File child:files){
        size+=getDirSize(child);
      }
    }
    return size;
  }
  
  private void clearCacheIfFull(Context context){
    File f=new File(AppPaths.CACHE_DIR);
    // Integer division gives whole megabytes, so 260.9 MB reads as 260 and does not pass the > 260
    // test.
    long len = getDirSize(f)/1024l/1024l;
    float ratio = getFreeSpaceRatio();
    
    // 如果目录文件大小大于260M，或剩余空间小于1/10且不为0
    if ( len>260 || ratio<0.1 && ratio>0){
      
      // 清理cache文件夹
      FileUtils.deleteDirectory(f);
      // 清理reply
      FileUtils.clearSharedPreferences(context,System.getProperty("cache_preference"));
    } 
  }

  /**
   * 发送操作信息
   * @param context
   */
  private void sendActionInfo(Context context){
    ActionInfoManager.getInstance().send(context,null);
  }
  
  /**
   * 接收定时广播消息
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.logDebug("receive alarm receiver.");
   
    ActionLogger helper=ActionLogger.getInstance();

    // HOUR_OF_DAY runs from 0 to 23 with no leading zero, so "8" and "9" match the morning hours.
    String hour = String.valueOf(Calendar.getInstance().get(
        Calendar.HOUR_OF_DAY));
    
    // 如果是早上9点
    if (hour.equals("9")) {
      Logger.logDebug("\u63a5\u6536\u7cfb\u7edf\u63a8\u9001\u4fe1\u606f\u3002");
      return;
    }
    // 如果是中午12点
    if (hour.equals("12")) {
      Logger.logDebug("\u63a5\u6536\u7cfb\u7edf\u63a8\u9001\u4fe1\u606f\u3002");
      return;
    }
    // 如果是下午六点
    if (hour.equals("18")) {
      Logger.logDebug("\u63a5\u6536\u7cfb\u7edf\u63a8\u9001\u4fe1\u606f\u3002");
      return;
    }
    // 如果是早上八点
    if (hour.equals("8")) {
      // 如果不是今天发送的
      if (!helper.isSentToday(context)) {
        Logger.logDebug("send action info");
        
        //发送操作信息
        sendActionInfo(context);
      }
    }
    
    //如果是下午3点
    if (hour.equals("15")){
      // 清理
      clearCacheIfFull(context);
    }
  }
}
