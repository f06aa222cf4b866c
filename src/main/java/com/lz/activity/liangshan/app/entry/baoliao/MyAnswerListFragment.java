/*
 * Lists the user's submissions with pull-up paging, gated on a QQ session. onResume restores the
 * session. If it is valid, onResume enables the options menu, reports to the host, and loads the
 * list when there is no adapter yet or the saved open id differs from lastAccount. If it is not
 * valid, onResume pushes LoginListFragment onto the back stack. The options menu offers a logout
 * item only while the session is valid, and a successful logout pushes the same login fragment.
 * Loading, item clicks and refresh run through BaoliaoListTask, BaoliaoItemClickListener and
 * BaoliaoRefreshListener, each of which receives this fragment.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.fragment.ChannelRequestType;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.a.AccountHelper;

import java.net.URLEncoder;

public class MyAnswerListFragment extends Fragment
{
    Context context;
    ListView listView = null;
    private View rootView = null;
    PullToRefreshListView pullList = null;
    /**
     * Page size passed to every BaoliaoListTask this fragment starts.
     */
    int pageSize = 10;
    protected boolean autoLoad = true;
    String logoutText = "注销";
    /**
     * Static, so it outlives fragment instances. onResume compares it with the saved open id to
     * decide whether to reload. It starts as an empty string.
     */
    static String lastAccount = "";
    private LoginStateListener loginCallback = null;
    private com.tencent.tauth.Tencent tencent;
    private LoginListFragment loginFragment;
    private FragmentManager fragmentManager;

    public MyAnswerListFragment()
    {
        super();
    }

    public MyAnswerListFragment(FragmentManager manager)
    {
        super();
        // When this stays null, as with the no-argument constructor, onCreate falls back to
        // getFragmentManager.
        fragmentManager = manager;
    }

    private void loadList(String duplicateId)
    {
        // Starts a BaoliaoListTask for the channel list with pageSize and a null last argument;
        // the task reports back to this fragment.
        new BaoliaoListTask(this, ChannelRequestType.channel_List, pageSize, null).execute();
    }

    String encodeUrl(String url)
    {
        // The one-argument encode uses the platform default charset.
        return URLEncoder.encode(url);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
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
        // The menu starts off; onResume turns it on only after a valid session is found.
        setHasOptionsMenu(false);
        context = this.getActivity();
        if (fragmentManager == null)
        {
            fragmentManager = getFragmentManager();
        }
        // Created once per fragment instance. onResume and onPrepareOptionsMenu restore the saved
        // session into this same object.
        tencent = com.tencent.tauth.Tencent.createInstance(context.getResources().getString(R.string.qqapp_id),
                context.getApplicationContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /*
         * This is the Fragment's main view.
         */
        if (rootView != null)
        {
            // The inflated view is reused across view recreation. It must be detached from its old
            // parent first, because a view can have only one parent and adding it again would
            // throw IllegalStateException. Listeners are therefore set only the first time.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        } else
        {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_list, container, false);

            pullList = (PullToRefreshListView) rootView.findViewById(R.id.newschannel_list);
            listView = pullList.getRefreshableView();
            listView.setOnItemClickListener(new BaoliaoItemClickListener(this));

            // Pulling at the bottom of the list triggers BaoliaoRefreshListener.
            pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            pullList.setOnRefreshListener(new BaoliaoRefreshListener(this));

        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Menu.FIRST is the id that onPrepareOptionsMenu gives the logout item.
        if (item.getItemId() == Menu.FIRST)
        {
            boolean status = AccountHelper.logout(tencent, context);
            if (status)
            {
                ToastUtil.showToast(context, "腾讯注销成功");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The tag "myAnswerListFragment" is shared with onResume and SendQuestionFragment,
                // so an existing login fragment is shown instead of a second one being added.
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
                // Putting the transaction on the back stack lets back navigation remove the login
                // fragment again.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        AccountHelper.restoreSession(tencent, context);
        // The menu is rebuilt on every prepare, so the logout item tracks the current session
        // state.
        menu.clear();
        if (tencent != null && tencent.isSessionValid())
        {
            MenuItem logout = menu.add(Menu.NONE, Menu.FIRST, 1, logoutText);
            MenuItemCompat.setShowAsAction(logout, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AccountHelper.restoreSession(tencent, context);
        if (tencent.isSessionValid())
        {// there has a tencent login
            setHasOptionsMenu(true);
            loginCallback.onLoginStatusChanged("我的提问");
            BaoliaoAdapter adapter = null;
            // The pull-to-refresh list may wrap the adapter in a HeaderViewListAdapter, so the
            // BaoliaoAdapter is unwrapped first. In both paths the adapter is null before the
            // first load.
            if (listView.getAdapter() instanceof HeaderViewListAdapter)
            {
                adapter = (BaoliaoAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
            } else
            {
                adapter = (BaoliaoAdapter) listView.getAdapter();
            }
            String accountKey = AccountHelper.getSavedOpenId(context);
            // && binds tighter than ||, so the list reloads when no adapter exists, or when the
            // saved id is non-blank and differs from lastAccount. With an adapter present and
            // lastAccount "", an id "abc" reloads, but a blank id does not.
            if (adapter == null || accountKey.trim().length() != 0 && !lastAccount.equals(accountKey))
            {
                loadList(null);
            }
        } else
        {
            // goto login fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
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
            // Uses the same back-stack push as after logout, so back returns here and onResume
            // runs the check again.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

}
