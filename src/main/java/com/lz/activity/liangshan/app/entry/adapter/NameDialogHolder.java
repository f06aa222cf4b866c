/*
 * Caches a dialog list row's check icon and name view, with a reference to its
 * NameDialogListAdapter.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NameDialogHolder {
  final NameDialogListAdapter owner;
  
  ImageView checkIcon;
  TextView nameView;
  
  NameDialogHolder(NameDialogListAdapter adapter) {
    this.owner = adapter;
  }
}
