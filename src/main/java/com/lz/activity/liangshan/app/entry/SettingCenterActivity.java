/*
 * Hosts the "more" page. onCreate inflates setting_center and has the MoreFragment singleton draw
 * into its container under the "more" key. On each resume it looks up a view cached under
 * "favourite" in the shared cache service and finds that view's favourite list. When the list
 * already has an adapter, it gives the adapter a fresh query of favourites and notifies it so the
 * list redraws.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.FavouriteAdapter;
import com.lz.activity.liangshan.app.entry.home.MoreFragment;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.List;

public class SettingCenterActivity extends Activity {
    private Context context;
    private LinearLayout centerContainer;
    
    /**
     * 视图缓存
     */
    protected DataService viewCache = (DataService) ServiceLocator
            .getInstance().findByClass(CacheService.class);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.setting_center);
        centerContainer = (LinearLayout) findViewById(R.id.personalCenterContainer);
        MoreFragment.getInstance().show(context,
                centerContainer, "more");
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新收藏
        if(viewCache.getCache().get("favourite")!=null){
            // The cached entry must be a View that contains favourite_lv, or the cast throws
            // ClassCastException.
            ListView favouriteLV = (ListView) ((View) viewCache.getCache().get("favourite"))
                    .findViewById(R.id.favourite_lv);
            List favouriteList = FavouriteManager.getInstance().queryFavourites();
            // The adapter check keeps the FavouriteAdapter cast from running on a list that has no
            // adapter yet; an empty query result still replaces the old contents.
            if ((favouriteList != null) && (favouriteList.size() >= 0)
                    && (favouriteLV.getAdapter()!=null)) {
                ((FavouriteAdapter) favouriteLV.getAdapter()).setFavourites(favouriteList);
                ((FavouriteAdapter) favouriteLV.getAdapter())
                        .notifyDataSetChanged();
            }
        }
    }

}
