/*
 * Starts QQ login with the "all" scope when the login icon is tapped. If the fragment's static
 * QQAuth already holds a valid session, it only shows a toast.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.a.QQAuthListener;

class QqLoginClickListener implements OnClickListener
{
    final LoginListFragment loginFragment;

    QqLoginClickListener(LoginListFragment thisFragment)
    {
        super();
        loginFragment = thisFragment;
    }

    @Override
    public void onClick(View v)
    {
        // qqApi is assigned in onCreateView before this listener is attached, so it is non-null
        // when a click arrives.
        if (!loginFragment.qqApi.isSessionValid())
        {
            QQAuthListener listener = new QQAuthListener(loginFragment.context,
                    new QqLoginCallback(this));
            // The cast requires context to be an Activity; onCreateView takes it from
            // getActivity().
            loginFragment.tencent.login((Activity) loginFragment.context, "all", listener);
        } else
        {
            ToastUtil.showToast(loginFragment.context, "已经登录");
        }
    }
}
