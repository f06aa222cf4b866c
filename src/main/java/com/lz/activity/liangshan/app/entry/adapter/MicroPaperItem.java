/*
 * Represents one user cell of a grid; when performed, it opens a profile screen for that user
 * through an implicit intent.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class MicroPaperItem implements ActionCallback {
  public ImageView avatar;
  public TextView nameView;
  public boolean verified;
  public String userId;
  public String userName;

  final MicroPaperGridViewAdapter owner;

  public MicroPaperItem(MicroPaperGridViewAdapter adapter) {
    this.owner = adapter;
  }

  @Override
  public void perform() {
    // No component is set, so the target activity is chosen only by matching the data URI below;
    // uid and name travel as bundle extras.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("uid", userId);
    bundle.putString("name", userName);
    intent.putExtras(bundle);
    intent.setData(Uri.parse("devdiv://sina_profileurlliangshanphone"));
    owner.context.startActivity(intent);
  }
}
