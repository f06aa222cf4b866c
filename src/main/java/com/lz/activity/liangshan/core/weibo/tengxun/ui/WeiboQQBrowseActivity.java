/*
 * Lists a Tencent Weibo timeline, taken from the "weibo_url" extra, in a pull-to-refresh list.
 * onResume loads the first page while the list has no adapter. Pulling the header or footer posts
 * RefreshRunnable or LoadMoreRunnable to run after one second. loadTimeline hands the context,
 * request count, URL, stored ACCESS_TOKEN and paging values to a TimelineLoadTask, and results
 * come back through the BrowseHandler returned by getHandler. Without a token it forces SSO login
 * once; a second load without a token releases the SSO helper and closes the screen.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.sina.webkit.OnFooterRefreshListener;
import com.lz.activity.liangshan.core.weibo.sina.webkit.OnHeaderRefreshListener;
import com.lz.activity.liangshan.core.weibo.sina.webkit.PullToRefreshView;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.TencentSsoHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TextUtil;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TimelineLoadTask;

public class WeiboQQBrowseActivity extends Activity implements HandlerProvider, OnHeaderRefreshListener, OnFooterRefreshListener
{
    ListView listView = null;
    private Button backButton;
    TextView locationText;
    Context context;
    private View titleBar = null;
    private String weiboUrl = null;
    private int page = 1;
    PullToRefreshView pullToRefreshView;

    private Handler handler = new BrowseHandler(this);

    @Override
    public Handler getHandler()
    {
        return this.handler;
    }

    /**
     * Static, so it is shared by every instance; onDestroy resets it so a later browse screen may
     * try login again.
     */
    private static boolean authTried = false;
    static boolean pendingLoad = true;
    /**
     * Set by LoadMoreRunnable (true, older items appended) and RefreshRunnable (false, newer items
     * merged in front); read by BrowseHandler.
     */
    static boolean isRefresh = false;

    protected void loadTimeline(long pageTime, long pageFlag, int reqnum)
    {
        // Array layout is context, reqnum, weiboUrl, token, pageTime, pageFlag; index 3 is the
        // token tested below.
        Object[] params = new Object[]{context, reqnum, weiboUrl,
                TencentAuthHelper.getValue(getApplicationContext(), "ACCESS_TOKEN"), pageTime, pageFlag};

        // When offline, the method shows an error toast and neither loads nor tries to log in.
        if (!FileUtils.isNetworkConnected(this.context))
        {
            ToastUtil.showToast(this.context,R.string.loadServiceDatasError);
        } else if (!TextUtil.isEmpty(params[3].toString()))
        {
            new TimelineLoadTask().execute(params);
        } else
        {
            // The first load without a token forces login; any later one without a token gives up
            // and closes the screen.
            if (!authTried)
            {
                authTried = !authTried;
                authorize(this.context, true);
            } else
            {
                TencentSsoHelper.release(this.context);
                this.finish();
            }
        }
    }

    /**
     * Uses the same expiry rule as the share screen. The login is expired only when AUTHORIZETIME
     * and EXPIRES_IN are both present and their sum in seconds is below now; for example, 1000 +
     * 3600 is expired at second 4601. force_login starts SSO regardless.
     */
    public void authorize(Context context, boolean force_login)
    {

        Context applicationContext = context.getApplicationContext();
        String authorizeTime = TencentAuthHelper.getValue(applicationContext, "AUTHORIZETIME");
        String expiredValue = TencentAuthHelper.getValue(applicationContext, "EXPIRES_IN");
        boolean expired = false;
        long currentTime = System.currentTimeMillis() / 1000;
        if (expiredValue == null || expiredValue.equals(""))
        {
            expired = false;
        } else
        {
            if (authorizeTime == null)
            {
                expired = false;
            } else if (Long.valueOf(authorizeTime) + Long.valueOf(expiredValue) < currentTime)
            {
                expired = true;
            }
        }

        if (expired || force_login)
        {
            TencentSsoHelper.authorize(context, Long.valueOf(TencentAuthHelper.getConfig().getProperty
                            ("APP_KEY")), TencentAuthHelper.getConfig().getProperty
                            ("APP_KEY_SEC"), new BrowseAuthListener(this, applicationContext)
            );
            TencentSsoHelper.setAccountName(applicationContext, "");
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        // The refresh work is deferred 1000 ms through the pull view's postDelayed, so it runs
        // later on the UI thread.
        pullToRefreshView.postDelayed(new RefreshRunnable(this), 1000);
    }

    /**
     * Reads the "weibo_url" and "weibo_title" extras. It must run in onCreate before onResume,
     * because onResume reads listView.
     */
    public void initViews()
    {
        Bundle bundle = getIntent().getExtras();
        weiboUrl = bundle.getString("weibo_url");
        titleBar = (View) findViewById(R.id.dahe_topic);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenInfo
                .getInstance().getScreenHeight() * AppConfig.titleHeightRatio)));

        TextView title_tx = (TextView) titleBar.findViewById(R.id.serviceName);
        title_tx.setText(bundle.getString("weibo_title"));

        backButton = (Button) titleBar.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BrowseCloseListener(this));
        locationText = (TextView) findViewById(R.id.text_location);

        listView = (ListView) findViewById(R.id.dahe_weibolist);
        pullToRefreshView = (PullToRefreshView) this.findViewById(R.id.main_pull_refresh_view);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);

        listView.setOnItemClickListener(new BrowseItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qq_weibo_browse);
        this.context = this;
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        authTried = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A null adapter means nothing has loaded yet, so the zero arguments request the first
        // page. After returning from login the adapter is still null, so the load is retried.
        if (listView.getAdapter() == null)
        {
            loadTimeline(0, 0, 0);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        // Loading more is deferred 1000 ms in the same way as the header refresh.
        pullToRefreshView.postDelayed(new LoadMoreRunnable(this), 1000);
    }

}
