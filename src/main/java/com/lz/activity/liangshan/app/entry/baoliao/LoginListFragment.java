/*
 * Login screen pushed over the submission form when no valid QQ session exists. When its view is
 * created it reports the logged-out state to the host activity and creates a QQAuth instance, kept
 * in a static field, plus a Tencent instance. It then restores any saved session into the Tencent
 * instance and wires the QQ icon to QqLoginClickListener, which reads context, qqApi and tencent
 * from this fragment.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.weibo.a.AccountHelper;

public class LoginListFragment extends android.support.v4.app.Fragment
{
    public static int pendingCount = 0;
    /**
     * Static, so every instance and QqLoginClickListener see the object created by the most recent
     * onCreateView. It stays null until a view has been created.
     */
    public static com.tencent.connect.auth.QQAuth qqApi;
    Context context;
    com.tencent.tauth.Tencent tencent;
    private LoginStateListener loginCallback = null;
    private ImageView loginIcon;
    Handler handler = new UserInfoHandler(this);
    FragmentManager fragmentManager;

    public LoginListFragment()
    {
        super();
    }

    /**
     * The no-argument constructor leaves fragmentManager null; that is the constructor the system
     * uses when it recreates the fragment.
     */
    public LoginListFragment(FragmentManager manager)
    {
        super();
        this.fragmentManager = manager;

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // A host that does not implement LoginStateListener only logs here and leaves
            // loginCallback null, so onCreateView then fails when it calls it.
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
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /*
         * This is the Fragment main view.
         */
        context = getActivity();
        View content = LayoutInflater.from(context).inflate(R.layout.answer_loginlist, null);
        // The host parses this label as false, so the right header button is hidden while this
        // screen is shown.
        loginCallback.onLoginStatusChanged("登录");
        loginIcon = (ImageView) content.findViewById(R.id.answer_login_qq);
        loginIcon.setOnClickListener(new QqLoginClickListener(this));
        qqApi = com.tencent.connect.auth.QQAuth.createInstance(getString(R.string.qqapp_id),
                context.getApplicationContext());
        tencent = com.tencent.tauth.Tencent.createInstance(getString(R.string.qqapp_id), context.getApplicationContext());
        // The session is restored only into tencent; qqApi, which QqLoginClickListener checks,
        // gets no restore call here.
        AccountHelper.restoreSession(tencent, context.getApplicationContext());
        return content;
    }

}
