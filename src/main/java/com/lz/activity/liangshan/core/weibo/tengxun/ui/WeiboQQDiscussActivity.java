/*
 * Shows one Tencent Weibo post in full: author avatar, text, date, source and counters, plus
 * either the quoted original or the post's own picture. onResume takes the QQUserTimeLineInfo from
 * the "statuses" extra and fills the views. Each image URL gets "/120" appended and is looked up
 * in the AsyncImageLoader cache first; on a miss, a DiscussImageLoadThread fetches it and reports
 * back through an ImageHandler. Picture taps go to DiscussOriginalImageListener or
 * DiscussImageListener, the counter buttons go to DiscussActionListener, and openPicture shows a
 * URL in PictureZoomViewActivity.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.logic.AsyncImageLoader;
import com.lz.activity.liangshan.core.weibo.sina.logic.TextViewAuto;
import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.sina.ui.PictureZoomViewActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.QQUserTimeLineInfo;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TextUtil;

public class WeiboQQDiscussActivity extends Activity implements HandlerProvider
{
    /**
     * Cache that is checked before any download thread is started.
     */
    AsyncImageLoader textLoader;
    Context context;
    private View titleBar;
    private Button backButton;
    private ImageView portrait;
    private TextView nameText;
    private ImageView vipIcon;
    private TextView dateText;
    private TextViewAuto contentText;

    private TextView subContentText;
    private Button repostButton;
    private Button commentButton;
    private LinearLayout subLayout;
    private ImageView contentPic;
    private ImageView subContentPic;
    private TextView sourceText;

    private ListView listView = null;

    private Handler handler = new DiscussHandler(this);

    /**
     * Opens PictureZoomViewActivity with the picture address passed in the "url" extra.
     */
    final void openPicture(String URL)
    {
        Intent intent = new Intent();
        intent.putExtra("url", URL);
        intent.setClass(context, PictureZoomViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Handler getHandler()
    {
        return this.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sina_weibo_discuss);
        this.context = this;

        textLoader = new AsyncImageLoader();

        titleBar = (View) findViewById(R.id.dahe_topic);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleHeightRatio)));

        TextView title_tx = (TextView) titleBar.findViewById(R.id.serviceName);
        title_tx.setText("微博正文");

        backButton = (Button) titleBar.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new DiscussCloseListener(this));


        portrait = (ImageView) findViewById(R.id.ivItemPortrait);
        vipIcon = (ImageView) findViewById(R.id.ivItemV);

        contentPic = (ImageView) findViewById(R.id.contentPic);
        subContentPic = (ImageView) findViewById(R.id.subContentPic);
        contentText = (TextViewAuto) findViewById(R.id.tvItemContent);
        nameText = (TextView) findViewById(R.id.tvItemName);
        dateText = (TextView) findViewById(R.id.tvItemDate);
        subContentText = (TextView) findViewById(R.id.tvItemSubContent);
        sourceText = (TextView) findViewById(R.id.source);
        repostButton = (Button) findViewById(R.id.zhuanfaCount);
        commentButton = (Button) findViewById(R.id.pinglun);
        subLayout = (LinearLayout) findViewById(R.id.subLayout);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Intent intent = getIntent();

        // The intent must carry extras with a "statuses" value of this type. If the value is
        // missing, the field reads below throw NullPointerException.
        QQUserTimeLineInfo value = (QQUserTimeLineInfo) intent.getExtras().get("statuses");


        String avatorUrlPath = value.headUrl;


        // Requests the sized avatar: a headUrl of h becomes h/120.
        avatorUrlPath += "/120";

        Bitmap bitmap = textLoader.getBitmap(avatorUrlPath);

        // A cache hit is shown at once. A miss starts a background thread that is given the target
        // ImageView and the handler.
        if (bitmap == null)
        {
            ImageHandler callback = new ImageHandler(this);
            new DiscussImageLoadThread(this, callback, this.portrait, avatorUrlPath).start();
        } else
        {
            portrait.setImageBitmap(bitmap);
        }

        // Hidden first. Only a post with no repost and a non-null value.image shows its own picture.
        contentPic.setVisibility(View.GONE);

        contentText.setText(value.text);
        nameText.setText(value.nick);
        WeiboTextUtils.formatText(contentText);
        dateText.setText(TextUtil.formatRelativeTime(value.timestamp));
        // The source field is HTML; Html.fromHtml parses it, and string concatenation turns the
        // result into plain text.
        sourceText.setText(context.getResources().getString(R.string.souce) + Html.fromHtml(value.source));

        commentButton.setText(context.getResources().getString(R.string.pinglun) + value.commentCount);
        repostButton.setText(context.getResources().getString(R.string.zhuangfa) + value.repostCount);

        // The icon is only ever made visible; when isVip is not 1 it keeps the visibility set in
        // the layout.
        if (value.isVip == 1)
        {
            vipIcon.setVisibility(View.VISIBLE);
        }

        // For a repost, only the original's picture can appear; the repost's own value.image is
        // not shown.
        if (value.original != null)
        {

            subLayout.setVisibility(View.VISIBLE);

            subContentText.setVisibility(View.VISIBLE);
            String repostContent = value.original.text;

            // An empty or null original text is taken to mean the original was deleted, and a red
            // notice is shown instead.
            if (repostContent == null || repostContent.equals(""))
            {
                subContentText.setText(Html.fromHtml("<font color='red'>"+"对不起，原文已经被作者删除。"+"</font>"));
            } else
            {
                subContentText.setText(repostContent);
            }

            // With a repost present, the comment button shows value.original.commentCount in place of value.commentCount.
            commentButton.setText(context.getResources().getString(R.string.pinglun) + value.original.commentCount);


            WeiboTextUtils.formatText(subContentText);



            if(value.original.image != null){

                subContentPic.setVisibility(View.VISIBLE);
                // The variable is reused for the picture URL, and the original's image gets the
                // same "/120" size suffix.
                avatorUrlPath = value.original.image + "/120" ;
                bitmap = textLoader.getBitmap(avatorUrlPath);
                // The loading placeholder stays until the thread delivers the image, or is
                // replaced at once on a cache hit.
                subContentPic.setImageResource(R.drawable.sinaqq_loading);
                if (bitmap == null)
                {
                    ImageHandler callback = new ImageHandler(this);
                    new DiscussImageLoadThread(this, callback, subContentPic, avatorUrlPath).start();
                } else
                {
                    subContentPic.setImageBitmap(bitmap);
                }

                subContentPic.setOnClickListener(new DiscussOriginalImageListener(this,value));

            }


        }else if(value.image != null){

            // Reached only for a post that is not a repost and has its own image.
            contentPic.setVisibility(View.VISIBLE);
            avatorUrlPath = value.image + "/120" ;
            bitmap = textLoader.getBitmap(avatorUrlPath);
            contentPic.setImageResource(R.drawable.sinaqq_loading);
            if (bitmap == null)
            {
                ImageHandler callback = new ImageHandler(this);
                new DiscussImageLoadThread(this, callback, contentPic, avatorUrlPath).start();
            } else
            {
                contentPic.setImageBitmap(bitmap);
            }

            contentPic.setOnClickListener(new DiscussImageListener(this,value));
        }

        // Both counter buttons get a listener built from the same post value.
        repostButton.setOnClickListener(new DiscussActionListener(this, value));
        commentButton.setOnClickListener(new DiscussActionListener(this, value));
    }
}
