/*
 * Pull-to-refresh list of comments for one Weibo post, whose id arrives in the "weibo_url" extra
 * as a decimal string. onCreate reads the stored token into the static session, sets up the title
 * bar and list, and shows a progress dialog when online; onResume starts the first CommentLoadTask
 * while the list has no adapter. Paging state lives in page and perPage, while the static flags
 * and the handler are shared with the listener classes and BrowseHandler.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.logic.CommentLoadTask;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;

public class WeiboBrowseActivity extends Activity implements HandlerProvider {
    PullToRefreshListView refreshView;
    TextView locationText;
    ListView listView = null;

    private View topicView = null;
    private Button backButton;
    private long weiboId = 0;

    Context context;
    public static int limit = 22;

    int page = 1;
    int perPage = 15;

    static boolean firstLoad = true;
    /**
     * Set by RefreshListener: true for pull-up (append older), false for pull-down (prepend newer).
     */
    static boolean loadingMore = false;
    /**
     * The browse screen last created; MoreItemClickListener clears it on Sina logout.
     */
    public static WeiboBrowseActivity instance;
    /**
     * Shared with ShareActivity, which overwrites it on each login check; loadWeibos passes it to
     * CommentLoadTask.
     */
    public static WeiboAccessToken session;
    ProgressDialog progressDialog = null;

    private Handler handler = new BrowseHandler(this);

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Task parameters go in a fixed positional order: context, page, this screen's post id,
     * session, then the weiboId and replyId arguments and count. The weiboId parameter shadows the
     * field, so both are passed; onResume supplies 0 and 0 for the first page. Offline, only a
     * toast is shown and nothing loads.
     */
    protected void loadWeibos(long weiboId, long replyId, int count, int page) {
        Object[] params = { context, page, this.weiboId, session, weiboId,
                replyId, count };
        if (!FileUtils.isNetworkConnected(this.context))
            ToastUtil.showToast(context, R.string.loadServiceDatasError);
        else {

            CommentLoadTask wlt = new CommentLoadTask();
            wlt.execute(params);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.sina_weibo_browse);
        context = this;
        instance = this;

        session = SinaSessionHelper.readAccessToken(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extra must be a decimal long string, or parseLong throws and creation fails.
        weiboId = Long.parseLong(bundle.getString("weibo_url"));
        topicView = findViewById(R.id.dahe_topic);
        topicView.setLayoutParams(new RelativeLayout.LayoutParams(-1,
                (int) (AppConfig.titleBarScale * ScreenInfo
                        .getInstance().getScreenHeight())));

        TextView serviceName = (TextView) topicView
                .findViewById(R.id.serviceName);
        serviceName.setText(bundle.getString("weibo_title"));
        backButton = (Button) topicView.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BrowseBackClickListener(this));

        locationText = (TextView) findViewById(R.id.text_location);
        refreshView = (PullToRefreshListView) findViewById(R.id.main_pull_refresh_view);
        listView = (ListView) refreshView.getRefreshableView();

        // If the layout sets DISABLED, only pulling from the end is allowed; any other mode
        // becomes BOTH, so pull-down fetches newer items and pull-up appends older ones.
        refreshView
                .setMode(refreshView.getMode() == PullToRefreshBase.Mode.DISABLED
                        ? PullToRefreshBase.Mode.PULL_FROM_END
                        : PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new ItemClickListener(this));
        refreshView.setOnRefreshListener(new RefreshListener(this));

        // The dialog is created only when online, so progressDialog stays null offline and any
        // code dismissing it must check for null.
        if (FileUtils.isNetworkConnected(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在努力加载……");
            progressDialog.show();
        } else
            ToastUtil.showToast(this.getApplicationContext(),
                    R.string.loadServiceDatasError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter check limits the first load to resumes before an adapter is set; offline,
        // loadWeibos only toasts, so each later resume retries.
        if (listView.getAdapter() == null)
            loadWeibos(0, 0, perPage, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
