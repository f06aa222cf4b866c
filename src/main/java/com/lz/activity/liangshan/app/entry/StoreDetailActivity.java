/*
 * Shows one store's details: picture, name, verification mark, area, phone, address, introduction
 * and a list. onCreate adds each instance to a shared list in dataCache under
 * "StoreDetailActivity" before the base setup runs. loadData reads the "StoreItemId" extra into a
 * field and starts a LoadStoreDetailTask with this activity. The pull-to-refresh list is put in
 * DISABLED mode, and its inner ListView is kept in refreshableListView.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.StoreItem;
import com.lz.activity.liangshan.core.util.NetImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详细信息Activity
 * 
 *
 */
public class StoreDetailActivity extends BaseActivity {
    ListView refreshableListView;
    TextView titleView;
    NetImageLoader imageLoader;
    String storeItemId;
    TextView shopNameView,areaView,telView,addressView,introView;
    ImageView picView,verifyIcon;
    StoreItem storeItem;
    TextView verifyText;
    private Button cancelButton;
    private RelativeLayout topLayout;
    PullToRefreshListView listView;
    
    RelativeLayout contentLayout;
    
    @Override
    protected void initView() {
        // The loader is a process-wide singleton, so images it holds are shared with other screens
        // that use it.
        imageLoader = NetImageLoader.getInstance();
        cancelButton = (Button)findViewById(R.id.df_hg_cancel);
        picView = (ImageView) findViewById(R.id.df_hg_pic);
        shopNameView = (TextView) findViewById(R.id.df_hg_shopname);
        verifyIcon = (ImageView) findViewById(R.id.imgIsverify);
        verifyText = (TextView) findViewById(R.id.textIsverify);
        areaView = (TextView) findViewById(R.id.df_hg_area);
        telView = (TextView) findViewById(R.id.df_hg_telnum);
        addressView = (TextView) findViewById(R.id.df_hg_addrcontent);
        introView = (TextView) findViewById(R.id.df_hg_Introduction);
        topLayout = (RelativeLayout) findViewById(R.id.df_hg_top);
        // -1 is the fill-parent width constant; height is the screen height times
        // topBarHeightRatio, cast down to int.
        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1,
                (int)(ScreenInfo.getInstance().getScreenHeight()*AppConfig.topBarHeightRatio)));
        // The title is looked up inside the top bar rather than the whole window.
        titleView = (TextView) topLayout.findViewById(R.id.df_hg_title);
        contentLayout = (RelativeLayout) findViewById(R.id.df_hg_content);
        listView = (PullToRefreshListView) findViewById(R.id.store_list);
        refreshableListView= (ListView) listView.getRefreshableView();
        // DISABLED mode turns off the pull gestures, so the list behaves as a plain scrolling
        // list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void loadData() {
        // The id is stored on the activity before the task is created; missing extras make
        // getExtras return null and this line throw.
        storeItemId = this.getIntent().getExtras().getString("StoreItemId");
        LoadStoreDetailTask storeDetailLoadTask = new LoadStoreDetailTask(this);
        storeDetailLoadTask.execute();
    }

    @Override
    protected void setListeners() {
        cancelButton.setOnClickListener(new CloseDetailsClickListener(
                this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.palm_store_detail);
        @SuppressWarnings("unchecked")
        List<StoreDetailActivity> cacheDetailActivities = (List<StoreDetailActivity>) dataCache
        .getCache().get("StoreDetailActivity");
        if (cacheDetailActivities != null)
        {
            cacheDetailActivities.add(this);
        } else
        {
            List<StoreDetailActivity> detailActivities = new ArrayList<StoreDetailActivity>();
            detailActivities.add(this);
            dataCache.getCache().put(
                    "StoreDetailActivity",
                    detailActivities);
        }
        // The layout and cache registration happen before the base onCreate, so both are in place
        // before anything that method does.
        super.onCreate(savedInstanceState);
    }

}
