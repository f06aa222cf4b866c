/*
 * On click, hides the soft keyboard and brings up the my-answer list fragment in the activity's
 * fragmentmain container, reusing one already registered under the tag "myAnswerList". The
 * transaction goes on the back stack, so Back returns to the previous screen.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.lz.activity.liangshan.R;

class MyAnswerClickListener implements OnClickListener
{
    final Answer_LoginActivity activity;

    MyAnswerClickListener(Answer_LoginActivity answer_LoginActivity)
    {
        super();
        activity = answer_LoginActivity;

    }

    @Override
    public void onClick(View v)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token, so a keyboard opened by any field in that window
        // is dismissed.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        MyAnswerListFragment myanswer = (MyAnswerListFragment) activity.fragmentManager.findFragmentByTag("myAnswerList");
        // A null lookup means no fragment has this tag yet, so a new one replaces the container's
        // contents; otherwise the existing one is shown.
        if (myanswer == null)
        {
            transaction.replace(R.id.fragmentmain, new MyAnswerListFragment(activity.fragmentManager), "myAnswerList");
        } else
        {
            transaction.show(myanswer);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
