/*
 * Question submission form. The view is inflated once and reused. The content field is prefilled
 * from a draft in preferences, and on pause a non-empty draft is saved back. onResume restores the
 * QQ session: a valid one reports true to the host and enables a send menu item, otherwise it
 * reports false and pushes LoginListFragment onto the back stack. The send button, through
 * SendClickListener, and the menu item both reach submit, which validates the fields and starts
 * SubmitTask. SubmitTask sets and clears submitting around the request.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.lz.activity.liangshan.core.weibo.a.AccountHelper;

public class SendQuestionFragment extends Fragment
{
    EditText titleEdit;
    EditText contentEdit;
    private EditText contactEdit;
    private Button sendButton;
    Context context;
    private FragmentManager fragmentManager = null;
    private View rootView;
    /**
     * When true, onPause empties the saved draft instead of storing the current content.
     */
    private boolean clearDraft = false;
    /**
     * SubmitTask.onPreExecute sets this and showResult clears it. submit checks it so a second
     * task is not started while one is running.
     */
    boolean submitting = false;
    /**
     * Preference key, under the "cache_manager" file, for the draft content.
     */
    private String lastQuestion = "lastQuestion";
    private LoginListFragment loginFragment;
    private LoginStateListener loginCallback = null;
    private com.tencent.tauth.Tencent tencent;

    public SendQuestionFragment()
    {
    }

    public SendQuestionFragment(FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    final void submit()
    {
        // Fields are checked after trimming, title first and then content. Only the first empty
        // field gets a red hint, and nothing is sent. A title of "  " trims to "" and flags the
        // title; title "a" with empty content flags the content. Contact is optional.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        if (title == null || title.length() == 0)
        {
            titleEdit.setHint("标题不能为空！！");
            titleEdit.setHintTextColor(Color.RED);
        } else if (content.length() == 0)
        {
            contentEdit.setHint("正文不能为空");
            contentEdit.setHintTextColor(Color.RED);
        } else
        {
            if (!submitting)
            {
                new SubmitTask(this, content, title, contact).execute();
            }
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Keeps a manager passed to the constructor; on the no-argument path used by system
        // recreation it falls back to getFragmentManager here.
        if (fragmentManager == null)
        {
            fragmentManager = getFragmentManager();
        }
        try
        {
            loginCallback = (LoginStateListener) activity;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The item id Menu.FIRST is what onOptionsItemSelected checks. The item appears only after
        // onResume calls setHasOptionsMenu(true).
        MenuItem send = menu.add(Menu.NONE, Menu.FIRST, 1, "提交");
        send.setIcon(android.R.drawable.ic_menu_send);
        MenuItemCompat.setShowAsAction(send, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /*
         * This is the Fragment's main view.
         */
        context = this.getActivity();
        // Reuses the inflated view across recreation and detaches it from its old parent, because
        // a view can have only one parent.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        } else
        {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.answer_sendquestion, container,
                    false);
            this.sendButton = (Button) rootView.findViewById(R.id.send_bt);
            sendButton.setTag(R.string.sendbaoliao);
            this.contentEdit = (EditText) rootView.findViewById(R.id.answer_send_content);
            this.titleEdit = (EditText) rootView.findViewById(R.id.answer_send_title);
            this.contactEdit = (EditText) rootView.findViewById(R.id.answer_send_contact);
            // The draft is restored only when the view is first inflated; later recreations keep
            // whatever the field already holds.
            contentEdit.setText(PreferenceUtils.getString("cache_manager", context, lastQuestion));
            sendButton.setOnClickListener(new SendClickListener(this));
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // submit runs only when FileUtils.isDoubleClick returns false for this tap.
        if (itemId == Menu.FIRST && !FileUtils.isDoubleClick())
        {
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // A blank field does not overwrite the stored draft, so an earlier draft stays until
        // clearDraft is true.
        if (!clearDraft)
        {
            String question = contentEdit.getText().toString().trim();
            if (question.length() != 0)
            {
                PreferenceUtils.putString("cache_manager", context, lastQuestion, question);
            }
        } else
        {
            PreferenceUtils.putString("cache_manager", context, lastQuestion, "");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new instance is created on every resume, so the check sees the latest saved login,
        // such as after returning from the login fragment.
        tencent = com.tencent.tauth.Tencent.createInstance(context.getString(R.string.qqapp_id), context.getApplicationContext());
        AccountHelper.restoreSession(tencent, context);
        if (tencent != null && tencent.isSessionValid())
        {

            // Boolean true parses as true in the host, which shows the right header button.
            loginCallback.onLoginStatusChanged(true);
            setHasOptionsMenu(true);
        } else
        {
            loginCallback.onLoginStatusChanged(false);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag is shared with MyAnswerListFragment, so an already-added login fragment is
            // shown rather than duplicated.
            loginFragment = (LoginListFragment) fragmentManager.findFragmentByTag("myAnswerListFragment");
            if (loginFragment == null)
            {
                loginFragment = new LoginListFragment(fragmentManager);
                transaction.add(R.id.fragmentmain, loginFragment, "myAnswerListFragment");
            } else
            {
                transaction.show(loginFragment);
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
