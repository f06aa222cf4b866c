/*
 * Click handler that closes the given detail activity by calling finish on it, whichever view was
 * clicked.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener
{
    final BaoiaoDetailActivity activity;

    FinishClickListener(BaoiaoDetailActivity thisFragment)
    {
        super();
        activity = thisFragment;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
