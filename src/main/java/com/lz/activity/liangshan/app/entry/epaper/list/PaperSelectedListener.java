/*
 * Keeps the indicator's name text in step with the cover-flow selection by reading the selected
 * position from the same list the adapter was given. When nothing is selected, the last name stays
 * shown.
 */
package com.lz.activity.liangshan.app.entry.epaper.list;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.liangshan.core.db.bean.Paper;

import java.util.List;

class PaperSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final  EpaperLoadTask owner;
  final  List papers;
  
  PaperSelectedListener(EpaperLoadTask owner, List papers)
  {
    this.owner =  owner;
    this.papers =  papers;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    Log.d("hu", "arg2 = " + position);
    this.owner.paperNameView.setText(((Paper)papers.get(position)).getName());
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
