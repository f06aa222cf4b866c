/*
 * Startup screen that first records the screen size in ScreenInfo and sets up the progress bar. If
 * the stored "accept" preference is "yes", it starts BootTask with the preferences and the module
 * configuration from a system property. Otherwise it shows the protocol dialog, whose accept and
 * exit buttons go to BootConfirmListener and BootExitListener. onDestroy recycles the bitmap field
 * if it is set.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.BootTask;
import com.lz.activity.liangshan.app.entry.widget.BootBar;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;

/**
 * 开始界面（启动界面）
 */
public class BootActivity extends Activity {
  
  Context context;
  ImageView bootImage;
  /** Bar */
  private BootBar bootBar;
  private Bitmap bitmap;

  /** 是否显示 */
  public static volatile boolean shown = false;
  
  /** handler 处理UI逻辑 */
  public Handler handler=new BootImageHandler(this);
  
  /** SharedPreferences */
  SharedPreferences preferences;
  
  public static void setShown(boolean shown){
    BootActivity.shown=shown;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.boot);
    context=this;

    // 获取屏幕的高宽
    ScreenInfo.getInstance().setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
    ScreenInfo.getInstance().setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());

    // xml文件中的组件
    bootImage = (ImageView) this.findViewById(R.id.boot_iv);
    bootBar = (BootBar) this.findViewById(R.id.boot_bar);
    
    // Adds 10% of screen width as padding on each side, so 720 px gives 72 px.
    bootBar.setPadding((int) (ScreenInfo.getInstance().getScreenWidth() * 0.1), 0,
        (int) (ScreenInfo.getInstance().getScreenWidth() * 0.1), 0);
    bootBar.setMax(100);
    bootBar.setProgress(0);

    // 初始化配置文件
    preferences=getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE);
    
    // 用户是否接受协议
    boolean accept="yes".equals(preferences.getString("accept", "no"));
    
    if(accept==true){
      String module_manager=System.getProperty("module_manager");//模块管理配置
      
      // 后台加载启动数据
      new BootTask().execute(context,preferences,module_manager,true,(Void)null);
    }
    else{
      // 声明接受用户协议和退出的两个按钮监听器
      BootConfirmListener confirmListener = new BootConfirmListener(
          this);
      BootExitListener exitListener = new BootExitListener(this);

      // 弹出同意用户协议对话框
      FileUtils.showDialogWithResIds(
          context,
          R.string.protocol_title,
          R.string.protocol,
          new int[] { R.string.accept, R.string.exit },
          new DialogInterface.OnClickListener[] { confirmListener,
              exitListener });
    }
  }



  /**
   * 停止时释放图片
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The isRecycled check keeps an already recycled bitmap from being recycled twice.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    System.gc();
  }

}
