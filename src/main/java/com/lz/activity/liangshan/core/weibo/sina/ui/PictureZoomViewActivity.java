/*
 * Screen that starts a PictureLoadTask for the "url" intent extra and closes itself on click.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class PictureZoomViewActivity extends Activity implements
        View.OnClickListener {

    Context context = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        context = this;
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams pt = new LinearLayout.LayoutParams(-1, -1);

        Intent intent = this.getIntent();
        String url = intent.getStringExtra("url");
        // Without a url extra no load starts.
        if (url != null) {
            PictureLoadTask plt = new PictureLoadTask(this);
            plt.execute(new String[] { intent.getStringExtra("url") });
        }
    }

    @Override
    public void onClick(View arg0) {
        // A garbage collection is requested right before the screen finishes.
        System.gc();
        finish();
    }
}
