/*
 * Opens PictureZoomViewActivity for an image, passing args[1] as the url extra and starting it
 * from the image task's activity.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.core.weibo.sina.ui.PictureZoomViewActivity;

class PictureClickListener implements View.OnClickListener {

    final ImageLoadTask task;

    final Object[] args;

    PictureClickListener (ImageLoadTask task, Object[] args) {

        this.task = task;

        this.args = args;
    }

    public void onClick(View v) {

        Intent intent = new Intent();
        // args[1] must be non-null here, since toString() is called on it.
        intent.putExtra("url", args[1].toString());

        intent.setClass(task.activity.context, PictureZoomViewActivity.class);

        task.activity.startActivity(intent);
    }
}
