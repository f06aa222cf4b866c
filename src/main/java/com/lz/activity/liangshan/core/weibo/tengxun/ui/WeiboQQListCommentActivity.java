/*
 * Shows the comments of one status in a pull-to-refresh list. onResume reads the status from the
 * "statuse" extra and starts a CommentLoadTask. With no adapter it runs a first load; otherwise it
 * runs a load anchored at the first shown comment, with appendMode cleared. Results come back
 * through CommentLoadCallback to the CommentListHandler returned by getHandler, which fills or
 * extends the adapter and manages the empty-data hint. The static appendMode flag is shared with
 * that handler and with the write screen's back button.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;
import com.lz.activity.liangshan.core.weibo.tengxun.util.QQCommentAdapter;

public class WeiboQQListCommentActivity extends Activity implements HandlerProvider,OnHeaderRefreshListener,OnFooterRefreshListener{
    /**
     * 哪个服务项目微博评论
     */
    long statusId;
    private Button backButton;
    /**
     * 指示是追加还是覆盖
     */
    public static boolean appendMode = true;

    /**
     * Set to this in onCreate; CommentLoadCallback casts it to HandlerProvider to reach the
     * handler.
     */
    Context context;
    // 自定义的头部栏
    private View topBar = null;
    // 右侧按钮
    private ImageButton rightButton = null;

    private Handler handler;

    //上下刷新
    PullToRefreshView refreshView;
    // 回复列表
    ListView listView = null;
    /**
     * The handler is made in the constructor, which the framework runs on the main thread, so the
     * default Handler constructor binds it to the main looper.
     */
    public WeiboQQListCommentActivity(){
        handler = new CommentListHandler(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qq_weibo_browse);

        context=this;

        topBar = findViewById(R.id.dahe_topic);// 页头
        topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleHeightScale)));
        TextView tv = (TextView) topBar.findViewById(R.id.serviceName);
        tv.setText("微博评论");
        backButton = (Button) topBar.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CommentCloseListener(this));
        rightButton = (ImageButton) topBar.findViewById(R.id.right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.sina_pinglun_btn);// 通过setBackground方式设置图片
        listView = (ListView) findViewById(R.id.dahe_weibolist);

        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        //刷新界面
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * 加载微博评论信息
     *
     * @param id
     *            微博id
     * @param type
     *            加载方式
     * @param pageFlag
     *            翻页参数
     * @param pageTime
     *            翻页参数
     */
    final void loadComments(long id, int type, long pageFlag, long pageTime) {
        // Values are boxed as Long, Integer, Long, Long in this order, which
        // CommentLoadTask.fetchComments relies on when casting.
        Object obj[] =new Object[]{id, type, pageFlag, pageTime};
        // Without a network no task starts and only a toast is shown.
        if(!FileUtils.isNetworkAvailable(context)){
            ToastUtil.showToast(context, R.string.loadServiceDatasError);
        }
        else {
            new CommentLoadTask(this).execute(obj);
        }
    }

    /**
     * 显示空数据时候的提示文字
     */
    final TextView showEmptyHint() {
        TextView emptyView = (TextView) findViewById(R.id.text_location);
        // The wording depends only on whether an adapter exists; the view's visibility is left to
        // the caller.
        emptyView.setText(listView.getAdapter() == null?"没有获取到数据":"没有数据可以更新");
        return emptyView;
    }


    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Both pull directions defer their work by 1000 ms on the refresh view's queue.
        refreshView.postDelayed(new CommentLoadMoreRunnable(this), 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new CommentRefreshRunnable(this), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras must hold a QQUserTimeLineInfo under "statuse"; with no extras, getExtras()
        // returns null and this line throws.
        QQUserTimeLineInfo statuse = (QQUserTimeLineInfo) getIntent().getExtras().get("statuse");
        statusId=statuse.id;
        rightButton.setOnClickListener(new CommentForwardListener(this,statuse));
        QQCommentAdapter commentAdapter = (QQCommentAdapter) listView.getAdapter();
        // An existing adapter means comments are already shown. Clearing appendMode makes
        // CommentListHandler pass the result to mergeOlderData.
        if (commentAdapter != null) {
            appendMode = false;
            // getItem(0) reads the first row, so the adapter must not be empty here. That row's
            // timestamp and id become the paging values of a type 2 request.
            QQUserTimeLineInfo baseInfo = (QQUserTimeLineInfo) commentAdapter.getItem(0);
            long baseMin = baseInfo.id;// 当前第一行的id
            // 查看前面一页评论信息
            loadComments(statusId, 2, baseInfo.timestamp, baseMin);
        } else {
            // 初次加载
            loadComments(statusId, 0, 0, 0);
        }

    }

}
