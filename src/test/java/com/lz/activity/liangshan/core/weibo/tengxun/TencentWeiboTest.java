/*
 * Drives the app under Robolectric through its Tencent Weibo flows against a stub server that is
 * started once for the class. The flows are sharing a news or paper article, paging a newspaper
 * timeline, reading and writing comments and reposts, the newspaper tabs, and logging out from the
 * more screen. Helpers navigate from the main screen and fire an intent, then `started` takes that
 * intent and builds the activity, because Robolectric does not launch started activities by
 * itself. `signIn` replays the authorize redirect into the WebView client, and the token it stores
 * is then used by the later screens. State that outlives a test is reset after each test: server
 * data, the fragment cache, the feed's sent list and the screens' static flags.
 */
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.PaperWeiboActivity;
import com.lz.activity.liangshan.app.entry.epaper.EpaperTest;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.WeiBoHostActivity;
import com.lz.activity.liangshan.app.entry.fragment.ChannelListFragment;
import com.lz.activity.liangshan.app.entry.fragment.FragmentContentActivity;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    /**
     * Set by mainScreen, and read by shareNews, sharePaperArticle, browse and the logout test, so
     * each of those must run mainScreen first.
     */
    Activity main;

    /**
     * The server is started once and shared by every test, so endProcess puts back its default
     * data after each one.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        // Restores the server's default data before the app ends, so a test that changed the data
        // cannot affect the next test.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ChannelListFragment.class, "fragmentCache")).clear();
        // Tests index this list from the start (get(0), get(1)) and check isEmpty, so it must
        // begin each test empty.
        TencentFeed.sent.clear();
        // the screens' statics end with the process
        ReflectionHelpers.setStaticField(WeiboQQBrowseActivity.class, "authTried", false);
        // These static fields survive from test to test in one JVM, so they are set back to the
        // values every test expects at start.
        ReflectionHelpers.setStaticField(WeiboQQBrowseActivity.class, "isRefresh", false);
        WeiboQQListCommentActivity.appendMode = true;
    }

    /** The main screen (on a busy machine the start may still be running after AppStart's time). */
    void mainScreen() {
        main = AppStart.mainScreen();
        // At most 60 steps of 500 ms (30 s); follow returns whatever activity is in front, and the
        // loop stops once scrolllayoutContainer exists.
        for (int i = 0; i < 60 && main.findViewById(R.id.scrolllayoutContainer) == null; i++) {
            main = follow(main, 500);
        }
    }

    /** The activity the app started last, run by the host until it is resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Takes the next intent the app started and consumes it; the assertion makes a missing or
        // unexpected start fail here rather than at a later lookup.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The intent is passed so the screen gets its extras; setup runs the lifecycle through
        // resume, so the controller holds a resumed activity.
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * What the WebView does with the authorize page: it asks the page, which (the user being signed
     * in) redirects to the redirect address, and reports that address to the page's client.
     */
    static void signIn(WebViewAuthorActivity auth) throws Exception {
        WebView web = auth.findViewById(R.id.web);
        // The last address given to the WebView is the authorize page, and a real connection is
        // opened to it on the stub server.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed so the Location header can be read; following it would fetch
        // the target and hide the address the client needs.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        // Only onPageStarted is called, with the redirect address, and the preferences checked
        // afterwards show that the client takes the sign-in values from it.
        shadowOf(web).getWebViewClient().onPageStarted(web, c.getHeaderField("Location"), null);
        // Runs whatever the client posted to the main thread, such as the toast and finishing the
        // screen, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's answer to a GET of the given address. */
    static String get(String url) throws Exception {
        // The stream is closed even when reading fails; the body is decoded as UTF-8 because the
        // pages contain Chinese text.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the app until the condition holds (background work and the stand-in take their time), at most 30 s. */
    static void await(Activity front, java.util.function.BooleanSupplier condition) {
        // 300 steps of 100 ms (30 s); the condition is checked before each step, and on timeout
        // the loop just returns, so the caller's next assertion is what fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            follow(front, 100);
        }
    }

    /** Runs the app until the given screen is in front, at most 30 s. */
    static <T> T reach(Activity from, Class<T> type) {
        Activity front = from;
        // 150 steps of 200 ms (30 s); if the screen never comes to the front, type.cast throws
        // ClassCastException instead of returning null.
        for (int i = 0; i < 150 && !type.isInstance(front); i++) {
            front = follow(front, 200);
        }
        return type.cast(front);
    }

    static String pref(String key) {
        // Reads through the app's own helper, so the test sees the same stored values the screens
        // use; after logout ACCESS_TOKEN reads back as "".
        return TencentAuthHelper.getValue(RuntimeEnvironment.getApplication(), key);
    }

    /** Opens the news article with the given title and taps 腾讯 in its share popup. */
    Activity shareNews(String title) {
        mainScreen();
        Map<?, ?> channels = ReflectionHelpers.getStaticField(ChannelListFragment.class, "fragmentCache");
        // the first channel's list of this start, with its rows
        await(main, () -> channels.get("10") != null && ((ChannelListFragment) channels.get("10")).getActivity() == main
                && ((ListView) ReflectionHelpers.getField(channels.get("10"), "listView")).getChildCount() > 0);
        ListView list = ReflectionHelpers.getField(channels.get("10"), "listView");
        int row = 0;
        // Skips rows whose adapter item is not a NewsChannelNews or whose title differs; row ends
        // as the adapter position of the wanted article.
        while (!(list.getAdapter().getItem(row) instanceof NewsChannelNews)
                || !title.equals(((NewsChannelNews) list.getAdapter().getItem(row)).title)) {
            row++;
        }
        // Makes the ListView create child views; getChildAt takes a child index, which is the
        // position minus the first visible one, e.g. row 5 with first visible 2 gives child 3.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        Activity detail = reach(main, FragmentContentActivity.class);
        detail.findViewById(R.id.right).performClick();
        // The share popup is the latest PopupWindow the application has seen, and its content view
        // is the share grid.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        shadowOf(grid).populateItems();
        // Position 0 of the share grid is the Tencent entry named in the javadoc above.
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
        // The name comes from the stub server's redirect and is stored by the sign-in screen
        // before it finishes.
        assertEquals("reader", pref("NAME"));

        share.resume();
        WeiBoActivity screen = share.get();
        // the article's picture is fetched for the post
        await(screen, () -> ReflectionHelpers.getField(screen, "picturePath") != null);
        EditText text = screen.findViewById(R.id.share_contentEt);
        assertEquals("凉山要闻第30条", text.getText().toString());
        screen.findViewById(R.id.send_shareContent).performClick();
        // The screen finishes only after the send completes, so waiting on isFinishing covers the
        // whole request.
        await(screen, screen::isFinishing);
        assertEquals(screen.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // Each recorded post is an array of request fields; index 3 holds the text and index 5 the
        // picture, as the assertions use them.
        String[] post = TencentFeed.sent.get(0);
        // The text is the title followed directly by the share link, built from netconfig.base
        // with newsId 30.
        assertEquals("凉山要闻第30条" + System.getProperty("netconfig.base") + "/npcms/shareNews.action?newsId=30", post[3]);
        assertTrue("posted with the article's picture", post[5].startsWith("sent"));
        // Reading the timeline back with the stored token and openid checks that the post reached
        // the server, not only that the client reported success.
        String timeline = get(System.getProperty("netconfig.base") + "/api/statuses/user_timeline?name=reader&reqnum=20"
                + "&access_token=" + pref("ACCESS_TOKEN") + "&openid=" + pref("OPEN_ID"));
        assertTrue(timeline, timeline.contains("\"text\":\"" + post[3] + "\""));
    }

    /** Opens the first article of the first paper's first plate and taps 腾讯 in its share popup. */
    void sharePaperArticle() throws Exception {
        mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        await(main, () -> ((ViewGroup) main.findViewById(R.id.epage_content)).getChildCount() > 0);
        Gallery shelf = (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0);
        await(main, () -> shelf.getChildCount() > 0);
        // The child index for adapter position 0 is 0 minus the first visible position.
        shelf.performItemClick(shelf.getChildAt(0 - shelf.getFirstVisiblePosition()), 0, 0);
        // tapFirstArticle needs the ContentDisplyer in place and its WebView already given a page,
        // so both are awaited.
        await(main, () -> EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class) != null
                && shadowOf(EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class).getWebView()).getLastLoadedUrl() != null);
        EpaperTest.tapFirstArticle(EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class));
        Activity article = reach(main, ContentActivity.class);
        article.findViewById(R.id.shareBtn).performClick();
        // The share grid is the content of the latest popup; position 0 is the Tencent entry, as
        // in shareNews.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
    }

    @Test
    public void aPostTheServerRefusesShowsSendFailedAndKeepsTheScreen() throws Exception {
        // a session kept from an earlier sign-in that the server no longer accepts
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Saves a full session, with the authorize time set to now in seconds, so the share screen
        // opens without the sign-in step.
        TencentAuthHelper.saveValue(app, "ACCESS_TOKEN", "5e1f0a0000000001");
        TencentAuthHelper.saveValue(app, "OPEN_ID", "6FB583827AA8980231A83AE85213040E");
        TencentAuthHelper.saveValue(app, "EXPIRES_IN", "604800");
        TencentAuthHelper.saveValue(app, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000));
        sharePaperArticle();
        WeiBoActivity screen = started(WeiBoActivity.class).get();
        // One second of running lets the screen finish opening before send is tapped.
        follow(screen, 1000);
        screen.findViewById(R.id.send_shareContent).performClick();
        // The send button becoming enabled again marks the end of the refused request.
        await(screen, () -> screen.findViewById(R.id.send_shareContent).isEnabled());
        assertEquals(screen.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("州委常委会召开", ((EditText) screen.findViewById(R.id.share_contentEt)).getText().toString());
        // The feed recorded nothing, so the refused request left no post behind.
        assertTrue(TencentFeed.sent.isEmpty());
    }

    /** The timeline screen of a newspaper's Tencent Weibo (nothing in the app opens it: the host does). */
    ActivityController<WeiboQQBrowseActivity> browse(String name, String title) {
        mainScreen();
        // weibo_url carries the account name and weibo_title the title shown on the screen.
        main.startActivity(new Intent(main, WeiboQQBrowseActivity.class).putExtra("weibo_url", name)
                .putExtra("weibo_title", title));
        return started(WeiboQQBrowseActivity.class);
    }

    /** A signed-in timeline screen: the first load asks to sign in, which the user does. */
    ActivityController<WeiboQQBrowseActivity> signedInBrowse() throws Exception {
        ActivityController<WeiboQQBrowseActivity> browse = browse("dushizaokan", "都市早刊");
        // Sign-in runs while the timeline is paused, so the resume afterwards loads the first page
        // with the new token.
        browse.pause();
        signIn(started(WebViewAuthorActivity.class).get());
        browse.resume();
        ListView list = browse.get().findViewById(R.id.dahe_weibolist);
        // The list gets its adapter once the first page has loaded.
        await(browse.get(), () -> list.getAdapter() != null);
        return browse;
    }

    /** A finger drawn down (dy > 0) or up over the view, as a pull to refresh. */
    static void pull(View v, float dy) {
        // A down pull starts at y 20 and an up pull at 300; four moves of dy/4 follow, e.g. dy 200
        // gives 70, 120, 170 and 220, then the finger lifts at 220.
        long t = SystemClock.uptimeMillis();
        float x = 10;
        float y = dy > 0 ? 20 : 300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of main-looper time lets the view finish reacting to the gesture and start
        // its load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static String text(ListView list, int row) {
        // With no convertView, getView builds a fresh row for the position, so even a row that is
        // off screen yields its text.
        shadowOf(list).populateItems();
        return texts(list.getAdapter().getView(row, null, list)).toString();
    }

    @Test
    public void aNewspapersTimelineSignsInPagesBothWaysAndOpensAPostWithItsComments() throws Exception {
        ActivityController<WeiboQQBrowseActivity> browse = browse("dushizaokan", "都市早刊");
        // No token: SSO can't run (no Tencent Weibo app), so the web sign-in opens.
        browse.pause();
        WebViewAuthorActivity auth = started(WebViewAuthorActivity.class).get();
        assertTrue(shadowOf((WebView) auth.findViewById(R.id.web)).getLastLoadedUrl()
                .startsWith(System.getProperty("netconfig.base") + "/cgi-bin/oauth2/authorize?client_id=100000000&response_type=token"));
        signIn(auth);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("reader", "604800", "6FB583827AA8980231A83AE85213040E", "100000000"),
                List.of(pref("NAME"), pref("EXPIRES_IN"), pref("OPEN_ID"), pref("CLIENT_ID")));

        browse.resume();
        WeiboQQBrowseActivity screen = browse.get();
        ListView list = screen.findViewById(R.id.dahe_weibolist);
        await(screen, () -> list.getAdapter() != null);
        assertTrue(texts(screen.findViewById(R.id.dahe_topic)).contains("都市早刊"));
        // The first page holds 10 posts.
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(text(list, 0), text(list, 0).contains("【都市早刊】凉山州委常委会召开会议，研究部署冬季工作。"));
        assertTrue(text(list, 1), text(list, 1).contains("【都市夜刊】夜市美食节本周五开幕。"));

        View refresh = screen.findViewById(R.id.main_pull_refresh_view);
        // With the list at its last row, an upward pull loads older posts, and the count goes from
        // 10 to 12.
        list.setSelection(9);
        follow(screen, 300);
        pull(refresh, -200);
        await(screen, () -> list.getAdapter().getCount() > 10);
        assertEquals(12, list.getAdapter().getCount());
        assertTrue(text(list, 11), text(list, 11).contains("西昌今晨气温降至零度"));
        // Back at the top, a downward pull asks for newer posts; there are none, so the count
        // stays 12 and the tip text is set.
        list.setSelection(0);
        follow(screen, 300);
        TextView tip = screen.findViewById(R.id.text_location);
        pull(refresh, 200);
        await(screen, () -> tip.getText().length() > 0);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("没有数据可以更新", tip.getText().toString());

        // Position 0 is the first post; no row view is passed.
        list.performItemClick(null, 0, 0);
        ActivityController<WeiboQQDiscussActivity> post = started(WeiboQQDiscussActivity.class);
        follow(post.get(), 300);
        List<String> shown = texts(post.get().getWindow().getDecorView());
        // The post screen shows the header, the account, the text, the source, and the repost and
        // comment counts.
        assertTrue(shown.toString(), shown.containsAll(List.of("微博正文", "都市早刊",
                "【都市早刊】凉山州委常委会召开会议，研究部署冬季工作。", "来源腾讯微博", "转发1", "评论1")));

        post.get().findViewById(R.id.pinglun).performClick();
        ActivityController<WeiboQQListCommentActivity> comments = started(WeiboQQListCommentActivity.class);
        ListView rows = comments.get().findViewById(R.id.dahe_weibolist);
        await(comments.get(), () -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(text(rows, 0), text(rows, 0).contains("转发学习。"));
        assertTrue(text(rows, 1), text(rows, 1).contains("冬季工作要抓实。"));
    }

    /** Taps the first post of the signed-in timeline. */
    ActivityController<WeiboQQDiscussActivity> firstPost() throws Exception {
        ActivityController<WeiboQQBrowseActivity> browse = signedInBrowse();
        ((ListView) browse.get().findViewById(R.id.dahe_weibolist)).performItemClick(null, 0, 0);
        return started(WeiboQQDiscussActivity.class);
    }

    @Test
    public void theCommentListsLoadMoreAppendsTheNextPageOnce() throws Exception {
        ActivityController<WeiboQQBrowseActivity> browse = signedInBrowse();
        // 【都市早刊】今日出版：早刊八版。 has 42 comments, 20 a page
        ((ListView) browse.get().findViewById(R.id.dahe_weibolist)).performItemClick(null, 2, 2);
        started(WeiboQQDiscussActivity.class).get().findViewById(R.id.pinglun).performClick();
        WeiboQQListCommentActivity comments = started(WeiboQQListCommentActivity.class).get();
        ListView rows = comments.findViewById(R.id.dahe_weibolist);
        await(comments, () -> rows.getAdapter() != null);
        // Comments are listed newest first, numbered 42 down to 1, so row 19 of the first page of
        // 20 is comment 23.
        assertEquals(20, rows.getAdapter().getCount());
        assertTrue(text(rows, 19), text(rows, 19).contains("第23条评论。"));

        // the list's load-more: a pull down at its top, twice, one after the other
        for (int[] page : new int[][] {{40, 3}, {42, 1}}) {
            rows.setSelection(0);
            follow(comments, 300);
            // Taken on every pass, so the wait is for growth from this pull only.
            int before = rows.getAdapter().getCount();
            pull(comments.findViewById(R.id.main_pull_refresh_view), 200);
            await(comments, () -> rows.getAdapter().getCount() > before);
            assertEquals(page[0], rows.getAdapter().getCount());
            assertTrue(text(rows, page[0] - 1), text(rows, page[0] - 1).contains("第" + page[1] + "条评论。"));
        }
        // 42 distinct row texts over 42 rows show that no page was appended twice.
        Set<String> shown = new HashSet<String>();
        for (int i = 0; i < 42; i++) {
            shown.add(text(rows, i));
        }
        assertEquals("no row twice", 42, shown.size());
    }

    @Test
    public void pullingTheEmptyCommentListOfAPostKeepsTheScreen() throws Exception {
        ActivityController<WeiboQQBrowseActivity> browse = signedInBrowse();
        // 【都市早刊】彝族年活动精彩纷呈。 has no comments
        ((ListView) browse.get().findViewById(R.id.dahe_weibolist)).performItemClick(null, 3, 3);
        started(WeiboQQDiscussActivity.class).get().findViewById(R.id.pinglun).performClick();
        WeiboQQListCommentActivity comments = started(WeiboQQListCommentActivity.class).get();
        TextView hint = comments.findViewById(R.id.text_location);
        // The hint is the signal that the empty comment load has finished.
        await(comments, () -> "没有获取到数据".contentEquals(hint.getText()));
        pull(comments.findViewById(R.id.main_pull_refresh_view), 200);
        follow(comments, 300);
        // The adapter is still null, so the pull did not create a list.
        assertEquals(null, ((ListView) comments.findViewById(R.id.dahe_weibolist)).getAdapter());
        assertEquals("没有获取到数据", hint.getText().toString());
    }

    static void send(WeiboQQWriteAndReport write, String text) {
        ((EditText) write.findViewById(R.id.share_contentEt)).setText(text);
        // The write screen finishes once its send succeeds, so the wait on isFinishing covers the
        // request.
        write.findViewById(R.id.sendweibo).performClick();
        await(write, write::isFinishing);
    }

    @Test
    public void aRepostAndACommentAreSentAndTheCommentListShowsThem() throws Exception {
        ActivityController<WeiboQQDiscussActivity> post = firstPost();
        // The repost count opens the repost screen, which is titled 转发微博.
        post.get().findViewById(R.id.zhuanfaCount).performClick();
        WeiboQQWriteAndReport repost = started(WeiboQQWriteAndReport.class).get();
        assertTrue(texts(repost.getWindow().getDecorView()).contains("转发微博"));
        send(repost, "好文，转发。");
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(repost.isFinishing());

        post.get().findViewById(R.id.pinglun).performClick();
        ActivityController<WeiboQQListCommentActivity> comments = started(WeiboQQListCommentActivity.class);
        ListView rows = comments.get().findViewById(R.id.dahe_weibolist);
        await(comments.get(), () -> rows.getAdapter() != null);
        // The post had 2 comments; the repost now shows above them, making 3 rows.
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(text(rows, 0), text(rows, 0).contains("好文，转发。"));

        comments.get().findViewById(R.id.right).performClick();
        // The list is paused while the comment screen runs, so its resume below reloads the list
        // with the new comment.
        comments.pause();
        WeiboQQWriteAndReport comment = started(WeiboQQWriteAndReport.class).get();
        assertTrue(texts(comment.getWindow().getDecorView()).contains("评论微博"));
        send(comment, "说得好。");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        // back on the list, the newer comment is put on top
        comments.resume();
        await(comments.get(), () -> rows.getAdapter().getCount() > 3);
        assertEquals(4, rows.getAdapter().getCount());
        assertTrue(text(rows, 0), text(rows, 0).contains("说得好。"));
        assertTrue(text(rows, 1), text(rows, 1).contains("好文，转发。"));
        // The second recorded request is the comment; its text is field 3, and fields 6 and 7 are
        // compared against the values the feed recorded.
        assertEquals(List.of("7", "1013", "说得好。"), List.of(TencentFeed.sent.get(1)[7], TencentFeed.sent.get(1)[6],
                TencentFeed.sent.get(1)[3]));
    }

    @Test
    public void anEmptyCommentIsNotSentAndOneOfSpacesIsRefused() throws Exception {
        ActivityController<WeiboQQDiscussActivity> post = firstPost();
        post.get().findViewById(R.id.pinglun).performClick();
        ActivityController<WeiboQQListCommentActivity> comments = started(WeiboQQListCommentActivity.class);
        comments.get().findViewById(R.id.right).performClick();
        WeiboQQWriteAndReport comment = started(WeiboQQWriteAndReport.class).get();
        EditText text = comment.findViewById(R.id.share_contentEt);
        // Tapping send with an empty field sets the hint shown below and sends nothing.
        comment.findViewById(R.id.sendweibo).performClick();
        assertEquals("评论不为空！", text.getHint().toString());

        // Text made of spaces goes out and fails with the error toast; the screen stays open and
        // the feed records nothing.
        text.setText("   ");
        comment.findViewById(R.id.sendweibo).performClick();
        await(comment, () -> "发送错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
        assertTrue(TencentFeed.sent.isEmpty());
    }

    @Test
    public void theNewspapersWeiboTabsLoadTheirPages() throws Exception {
        mainScreen();
        // nothing in the app opens the tabs: the host does
        main.startActivity(new Intent(main, WeiBoHostActivity.class));
        WeiBoHostActivity host = reach(main, WeiBoHostActivity.class);
        String[][] pages = {{"/dushizaokan", "都市早刊", "【都市早刊】今日出版：早刊八版。"}, {"/dushiyekan", "都市夜刊", "【都市夜刊】夜市美食节本周五开幕。"}};
        for (int tab = 0; tab < 2; tab++) {
            // Clicking a tab's view switches the tab, and the host then runs that tab's activity.
            host.getTabWidget().getChildTabViewAt(tab).performClick();
            // the host runs the tab's activity in the tab
            Activity paper = host.getCurrentActivity();
            assertEquals(PaperWeiboActivity.class, paper.getClass());
            // Each tab's WebView loads netconfig.base plus the paper's path, e.g. /dushizaokan for
            // tab 0.
            String url = shadowOf((WebView) paper.findViewById(R.id.moreWonder_web)).getLastLoadedUrl();
            assertEquals(System.getProperty("netconfig.base") + pages[tab][0], url);
            assertTrue(texts(paper.getWindow().getDecorView()).contains(pages[tab][1]));
            // Fetching the same address checks that the loaded page carries the paper's heading
            // and one of its posts.
            String page = get(url);
            assertTrue(page, page.contains("<h1>" + pages[tab][1] + "</h1>") && page.contains(pages[tab][2]));
        }
    }

    @Test
    public void moreLogsOutOfTencentWeibo() throws Exception {
        // Leaves a stored token and sets main by way of mainScreen.
        signedInBrowse();
        ((android.view.ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("6").performClick();
        Activity more = main;
        for (int i = 0; i < 150 && more.findViewById(R.id.more_lv) == null; i++) {
            more = follow(more, 200);
        }
        ListView rows = more.findViewById(R.id.more_lv);
        shadowOf(rows).populateItems();
        // Position 4 is the Tencent logout entry; the first tap clears the token.
        rows.performItemClick(rows.getChildAt(4 - rows.getFirstVisiblePosition()), 4, 4);
        assertEquals("腾讯注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("ACCESS_TOKEN"));
        // With no account stored, a second tap reports the failure toast checked below.
        rows.performItemClick(rows.getChildAt(4 - rows.getFirstVisiblePosition()), 4, 4);
        assertEquals(" \t注销失败\n腾讯账户不存在", ShadowToast.getTextOfLatestToast());
    }
}
