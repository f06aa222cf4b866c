/*
 * Opens Answer_LoginActivity from the e-paper section's setting button.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Intent;
import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.baoliao.Answer_LoginActivity;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

class SettingClickListener implements android.view.View.OnClickListener
{
    final EpaperSection owner;

    SettingClickListener(EpaperSection epapersection)
    {
        owner = epapersection;
    }

    public void onClick(View view)
    {
        // Without a network a notice is shown first, and the login screen still opens in either
        // case.
        if(!FileUtils.isNetworkAvailable(owner.context))
            ToastUtil.showToast(owner.context, R.string.nonet);
        Intent intent = new Intent(owner.context, Answer_LoginActivity.class);
        owner.context.startActivity(intent);
    }
}
