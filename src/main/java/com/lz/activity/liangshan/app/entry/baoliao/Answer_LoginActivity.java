/*
 * Hosts the question submission screen: a header bar sized to a fraction of screen height, with a
 * back button and a right-hand button, above a container that holds SendQuestionFragment or a
 * login fragment stacked on it. Fragments attached here report login state through
 * onLoginStatusChanged, which shows or hides the right button. Both the system back key and the
 * header back button unwind the fragment back stack before leaving the activity.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class Answer_LoginActivity extends FragmentActivity implements LoginStateListener
{
    /**
     * Package-visible so BackButtonListener can read the back stack. It is assigned in onCreate,
     * so onBackPressed depends on onCreate having run.
     */
    FragmentManager fragmentManager = null;
    private TextView serviceNameView;
    private Button rightButton;
    private String title = "我要报料";

    @Override
    public void onBackPressed()
    {
        if (fragmentManager.getBackStackEntryCount() != 0)
        {
            // Pops the oldest entry inclusively, which removes every stacked entry in one step.
            // With the login fragment pushed once, the count is 1 and popping entry 0 returns to
            // the question form.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else
        {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changzhi_topicmain);
        fragmentManager = getSupportFragmentManager();
        View customView = this.findViewById(R.id.topic_head);
        // The header is 9.3% of screen height; a 1920 px screen gives (int) 178.56 = 178 px.
        RelativeLayout.LayoutParams relaparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * 0.093));
        customView.setLayoutParams(relaparam);
        final Button back = (Button) customView.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        serviceNameView = (TextView) customView.findViewById(R.id.serviceName);
        rightButton = (Button) customView.findViewById(R.id.right);
        rightButton.setVisibility(View.INVISIBLE);

        back.setOnClickListener(new BackButtonListener(this));

        rightButton.setOnClickListener(new MyAnswerClickListener(this));

        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // Reuses a fragment already registered under this tag, such as after recreation, instead
        // of adding a second one.
        SendQuestionFragment myanswer = (SendQuestionFragment) fragmentManager.findFragmentByTag("MyAnswerListFragment");
        if (myanswer == null)
        {
            transaction.replace(R.id.fragmentmain, new SendQuestionFragment(fragmentManager), "MyAnswerListFragment");
        } else
        {
            transaction.show(myanswer);
        }
        // Allows the commit even after state is saved, at the cost that this transaction may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
        serviceNameView.setText(title);
    }

    @Override
    public void onLoginStatusChanged(Object isLogin)
    {
        // Only a value whose string is "true" (ignoring case), such as Boolean.TRUE, shows the
        // button. A label string like the one LoginListFragment sends parses as false and hides
        // it.
        if (Boolean.parseBoolean(isLogin.toString()))
        {
            rightButton.setVisibility(View.VISIBLE);
        } else
        {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }
}
