/*
 * Screen for forwarding or commenting on a status. onResume reads the status from the "statuse"
 * extra and the "zhuangfa" flag, which defaults to true. Forwarding titles the screen "转发微博",
 * prefills the status text when it quotes an original, and loads the related picture from the
 * bitmap cache or through ImageLoadThread; otherwise the title is "评论微博". It then attaches
 * ReportTextWatcher for the character limit and SendClickListener, which picks repost or comment
 * from the title text. WriteReportHandler, returned by getHandler, reports the outcome with
 * toasts.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.logic.AsyncImageLoader;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;

public class WeiboQQWriteAndReport extends Activity implements HandlerProvider{
    // 服务名
    TextView titleView = null;

    // 具体内容
    EditText contentEdit = null;
    // 自定义的头部栏
    private View topBar = null;
    // 控制字数显示剩余字数
    public static int textLimit;
    TextView remainCountView;
    // 剩余字数
    int remainingChars = 0;

    // 发送按钮
    private Button sendButton;
    private ImageView pictureControl;

    /**
     * Set to this in onCreate; listeners use it as the Context for toasts, token lookup and tasks.
     */
    Context context;
    private RelativeLayout imageLayout;
    // 分享图片
    private ImageView pictureView;

    /***************************************************************************
     *
     * @功能：异步内存
     **************************************************************************/
    AsyncImageLoader bitmapCache;

    private Handler handler;

    /**
     * Re-read on each send click; an empty value makes the send button do nothing.
     */
    String accessToken;

    /**
     * The WriteReportHandler is made in the constructor, which runs on the main thread, so its
     * messages are handled there.
     */
    public WeiboQQWriteAndReport() {
        handler=new WriteReportHandler(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sina_weibo_write);

        context=this;
        topBar = findViewById(R.id.dahe_topic);
        // Created before onResume runs; ImageLoadThread also reads and writes this cache from its
        // own thread.
        bitmapCache = new AsyncImageLoader();
        topBar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleHeightScale)));

        // 返回
        Button backButton = (Button) findViewById(R.id.back);
        // 服务名
        titleView = (TextView) findViewById(R.id.serviceName);
        // 新增回复信息
        contentEdit = (EditText) findViewById(R.id.share_contentEt);
        // 添加绑定服务事件监听
        backButton.setOnClickListener(new ReportClickListener(this));
        // 剩余字数
        remainCountView = (TextView) findViewById(R.id.share_size);
        sendButton = (Button) findViewById(R.id.sendweibo);

        imageLayout = (RelativeLayout) findViewById(R.id.imagelayout);
        pictureView = (ImageView) findViewById(R.id.share_picture);
        // The picture area, checkbox and picture control start hidden.
        imageLayout.setVisibility(View.GONE);
        findViewById(R.id.checkbox).setVisibility(View.GONE);
        pictureControl = (ImageView) findViewById(R.id.share_picture_control);
        pictureControl.setVisibility(View.GONE);
    }


    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static limit is reset on each resume; ReportTextWatcher reads it while counting.
        textLimit=140;
        Intent intent=getIntent();
        QQUserTimeLineInfo statuse = (QQUserTimeLineInfo) intent.getExtras().get("statuse");
        // Without the "zhuangfa" extra the screen forwards.
        boolean zhuanFa=intent.getBooleanExtra("zhuangfa", true);
        // 分享内容到微博
        if (zhuanFa) {
            titleView.setText("转发微博");// -->区分【新增信息】与【转发微博】

            // When the status quotes an original, the status's own text is prefilled and the image
            // comes from the original. Otherwise the status's own image is used and the edit box
            // is left as it is.
            if (statuse.original != null) {
                contentEdit.setText(statuse.text);
                contentEdit.setSelection(0);
                if (statuse.original.image != null) {
                    // 显示图片
                    String url = statuse.original.image + "/460";
                    Bitmap localImage = bitmapCache.getBitmap(url);

                    if (null == localImage) {
                        // A cache miss starts a background load; the handler is created here on
                        // the main thread, so the bitmap is set there.
                        ImageUpdateHandler handler = new ImageUpdateHandler(this);
                        ImageLoadThread thread = new ImageLoadThread(this,handler, pictureView, url);
                        thread.start();
                    } else {
                        pictureView.setImageBitmap(localImage);
                    }
                    imageLayout.setVisibility(View.GONE);
                }
            } else if (statuse.image != null) {
                // 显示图片
                String url = statuse.image + "/460";
                Bitmap localImage = bitmapCache.getBitmap(url);

                if (null == localImage) {
                    ImageUpdateHandler handler = new ImageUpdateHandler(
                            this);
                    ImageLoadThread thread = new ImageLoadThread(this,
                            handler, pictureView, url);
                    thread.start();
                } else {
                    pictureView.setImageBitmap(localImage);
                }
                imageLayout.setVisibility(View.GONE);
            }

        } else {// 回复
            titleView.setText("评论微博");
        }

        contentEdit.addTextChangedListener(new ReportTextWatcher(this));
        // 发表
        sendButton.setOnClickListener(new SendClickListener(this, statuse));
    }

}
