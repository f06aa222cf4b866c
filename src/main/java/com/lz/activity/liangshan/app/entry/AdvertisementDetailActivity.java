/*
 * Shows one advertisement's picture, name, phone and introduction. loadData reads the item and its
 * source from the intent extras and starts LoadAdvertisementDetailTask. fitImageToScreen scales a
 * loaded picture to full screen width. onCreate adds each instance to a list kept in the shared
 * cache under "AdvertisementDetailActivity", creating that list on first use, before
 * super.onCreate.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.core.util.NetImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementDetailActivity extends BaseActivity {
  ImageView picView;
  TextView productName;
  TextView telNum;
  TextView introduction;
  AdvertisementItem item;
  LinearLayout contentLayout;
  NetImageLoader loadingHelper;
  private int source;
  private Button cancelButton;
  private RelativeLayout topLayout;

  /**
   * Keeps the aspect ratio: a 400×300 bitmap on a 1080 px wide screen becomes 1080×810. It needs a
   * BitmapDrawable, since other Drawable types fail the cast.
   */
  final void fitImageToScreen(ImageView iv, Drawable bdraw) {
    BitmapDrawable bd = (BitmapDrawable) bdraw;
    int width = bd.getBitmap().getWidth();
    int height = bd.getBitmap().getHeight();
    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    // Multiplying before dividing keeps precision in int arithmetic. A bitmap width of 0 would
    // divide by zero.
    height = height * screenWidth / width;
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        screenWidth, height);
    iv.setLayoutParams(layoutParams);
    iv.setImageDrawable(bdraw);
  }

  @Override
  protected void initView() {
    loadingHelper = NetImageLoader.getInstance();
    cancelButton = (Button) this.findViewById(R.id.ads_detail_cancel);
    picView = (ImageView) this.findViewById(R.id.ads_detail_pic);
    productName = (TextView) this.findViewById(R.id.ads_detail_productname);
    telNum = (TextView) this.findViewById(R.id.ads_detail_telnum);
    introduction = (TextView) this.findViewById(R.id.ads_detail_Introduction);
    topLayout = (RelativeLayout) this.findViewById(R.id.ads_detail_top);
    RelativeLayout.LayoutParams topParams = 
        new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT,
        (int) (ScreenInfo.getInstance().getScreenHeight()*AppConfig.topBarHeightRatio));
    topLayout.setLayoutParams(topParams);
    
    contentLayout = (LinearLayout) this.findViewById(R.id.ads_detail_content);
  }


  /**
   * 载入数据
   */
  @Override
  protected void loadData() {
    Bundle bd = this.getIntent().getExtras();
    item = (AdvertisementItem) bd.getParcelable("AdvertisementItem");
    // getInt returns 0 when "source" is absent, so a missing extra behaves like source 0.
    source= bd.getInt("source");  //广告来源
    new LoadAdvertisementDetailTask(this).execute();
    
  }

  /**
   * 设置事件监听
   */
  @Override
  protected void setListeners() {
  //根据来源设置返回监听
    if (source==0){
    cancelButton.setOnClickListener(new AdvertisementDetailBackListener(this));
    }else if(source ==1){
      cancelButton.setOnClickListener(new AdvertisementDetailBackListener(this));
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    this.setContentView(R.layout.palm_ads_detail);
    // Every onCreate appends this instance, so the cached list grows by one for each detail screen
    // opened.
    List al = (List) dataCache
        .getCache().get("AdvertisementDetailActivity");
    if (al != null)
      al.add(this);
    else {
      al = new ArrayList();
      al.add(this);
      dataCache.getCache().put(
          "AdvertisementDetailActivity", al);
    }
    super.onCreate(savedInstanceState);

  }

}
