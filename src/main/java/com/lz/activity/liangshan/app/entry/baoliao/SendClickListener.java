/*
 * Click handler that passes each click on to the send-question fragment's submit method.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * 发送新爆料的点击监听器
 */
class SendClickListener implements OnClickListener
{
    final SendQuestionFragment fragment;

    SendClickListener(SendQuestionFragment fragment2)
    {
        super();
        fragment = fragment2;
    }

    @Override
    public void onClick(View v)
    {
        fragment.submit();
    }
}
