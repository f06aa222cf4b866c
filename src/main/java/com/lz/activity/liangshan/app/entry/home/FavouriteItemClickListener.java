/*
 * Opens a saved favourite in ContentActivity. It reads the stored body from disk and passes it
 * along with the item's metadata.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.util.FileUtils;

class FavouriteItemClickListener
    implements AdapterView.OnItemClickListener
{

    final FavouriteSection owner;

    FavouriteItemClickListener(FavouriteSection favouritesection)
    {
        owner = favouritesection;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        FavouriteBean favouritebean = (FavouriteBean)owner.listView.getAdapter().getItem(i);
        // The path is favouriteDir plus the item id, so id 42 gives favouriteDir + "/42".
        String s = (new StringBuilder(String.valueOf(AppPaths.favouriteDir))).append("/").append(favouritebean.getItemId()).toString();
        String s1 = FileUtils.readFileToString(s);
        Intent intent = new Intent(owner.context, ContentActivity.class);
        intent.putExtra("wherece", "favourite");
        intent.putExtra("content", s1);
        intent.putExtra("whichpage", "FlashExtChildListView");
        intent.putExtra("id", favouritebean.getItemId());
        intent.putExtra("paperName", favouritebean.getPaperName());
        intent.putExtra("title", favouritebean.getTitle());
        intent.putExtra("url", favouritebean.getInternetPath());
        intent.putExtra("date", favouritebean.getDateCreation());
        // Switches the shared AppConfig.currentDate to this favourite's creation date, so any code
        // reading it after the tap sees that value.
        AppConfig.currentDate = favouritebean.getDateCreation();
        intent.putExtra("plateId", favouritebean.getThumbnail());
        owner.context.startActivity(intent);
    }
}
