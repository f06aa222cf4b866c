/*
 * Base class for screens. During onCreate it registers the activity with ServiceLocator, opens a
 * private preferences file named by the "app_preference" system property, and then calls the
 * subclass hooks initView, loadData and setListeners in that order. It also holds a main-thread
 * handler, the cache service looked up from ServiceLocator when the activity is constructed, and
 * one reusable progress dialog that the helper methods show and dismiss.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity {
  /**
   * 上下文
   */
  protected Context context;
  
  public ProgressDialog progressDialog;

  /**
   * 主线程handler
   */
  protected Handler handler=new BaseActivityHandler(this, Looper.getMainLooper());
    
  /**
   * 获取缓存实例
   */
  protected DataService dataCache=(DataService)ServiceLocator.getInstance().findByClass(CacheService.class);
  
  /**
   * SharedPreferences 用户配置文件
   */
  protected SharedPreferences preferences;

  /**
   * 获取一个进度框
   * @return 进度框
   */
  protected ProgressDialog showProgressDialog(){
    // The dialog is built once and reused, so later calls only show it again; setCancelable(true)
    // lets the back key close it.
    if(progressDialog==null){
      progressDialog=new ProgressDialog(this);
      progressDialog.setTitle(R.string.tip);
      progressDialog.setMessage(this.getString(R.string.loading));
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(true);
    }
    progressDialog.show();
    return progressDialog;
  }
  
  /**
   * 关闭进度框
   */
  protected void dismissProgressDialog(){
    try{
     // Does nothing when no dialog was ever created or it is already hidden.
     if(progressDialog!=null&&progressDialog.isShowing())
       progressDialog.dismiss();
    }catch(IllegalArgumentException ex){
      // 对话框所属窗口已不存在时忽略
    }
  }
  
  /********************** 抽象方法 *********************/
  
  /**
   * 初始化所有控件
   */
  protected abstract void initView();
  
  /**
   * 设置控件的事件监听
   */
  protected abstract void setListeners();
  
  /**
   * 载入数据
   */
  protected abstract void loadData();
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration happens before any hook runs, and context is set before preferences are read
    // because getSharedPreferences is called on it.
    ServiceLocator.getInstance().register(this);
    // 初始化上下文
    context = this;
    
    // 获取用户配置项
    preferences = context.getSharedPreferences(System.getProperty("app_preference"),
        Context.MODE_PRIVATE);
    
    //初始化页面控件
    initView(); 
    
    // 载入数据
    loadData();

    //设置控件事件监听
    setListeners();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    Logger.logDebug(this.toString()+"-onResume()");
    

  }
}
