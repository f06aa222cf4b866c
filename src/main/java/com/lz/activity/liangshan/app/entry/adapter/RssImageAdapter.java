/*
 * Feeds a CoverFlow gallery with paper cover images. getView builds or reuses an ImageView, tags
 * it with the cover url and the paper's ids, name and date, then asks the shared FramedImageLoader
 * for the picture. A drawable returned right away is shown; a null return shows bg_logo, and
 * RssImageCallback later finds the view by its url tag in the gallery and swaps the loaded image
 * in.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.CoverFlow;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.FramedImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.List;

public class RssImageAdapter extends BaseAdapter {

  Context context;
  List papers;
  FramedImageLoader imageLoader;
  CoverFlow gallery;

  public RssImageAdapter(Context context, List papers, CoverFlow gallery) {
    this.context = context;
    this.papers = papers;
    this.gallery = gallery;
    imageLoader = FramedImageLoader.getInstance();
  }

  /**
   * The new list replaces the old reference as is; notifying observers makes the gallery rebuild
   * its views.
   */
  public void setItems(List list) {
    papers = list;
    this.notifyDataSetChanged();
  }

  public int getCount() {
    return papers.size();
  }

  public Object getItem(int position) {
    return papers.get(position);
  }

  /**
   * Positions double as ids, so an id refers to different papers after setItems.
   */
  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View itemView = convertView;
    if (itemView == null) {
      ImageView imageView;
      imageView = new ImageView(context);
      // Width is screenWidth / 2.8 * 1.3 and height a further 1.42 times that: on a 720 px screen,
      // 720 / 2.8 = 257.14, giving 334 wide and 474 tall after truncation.
      Gallery.LayoutParams params = new Gallery.LayoutParams((int)(ScreenInfo.getInstance().getScreenWidth() / 2.8 * 1.3), (int)(ScreenInfo.getInstance().getScreenWidth() / 2.8 * 1.42 * 1.3));
      imageView.setLayoutParams(params);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setFadingEdgeLength(10);
      itemView = imageView;
    }

    // Every element of papers must be a Paper, or this cast throws.
    Paper item = (Paper) getItem(position);
    String imageUrl = item.getImgPath();
    // The plain tag must be the url because RssImageCallback finds the view by it; the keyed tags
    // carry the paper's data for code that reads the view later.
    itemView.setTag(imageUrl);
    itemView.setTag(R.id.volumelId, item.getVersionId());
    itemView.setTag(R.id.plateId, item.getId());
    itemView.setTag(R.id.volumelName, item.getVersionName());
    itemView.setTag(R.id.publishDate, item.getUpdateTime());
    Log.d("hu","imageUrl = " + imageUrl);
    Drawable imageDrawable = imageLoader.loadImage(context, imageUrl,
            new RssImageCallback(this));

    // Until the loader delivers, the bg_logo resource stands in.
    if (imageDrawable == null) {
      ((ImageView) itemView).setImageResource(R.drawable.bg_logo);
    } else {
      ((ImageView) itemView).setImageDrawable(imageDrawable);
    }
   ((BitmapDrawable)((ImageView) itemView).getDrawable()).setAntiAlias(true);

    return itemView;
  }
  
}
