/*
 * Opens a paper when a cover-flow item is clicked. The clicked view's tags give the publish date
 * and the plate and volume ids. A PaperLoadTask is started with the owner's context and content
 * displayer.
 */
package com.lz.activity.liangshan.app.entry.epaper.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.news.PaperLoadTask;
import com.lz.activity.liangshan.core.util.FileUtils;

class PaperClickListener
  implements AdapterView.OnItemClickListener
{
  final  EpaperLoadTask owner;
  
  PaperClickListener(EpaperLoadTask owner)
  {
    this.owner =  owner;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    FileUtils.showLoadProgress();
    // Each item view needs the publishDate, plateId, volumelId and volumelName tags set. The plate
    // and volume values must be numeric, or parseInt throws.
    AppConfig.publishDate = view.getTag(R.id.publishDate).toString();
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("plateId", Integer.parseInt(view.getTag(R.id.plateId).toString()));
    bundle.putInt("volumelId", Integer.parseInt(view.getTag(R.id.volumelId).toString()));
    bundle.putString("volumelName", view.getTag(R.id.volumelName).toString());
    bundle.putBoolean("isDownloadedRead", false);
    intent.putExtras(bundle);
    // PaperLoadTask receives its four parameters in this order: context, plate id, displayer,
    // volume id.
    Object[] loadViewParams = new Object[4];
    loadViewParams[0] = this.owner.context;
    loadViewParams[1] = Integer.valueOf(Integer.parseInt(view.getTag(R.id.plateId).toString()));
    loadViewParams[2] =  this.owner.contentDisplayer;
    loadViewParams[3] = Integer.valueOf(Integer.parseInt(view.getTag(R.id.volumelId).toString()));
    new PaperLoadTask().execute(loadViewParams);
  }
}
