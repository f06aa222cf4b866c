/*
 * Screen that shows a pull-to-refresh list of the child entries of one Classification, received as
 * a parcelable "classification" extra on the launching Intent. The classification's id is passed
 * as a string filter to ListChildDatasTask, which runs asynchronously. The toolbar shows the
 * classification's parent name and a back button that finishes the screen.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.db.bean.Classification;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ServiceLocator;

/**
 * 服务列表界面
 */
public class Ads_ServiceListItemActivity extends BaseActivity {
  /** 列表界面总体布局 start */

  String title;
  String subtitle;
  int style;
  int classificationId;

  /**
   * Looked up by the CacheService class and cast to DataService, so the cast throws if the
   * registered object is not a DataService.
   */
  private DataService dataCache2 = (DataService) ServiceLocator.getInstance().findByClass(
      CacheService.class);

  PullToRefreshListView pullToRefreshList = null;
  ListView listView = null;

  Classification classification = null;

  /**
   * 获取子项数据
   */
  final void loadList(String filter) {
    // Each call starts a new task, so overlapping calls run independently.
    new ListChildDatasTask(this).execute(filter);
  }

  /** 列表界面总体布局 end */
  int pageSize = 8;
  int currentPage = 1;
  int pageCount = 1;

  /**
   * 初始化所有控件
   */
  @SuppressWarnings("deprecation")
  @Override
  protected void initView() {
    // 上侧view
    RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_toolbar);
    // Toolbar height is 9.3% of screen height, truncated by the int cast; for example, 1280 px
    // gives 119 px.
    LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT,
        (int) (ScreenInfo.getInstance().getScreenHeight()* 0.093));
    topLayout.setLayoutParams(topParams);

    TextView tv = (TextView) topLayout.findViewById(R.id.serviceName);
    tv.setText(classification.parentName);
    Button backButton = (Button) topLayout.findViewById(R.id.back);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new FinishOnClickListener(this));

    // 显示下拉刷新结果的listview
    pullToRefreshList = (PullToRefreshListView) findViewById(R.id.service_list);
    
    listView = pullToRefreshList.getRefreshableView();
    pullToRefreshList
        .setOnRefreshListener(new ServiceListRefreshListener(this));
    // Refresh is triggered only by pulling at the bottom of the list.
    pullToRefreshList.setMode(Mode.PULL_FROM_END);

    /** 列表界面控件显示 end */
  }

  /**
   * 载入数据
   */
  @Override
  protected void loadData() {
    // The dialog is shown before the task starts.
    showProgressDialog();
    loadList(String.valueOf(classification.id));
  }

  /**
   * 设置事件监听
   */
  @Override
  protected void setListeners() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    this.setTheme(R.style.StyledIndicators); // 设置样式
    // 设置视图
    setContentView(R.layout.classification_list_item);
    // initView and loadData dereference classification, so it is read here before super.onCreate;
    // a missing extra makes these lines throw.
    classification = (Classification) this.getIntent().getParcelableExtra(
        "classification");
    title = classification.district;
    subtitle = classification.businessCircle;
    style = classification.type;
    classificationId = classification.id;

    super.onCreate(savedInstanceState);
  }
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent reloads the list with the new id without rebuilding the views.
    classification = (Classification) intent.getParcelableExtra(
        "classification");
    loadList(String.valueOf(classification.id));
  }
    

}
