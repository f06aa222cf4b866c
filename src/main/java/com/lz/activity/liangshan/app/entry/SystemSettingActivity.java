/*
 * A ListActivity that draws the same "more" page into setting_center's container as the settings
 * center. Tapping row 0 shows a progress dialog and starts a ClearCacheThread with this activity;
 * row 1 shows a short completion toast. On each resume, a FavouriteAdapter cached under
 * "favAdapter" is given a fresh favourites query and told to redraw. A SystemSettingHandler is
 * built with this activity when the instance is constructed.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.FavouriteAdapter;
import com.lz.activity.liangshan.app.entry.home.MoreFragment;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;

public class SystemSettingActivity extends ListActivity {

    private Context context;

    private LinearLayout containerLayout;

    ProgressDialog progressDialog;
    
    Handler handler = new SystemSettingHandler(this);

    /**
     * 视图缓存
     */
    protected DataService viewCache = (DataService) ServiceLocator
            .getInstance().findByClass(CacheService.class);

    /**
     * The single label means clear cache, so position 0 in onListItemClick is the clear-cache row.
     */
    String[] items = { "清除缓存" };


    /**
     * Shows a short toast on this activity; it is public so code holding the activity can call it.
     */
    public void showToast(String hint) {
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.setting_center);
        // One dialog is created per activity and reused on every clear-cache tap.
        progressDialog = new ProgressDialog(this);
        containerLayout = (LinearLayout) findViewById(R.id.personalCenterContainer);
        MoreFragment.getInstance().show(context,
                containerLayout, "more");
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        switch (position) {
        case 0:
            // The dialog is shown before the thread starts, so it is already on screen while
            // clearing runs; nothing in this method dismisses it.
            progressDialog.show();
            ClearCacheThread clearCacheThread = new ClearCacheThread(this);
            // start runs the clearing on a new thread instead of the UI thread.
            clearCacheThread.start();
            break;
        case 1:
            Toast.makeText(this, "设置完成", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新收藏
        if (viewCache.getCache().get("favAdapter") != null) {
            FavouriteAdapter favouriteAdapter = (FavouriteAdapter) viewCache
                    .getCache().get("favAdapter");
            List favouriteList = FavouriteManager.getInstance().queryFavourites();
            // An empty query result still passes and clears the adapter's contents.
            if ((favouriteList != null) && (favouriteList.size() >= 0)) {
                favouriteAdapter.setFavourites(favouriteList);
                favouriteAdapter.notifyDataSetChanged();
            }
        }
    }
}
