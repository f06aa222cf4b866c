/*
 * Compose screen for sharing text, and optionally a picture, to Tencent Weibo. onResume pulls
 * "content", "pic" and "plateid" from the launching intent. Without a stored ACCESS_TOKEN it
 * starts SSO login once through authorize, and it finishes if a second resume still finds no
 * token. With a token, any link starting at the first "http" is cut off into urlSuffix so only the
 * text before it is editable, and updateWordCount shows how many of the 140 characters remain.
 * Clicks go to one shared WeiboActivityClickListener, and messages go to the WeiBoHandler returned
 * by getHandler.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.news.SharePictureTask;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.api.TencentApiClient;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.Account;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.TencentSsoHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TextUtil;

import java.io.File;
import java.lang.ref.SoftReference;

public class WeiBoActivity extends Activity implements HandlerProvider
{
    Context context;

    private RelativeLayout titleLayout;

    ProgressDialog progressDialog;
    String accessToken;

    TencentApiClient apiClient;

    Button sendButton;
    EditText contentEdit;
    private ImageView pictureButton;
    ImageView pictureControl;
    TextView sizeText;
    /**
     * Characters still allowed, recomputed by updateWordCount and clamped so it never drops below
     * 0.
     */
    int wordCount = 0;
    int maxLength = 140;
    String content;

    String picture = null;
    String picturePath;

    /**
     * Holds the link cut off the shared content; it stays empty until onResume finds "http" in the
     * content.
     */
    String urlSuffix = "";

    private ImageView pictureView;


    /**
     * Set after the first forced login, so a second resume without a token closes the screen
     * instead of starting login again.
     */
    private boolean triedLogin = false;
    private Handler handler = new WeiBoHandler(this);

    private View.OnClickListener clickListener = new WeiboActivityClickListener(this);

    /**
     * Records that SSO was started, so onDestroy only releases TencentSsoHelper when it was
     * actually used.
     */
    private boolean authorizeStarted = false;

    /**
     * Decides whether SSO login is needed. The stored login counts as expired only when
     * AUTHORIZETIME and EXPIRES_IN are both present and their sum in seconds is below the current
     * time. A missing or empty EXPIRES_IN never counts as expired. force_login starts login
     * whatever the check says.
     */
    final void authorize(Context context, boolean force_login)
    {

        Context applicationContext = context.getApplicationContext();
        authorizeStarted = true;

        String authorizeTime = TencentAuthHelper.getValue(applicationContext, "AUTHORIZETIME");
        String expiredValue = TencentAuthHelper.getValue(applicationContext, "EXPIRES_IN");
        boolean expired = false;
        long currentTime = System.currentTimeMillis() / 1000;
        if (expiredValue == null || expiredValue.equals(""))
        {
            expired = false;
        } else
        {
            if (authorizeTime != null && Long.valueOf(authorizeTime) + Long.valueOf(expiredValue) < currentTime)
            {
                expired = true;
            }
        }

        if (expired || force_login)
        {
            // APP_KEY must parse as a decimal long, or Long.valueOf throws NumberFormatException
            // before SSO starts.
            TencentSsoHelper.authorize(context, Long.valueOf(TencentAuthHelper.getConfig().getProperty
                            ("APP_KEY")), TencentAuthHelper.getConfig().getProperty
                            ("APP_KEY_SEC"), new WeiboActivityAuthListener(this, applicationContext)
            );
            TencentSsoHelper.setAccountName(applicationContext, "");
        }
    }

    @Override
    public Handler getHandler()
    {
        return this.handler;
    }

    void updateWordCount()
    {
        int index = content.indexOf("http");
        if (index != -1)
        {
            String textContent = content.substring(0, content.indexOf("http"));
            wordCount = this.maxLength - textContent.length();
        } else
        {
            wordCount = this.maxLength - content.length();
        }

        if (!urlSuffix.equals(""))
        {
            // This is integer division, so an odd-length link is rounded down: a 13-character link
            // costs 6.
            wordCount = wordCount - urlSuffix.length() / 2;
        }

        if (wordCount < 0)
        {
            wordCount = 0;
        }
        sizeText.setText("还剩余" + wordCount + "个字符");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sinaandqq_share4weibo);
        this.context = this;
        titleLayout = (RelativeLayout) findViewById(R.id.contentTitleLayout);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                (int) (ScreenInfo.getInstance().getScreenHeight() * AppConfig.titleHeightRatio)));
        Button backButton = (Button) titleLayout.findViewById(R.id.back);
        View text = titleLayout.findViewById(R.id.serviceName);
        text.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.VISIBLE);

        Button changeAccountButton = (Button) this.findViewById(R.id.change_account);
        sendButton = (Button) this.findViewById(R.id.send_shareContent);
        pictureControl = (ImageView) this.findViewById(R.id.share_picture_control);
        contentEdit = (EditText) this.findViewById(R.id.share_contentEt);
        
        pictureButton = (ImageView) this.findViewById(R.id.share_picture);
        pictureButton.setOnClickListener(clickListener);

        changeAccountButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        sizeText = (TextView) this.findViewById(R.id.share_size);
        
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (authorizeStarted)
        {
            TencentSsoHelper.release(this.context);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Intent intent = this.getIntent();
        accessToken = TencentAuthHelper.getValue(this.getApplicationContext(), "ACCESS_TOKEN");

        // getExtras() must not be null here, or this line throws NullPointerException.
        String contentParam = intent.getExtras().getString("content");

        if (contentParam != null)
        {
            content = contentParam;
        }

        if (TextUtil.isEmpty(accessToken))
        {
            // The first resume with an empty token forces SSO and returns early. The API client,
            // picture and text-watcher setup below therefore wait for the resume after login.
            if (!triedLogin)
            {
                this.authorize(this.context, true);
                triedLogin = !triedLogin;
                return;
            } else
            {
                // finish() does not return, so the rest of onResume still runs with the empty
                // token.
                finish();
            }
        } else
        {
            // Once a link has been split off, later resumes leave the editor alone. When the
            // content has no link, urlSuffix stays empty and every resume reloads the editor from
            // content.
            if (urlSuffix.equals(""))
            {
                int index = content.indexOf("http");
                if (index != -1 && urlSuffix.equals(""))
                {
                    urlSuffix = content.substring(content.indexOf("http"));
                    contentEdit.setText(content.substring(0, content.indexOf("http")));
                    contentEdit.setSelection(content.substring(0, content.indexOf("http")).length());
                    updateWordCount();
                } else
                {
                    contentEdit.setText(content);
                    contentEdit.setSelection(content.length());
                    updateWordCount();
                }
            }
        }


        // Rebuilt on every resume so it carries the token just read above.
        Account tokenModel = new Account(accessToken);
        apiClient = new TencentApiClient(tokenModel);


        String picParam = intent.getExtras().getString("pic");
        if (picParam != null)
        {
            picture = picParam;
            this.picturePath = picture;

            // This uses the same view id as pictureButton, so it is the same ImageView receiving
            // the same listener again.
            pictureView = (ImageView) this.findViewById(R.id.share_picture);

            pictureView.setOnClickListener(clickListener);

            // The thumbnail is shown only when the path names an existing file; otherwise the
            // button keeps the background from its layout.
            if (!TextUtils.isEmpty(picture) && new File(picture).exists())
            {
                Bitmap bitmap = FileUtils.loadThumbnail(picture);
                SoftReference<Bitmap> picRef = new SoftReference<Bitmap>(bitmap);

                BitmapDrawable bd = new BitmapDrawable(picRef.get());
                pictureButton.setBackgroundDrawable(bd);
            }

        } 

        String plateid = intent.getExtras().getString("plateid");

        if (plateid != null)
        {
            Object[] parms = new Object[]{context, plateid};
            // The share-picture task for plateid starts only when a network connection is present;
            // offline, it is skipped without a message.
            if (FileUtils.isNetworkConnected(this.context))
            {
                new SharePictureTask().execute(parms);
            }

        }

        TextWatcher textChangedListener = new WeiBoTextWatcher(this);

        contentEdit.addTextChangedListener(textChangedListener);
    }
}
