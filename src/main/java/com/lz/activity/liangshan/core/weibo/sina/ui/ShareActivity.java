/*
 * Screen for composing a Sina Weibo post with an optional picture: it fills the editor from intent
 * extras, counts remaining characters against a 140 limit and sends through SendWeiboTask. Login
 * is checked on creation; without a valid stored token it starts authorization with
 * ShareAuthListener, and the change-account button clears WebView cookies before authorizing
 * again. onResume rereads the extras to capture the link part of the content, reload the picture,
 * and start SharePictureTask when a plate id is supplied. The handler, listener and task classes
 * receive this activity and reach its package-visible fields.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.news.SharePictureTask;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.ScreenInfo;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaAuthManager;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.auth.WeiboSessionFactory;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareActivity extends Activity implements View.OnClickListener,
        HandlerProvider {

    Context context;
    String content = "";
    /**
     * Characters left under maxChars, clamped at zero; a 150-character content gives 140 - 150 =
     * -10, shown as 0.
     */
    int remaining = 0;
    /**
     * Static and shared by all instances; it stays 0 until onCreate sets it to 140.
     */
    static public int maxChars = 0;
    TextView sizeText;
    ProgressDialog progressDialog;
    EditText contentEdit;
    ImageView pictureControl;
    String picturePath;
    /**
     * Tail of content from the first "http", captured once in onResume; the editor shows only the
     * text before it.
     */
    String shareUrl = "";

    private RelativeLayout titleLayout = null;
    private Button sendButton;
    private ImageView pictureView;
    private Button changeAccountButton;

    /**
     * Exposed through HandlerProvider.getHandler for code that holds only the interface.
     */
    Handler handler = new ShareHandler(this);

    @Override
    public Handler getHandler() {
        return handler;
    }

    WeiboRequestListener authCallback = new ShareRequestListener(this);
    SinaAuthManager weiboAuth;

    /**
     * Reloads the stored token into the shared WeiboBrowseActivity.session, so both screens see
     * the same token. When it is valid, SinaAuthManager.accessToken is also built; when it is not,
     * authorization starts asynchronously and false is returned at once, so the result does not
     * reflect how that login ends. weiboAuth must be set before this is called.
     */
    public boolean ensureLoggedIn() {
        WeiboBrowseActivity.session = SinaSessionHelper.readAccessToken(this);
        boolean loggedIn = WeiboBrowseActivity.session.isSessionValid();
        if (loggedIn) {
            SinaAuthManager.accessToken = WeiboSessionFactory.create(this);
            DateFormat df = new SimpleDateFormat(
                    "yyyy/MM/dd hh:mm:ss");
            Date d = new Date(WeiboBrowseActivity.session
                    .getExpiresTime());
            df.format(d);
        } else {
            this.weiboAuth.authorize(ShareActivity.this,
                    new ShareAuthListener(this));
        }
        return loggedIn;
    }

    @Override
    public void onClick(View v) {
        // Each id has its own if rather than else-if; back finishes without returning, and the
        // remaining checks simply do not match.
        int viewID = v.getId();
        if (viewID == R.id.back) {
            finish();
        }
        if (viewID == R.id.send_shareContent) {
            SendWeiboTask swt = new SendWeiboTask(this);
            // An empty argument array is passed; the task gets this activity through its
            // constructor.
            swt.execute(new String[] {});
        }
        // INVISIBLE keeps the control's layout space, so toggling it does not shift the
        // surrounding views.
        if (viewID == R.id.share_picture) {
            if (this.pictureControl.getVisibility() == View.VISIBLE)
                this.pictureControl.setVisibility(View.INVISIBLE);
            else
                this.pictureControl.setVisibility(View.VISIBLE);
        }
        if (viewID == R.id.change_account) {
            // The sync manager is created before CookieManager is used; removing all WebView
            // cookies drops the stored web login, so the new authorization starts without the
            // previous account.
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            this.weiboAuth.authorize(ShareActivity.this,
                    new ShareAuthListener(this));
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.sinaandqq_share4weibo);

        context = this;

        titleLayout = (RelativeLayout) findViewById(R.id.contentTitleLayout);
        // Title bar height is a fixed fraction of screen height; a scale of 0.08 on a 1280-pixel
        // screen gives 102 pixels after the int cast.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (AppConfig.titleBarScale * ScreenInfo
                        .getInstance().getScreenHeight()));
        titleLayout.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        View titleText = titleLayout
                .findViewById(R.id.serviceName);
        titleText.setVisibility(View.INVISIBLE);

        // The Weibo-style extra wins and the plain "content" extra is only a fallback; one of them
        // must be present, since later lines call methods on content.
        content = intent
                .getStringExtra("com.weibo.android.content");
        if (content == null)
            content = intent.getStringExtra("content");

        this.weiboAuth = SinaAuthManager.getInstance(
                "YOUR_WEIBO_APP_KEY", "http://www.redirect.example");

        // Runs after weiboAuth is assigned, which ensureLoggedIn needs when it has to authorize;
        // its result is not used here.
        ensureLoggedIn();

        maxChars = 140;

        Button backButton = (Button) titleLayout.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        changeAccountButton = (Button) findViewById(R.id.change_account);
        backButton.setOnClickListener(this);
        changeAccountButton.setOnClickListener(this);

        sendButton = (Button) findViewById(R.id.send_shareContent);
        sendButton.setOnClickListener(this);
        pictureControl = (ImageView) findViewById(R.id.share_picture_control);

        pictureView = (ImageView) findViewById(R.id.share_picture);
        pictureView.setOnClickListener(this);

        // Computed from the intent content, link included, not from the editor text; 100
        // characters of text plus a 30-character link gives 140 - 130 = 10.
        remaining = maxChars - content.length();
        if (remaining < 0)
            remaining = 0;
        contentEdit = (EditText) findViewById(R.id.share_contentEt);
        sizeText = (TextView) findViewById(R.id.share_size);
        sizeText.setText("还剩余" + remaining + "个字符");

        // Only text before the first "http" goes into the editor, with the cursor at its end;
        // "News http..." shows "News ".
        if (content.indexOf("http") != -1) {
            contentEdit.setText(content.substring(0,
                    content.indexOf("http")));
            contentEdit.setSelection(contentEdit.getText().length());
        } else {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
        // Added after setText, so filling the editor does not trigger the watcher.
        contentEdit.addTextChangedListener(new ShareTextWatcher(this));

        String picturePathFromIntent = intent
                .getStringExtra("com.weibo.android.pic.uri");
        if (picturePathFromIntent != null) {
            picturePath = picturePathFromIntent;

            // The preview appears only when the path is non-empty and the file exists; otherwise
            // the picture view keeps its layout background.
            if (!TextUtils.isEmpty(picturePath)) {
                File f = new File(picturePath);
                if (f.exists()) {
                    Bitmap uploadBitmap = BitmapUtils
                            .loadPathBitmap(picturePath);
                    // get() is called while uploadBitmap still holds a strong reference, so it
                    // returns the bitmap, and the drawable then keeps it alive.
                    SoftReference softBitmap = new SoftReference<Bitmap>(
                            uploadBitmap);
                    ImageView imageView = (ImageView) findViewById(R.id.share_picture);
                    imageView
                            .setBackgroundDrawable(new BitmapDrawable((Bitmap) softBitmap
                                    .get()));
                }
            }
        }
    }

    /**
     * Runs after onCreate and on every return to the screen, rereading the same intent extras each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = this.getIntent();
        // getExtras() is used without a null check, so this screen must be started with extras.
        String tmpc = intent.getExtras().getString("content");
        if (tmpc != null)
            content = tmpc;

        if (content.indexOf("http") != -1) {
            // shareUrl is set only once; later resumes keep the first link even if content
            // changes.
            if (shareUrl.equals(""))
                shareUrl = content.substring(content.indexOf("http"));
        }

        // A "pic" extra overrides the picture taken from the Weibo-style extra in onCreate, and
        // the view is looked up and wired again.
        String pathpic = intent.getExtras().getString("pic");
        if (pathpic != null) {
            picturePath = pathpic;

            pictureView = (ImageView) findViewById(R.id.share_picture);
            pictureView.setOnClickListener(this);

            if (!TextUtils.isEmpty(picturePath)) {
                File f = new File(picturePath);
                if (f.exists()) {
                    Bitmap uploadBitmap = BitmapUtils
                            .loadPathBitmap(picturePath);
                    SoftReference softBitmap = new SoftReference<Bitmap>(
                            uploadBitmap);
                    BitmapDrawable bd = new BitmapDrawable((Bitmap) softBitmap
                            .get());
                    pictureView.setBackgroundDrawable(bd);
                }
            }
        }

        String plateid = intent.getExtras().getString("plateid");
        if (plateid != null) {
            // The task receives this context and the plate id as its two parameters, in that
            // order.
            SharePictureTask sptask = new SharePictureTask();
            Object[] params = { context, plateid };
            sptask.execute(params);
        }
    }

}
