/*
 * Toggles one favourite's selection when its row is clicked, keeping the holder's checked flag,
 * its checkbox and the static FavouriteAdapter.selectedKeys collection in step.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.view.View;

import com.lz.activity.liangshan.core.db.bean.FavouriteBean;

class FavouriteClickListener implements View.OnClickListener {
  final FavouriteAdapter owner;
  final FavouriteHolder holder;
  final FavouriteBean favourite;
  FavouriteClickListener(FavouriteAdapter adapter, FavouriteHolder holder,FavouriteBean favourite){
    this.owner = adapter;
    this.holder = holder;
    this.favourite = favourite;
  }

  @Override
  public void onClick(View view) {
    // The holder's flag decides the direction, so all three must change together or the next click
    // toggles the wrong way.
    if(holder.checked){
      FavouriteAdapter.selectedKeys.remove(favourite.getItemId());
      holder.checkBox.setChecked(false);
      holder.checked = false;
    }else{
      FavouriteAdapter.selectedKeys.add(favourite.getItemId());
      holder.checkBox.setChecked(true);
      holder.checked = true;
    }
  }
}
