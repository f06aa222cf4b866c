/*
 * QQ authorization callback for the login screen: on success it unwinds the login fragment
 * manager's whole back stack, while cancel and error do nothing.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.support.v4.app.FragmentManager;

import com.lz.activity.liangshan.core.weibo.a.QQAuthCallback;

class QqLoginCallback implements QQAuthCallback
{
    final QqLoginClickListener clickListener;

    QqLoginCallback(QqLoginClickListener qqLoginClickListener)
    {
        super();
        this.clickListener = qqLoginClickListener;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onComplete(Object msg)
    {
        // Popping the first entry with POP_BACK_STACK_INCLUSIVE removes it and every entry above
        // it, which empties the stack. The count check guards getBackStackEntryAt(0) against an
        // empty stack.
        if (clickListener.loginFragment.fragmentManager.getBackStackEntryCount() > 0)
        {
            clickListener.loginFragment.fragmentManager.popBackStack(
                    clickListener.loginFragment.fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onError(Object msg)
    {
    }
}
