/*
 * Handles the header back button. It pops one back-stack entry only when fragments are stacked and
 * a restored QQ session is valid; otherwise it closes the activity.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.view.View;
import android.view.View.OnClickListener;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.a.AccountHelper;

class BackButtonListener implements OnClickListener
{
    final Answer_LoginActivity activity;

    BackButtonListener(Answer_LoginActivity owner)
    {
        super();
        activity = owner;

    }

    @Override
    public void onClick(View arg0)
    {
        // With an empty back stack the activity finishes at once, without creating a session
        // object.
        if (activity.fragmentManager.getBackStackEntryCount() > 0)
        {
            com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance(activity.getString(R.string.qqapp_id),
                    activity.getApplicationContext());

            AccountHelper.restoreSession(tencent, activity);
            if (tencent != null && tencent.isSessionValid())
            {

                activity.fragmentManager.popBackStack();
                return;
            }
        }
        activity.finish();
    }
}
