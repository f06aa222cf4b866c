package com.lz.activity.liangshan.core.weibo.tengxun;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.fragment.ChannelListFragment;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WebViewAuthorActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiBoActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiboQQBrowseActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiboQQDiscussActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiboQQListCommentActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiboQQWriteAndReport;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import stubserver.TencentFeed;

/** Tencent Weibo: sharing an article, browsing a timeline, comments, reposts, sign-in and logout. */
@RunWith(RobolectricTestRunner.class)
public class TencentWeiboTest {

    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ChannelListFragment.class, "fragmentCache")).clear();
        TencentFeed.sent.clear();
    }

    /** The activity the app started last, run by the host until it is resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * What the WebView does with the authorize page: it asks the page, which (the user being signed
     * in) redirects to the redirect address, and reports that address to the page's client.
     */
    static void signIn(WebViewAuthorActivity auth) throws Exception {
        WebView web = auth.findViewById(R.id.web);
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        shadowOf(web).getWebViewClient().onPageStarted(web, c.getHeaderField("Location"), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's answer to a GET of the given address. */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String pref(String key) {
        return TencentAuthHelper.getValue(RuntimeEnvironment.getApplication(), key);
    }

    /** Opens the news article with the given title and taps 腾讯 in its share popup. */
    Activity shareNews(String title) {
        main = AppStart.mainScreen();
        ChannelListFragment channel = (ChannelListFragment) ((Map<?, ?>) ReflectionHelpers
                .getStaticField(ChannelListFragment.class, "fragmentCache")).get("10");
        ListView list = ReflectionHelpers.getField(channel, "listView");
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof NewsChannelNews)
                || !title.equals(((NewsChannelNews) list.getAdapter().getItem(row)).title)) {
            row++;
        }
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        Activity detail = follow(main, 2000);
        detail.findViewById(R.id.right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return detail;
    }

    @Test
    public void sharingANewsArticleSignsInAndPostsItWithItsPicture() throws Exception {
        shareNews("凉山要闻第30条");
        ActivityController<WeiBoActivity> share = started(WeiBoActivity.class);
        // No token yet: the Tencent Weibo app is not on the phone, so the web sign-in opens.
        share.pause();
        WebViewAuthorActivity auth = started(WebViewAuthorActivity.class).get();
        signIn(auth);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        assertEquals("reader", pref("NAME"));

        share.resume();
        WeiBoActivity screen = share.get();
        follow(screen, 2000);
        EditText text = screen.findViewById(R.id.share_contentEt);
        assertEquals("凉山要闻第30条", text.getText().toString());
        screen.findViewById(R.id.send_shareContent).performClick();
        follow(screen, 3000);
        assertEquals(screen.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        String[] post = TencentFeed.sent.get(0);
        assertEquals("凉山要闻第30条" + System.getProperty("netconfig.base") + "/npcms/html/30.html", post[3]);
        assertTrue("posted with the article's picture", post[5].startsWith("sent"));
        String timeline = get(System.getProperty("netconfig.base") + "/api/statuses/user_timeline?name=reader&reqnum=20"
                + "&access_token=" + pref("ACCESS_TOKEN") + "&openid=" + pref("OPEN_ID"));
        assertTrue(timeline, timeline.contains("\"text\":\"" + post[3] + "\""));
    }
}
