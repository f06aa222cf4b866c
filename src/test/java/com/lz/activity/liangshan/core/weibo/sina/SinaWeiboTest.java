/*
 * Robolectric tests drive the app's Sina Weibo screens against a local HTTP server that is started
 * once for the class. Helper methods reach each screen. article() walks the main screen's e-paper
 * tab to an article, share() taps an icon in the share popup, signIn() follows the authorize
 * page's redirect by hand, and timeline() and open() start the browse screen and tap a row.
 * until() and AppStart.follow() give the app's background work time to finish. Tests check results
 * both on screen and by reading the server's API with get(). After each test the server's default
 * data and the static fields of WeiboBrowseActivity are reset, so one test's state does not reach
 * the next.
 */
package com.lz.activity.liangshan.core.weibo.sina;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.FlashPaperActivity;
import com.lz.activity.liangshan.app.entry.epaper.EpaperTest;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.weibo.PaperWeiboActivity;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.ui.PictureZoomViewActivity;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboListCommentActivity;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboWriteAndReport;
import com.lz.activity.liangshan.core.weibo.sina.webkit.ZoomImageView;
import com.lz.activity.liangshan.core.weibo.sina.ui.ShareActivity;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboBrowseActivity;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboDiscussActivity;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sina Weibo: sharing an article, a user's timeline, a post, its comments, repost and comment, logout. */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboTest {

    /**
     * The main screen of the current test, set by article(), timeline() and some tests directly.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class, so every test uses the same server.
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        // Some tests switch the server to other data, so the default set is restored before the
        // next test runs.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        // These static fields outlive an activity within the same JVM. Clearing them keeps one
        // test's session or screen from reaching the next test.
        WeiboBrowseActivity.session = null;
        WeiboBrowseActivity.instance = null;
    }

    /** The first article of the first paper's first plate, as the e-paper tab opens it. */
    Activity article() throws Exception {
        main = AppStart.mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        follow(main, 3000);
        Gallery shelf = (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0);
        // getChildAt takes an index among the visible children, so subtracting the first visible
        // position turns adapter position 0 into a child index.
        shelf.performItemClick(shelf.getChildAt(0 - shelf.getFirstVisiblePosition()), 0, 0);
        follow(main, 3000);
        EpaperTest.tapFirstArticle(EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class));
        return follow(main, 2000);
    }

    /** Taps an icon of the article's share popup. */
    static void share(Activity article, int icon) {
        article.findViewById(R.id.shareBtn).performClick();
        // The share button opens a popup window whose content is a grid of icons. The application
        // shadow returns the most recent popup.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Without a layout pass the grid has no child views, so populateItems creates them before
        // getChildAt is called.
        shadowOf(grid).populateItems();
        // The icon index is used as child index, position and id at once, which holds only while
        // the grid starts at its first item.
        grid.performItemClick(grid.getChildAt(icon), icon, icon);
    }

    /**
     * The user signs in on the authorize page in the sign-in dialog: the page (the stand-in's)
     * redirects to the app's redirect address, which the dialog's WebView hands to its client.
     * Returns the redirect's fragment.
     */
    static String signIn() throws Exception {
        Dialog d = dialog();
        WebView web = EpaperTest.find(d.getWindow().getDecorView(), WebView.class);
        // The Robolectric WebView does not fetch pages, so the last URL it was told to load is
        // opened directly over HTTP.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed so that the 302 response and its Location header can be read.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String redirect = c.getHeaderField("Location");
        // The redirect address is handed to the dialog's WebView client, so the app sees it as it
        // would on a device.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        // If the address has no '#', indexOf returns -1 and the whole address is returned.
        return redirect.substring(redirect.indexOf('#') + 1);
    }

    /** What a browser gets at the address (non-ASCII characters sent percent-encoded). */
    static String get(String url) throws Exception {
        // toASCIIString percent-encodes non-ASCII characters in the path, such as the name in
        // "/n/…", so the URL can be sent. The body is read whole and decoded as UTF-8.
        try (InputStream in = new URL(new java.net.URI(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String api() {
        // Every server URL the tests build starts from this system property.
        return System.getProperty("netconfig.base");
    }

    /** A user's timeline: nothing in the app starts the screen, the host does by intent. */
    Activity timeline(String uid, String title) {
        main = AppStart.mainScreen();
        // The uid goes in the "weibo_url" extra and the screen title in "weibo_title".
        main.startActivity(new Intent(main, WeiboBrowseActivity.class).putExtra("weibo_url", uid).putExtra("weibo_title", title));
        Activity browse = follow(main, 1000);
        // Waits, for up to 8 s, until the first page has given the list an adapter.
        until(browse, () -> list(browse).getAdapter() != null);
        return browse;
    }

    static ListView list(Activity browse) {
        // The pull-to-refresh view wraps the real ListView, and getRefreshableView returns that
        // inner list.
        return ((PullToRefreshListView) browse.findViewById(R.id.main_pull_refresh_view)).getRefreshableView();
    }

    static List<Long> ids(ListView list) {
        List<Long> ids = new ArrayList<Long>();
        // The list's adapter wraps the data adapter because of header and footer views. Unwrapping
        // it counts only post rows, so index i is the i-th post.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            ids.add(((Statuses) rows.getItem(i)).getId());
        }
        return ids;
    }

    static void drag(View v, float fromY, float toY) {
        // Sends a gesture at the view's horizontal center: DOWN, then ten MOVE events 10 ms apart,
        // then UP at 120 ms. For example, from 380 to 20 the moves go 344, 308 and so on down to
        // 20.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
        // A second of main-looper time lets the work posted by the gesture run, such as the
        // release animation and the start of a load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the app until the condition holds (the app's background tasks take turns), at most 8 s. */
    static void until(Activity front, java.util.function.BooleanSupplier condition) {
        // At most 40 rounds of 200 ms, which is 8 s. It returns quietly when time runs out, so the
        // assertion that follows reports the failure.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            follow(front, 200);
        }
    }

    /** Taps the row of the post with this id. */
    static Activity open(Activity browse, long id) {
        ListView list = list(browse);
        // A post's index among data rows plus the header count gives its ListView position. An id
        // that is not listed gives -1, and so a position one before the first post.
        int pos = ids(list).indexOf(id) + list.getHeaderViewsCount();
        // setSelection scrolls the row into view, and idling lays it out so that getChildAt can
        // find it.
        list.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // The child index is the position minus the first visible position.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        return follow(browse, 1500);
    }

    @Test
    public void aUsersTimelineListsItsPostsPullUpLoadsMoreAndARowOpensThePost() throws Exception {
        Activity browse = timeline("2800000001", "凉山日报");
        assertEquals(WeiboBrowseActivity.class, browse.getClass());
        ListView list = list(browse);
        // The first page holds 15 posts, the newest first, with 3500000018 at the top.
        assertEquals("15 a page, newest first", 15, ids(list).size());
        assertEquals(Long.valueOf(3500000018L), ids(list).get(0));
        assertTrue(texts(browse.getWindow().getDecorView()).containsAll(List.of("凉山日报", "凉山日报第18条微博")));

        View refresh = browse.findViewById(R.id.main_pull_refresh_view);
        // Pull-up only works once the last row is visible, so the list is scrolled by one view
        // height at a time until it is.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(refresh.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Dragging from near the bottom to near the top is the pull-up gesture that asks for older
        // posts.
        drag(refresh, refresh.getHeight() - 20, 20);
        until(browse, () -> ids(list).size() > 15);
        // The 15 posts plus 2 older ones make 17, and the oldest, 3500000001, ends the list at
        // index 16.
        assertEquals("the older posts appended once", 17, ids(list).size());
        assertEquals(Long.valueOf(3500000001L), ids(list).get(16));

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Back at the top, dragging downward pulls to refresh. With no newer posts the tip appears
        // and the count stays 17.
        drag(refresh, 20, refresh.getHeight() - 20);
        TextView tip = browse.findViewById(R.id.text_location);
        until(browse, () -> tip.getVisibility() == View.VISIBLE);
        assertEquals("没有数据可以更新", ((TextView) browse.findViewById(R.id.text_location)).getText().toString());
        assertEquals(17, ids(list).size());

        Activity post = open(browse, 3500000004L);
        assertEquals(WeiboDiscussActivity.class, post.getClass());
        List<String> shown = texts(post.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("微博正文", "凉山日报", "转发：冬日的邛海。@西昌旅游", "邛海湿地冬景正美，欢迎来西昌。",
                "来源新浪微博", "转发0", "评论0")));
    }

    @Test
    public void aUserWithoutPostsGetsTheNoDataTipAndTheLoadingDialogCloses() throws Exception {
        main = AppStart.mainScreen();
        // This uid has no posts, so the screen should end its load with the tip and close its
        // loading dialog.
        main.startActivity(new Intent(main, WeiboBrowseActivity.class).putExtra("weibo_url", "2800000003").putExtra("weibo_title", "凉山网友"));
        Activity browse = follow(main, 1000);
        TextView tip = browse.findViewById(R.id.text_location);
        until(browse, () -> tip.getText().length() > 0);
        assertEquals("没有获取到数据", tip.getText().toString());
        // dialog() returning null means no dialog is left open.
        assertEquals(null, dialog());

        // a timeline that the server fails ends its loading the same way
        AppStart.server.use(new File("target/no-data"));
        browse.startActivity(new Intent(browse, WeiboBrowseActivity.class).putExtra("weibo_url", "2800000001").putExtra("weibo_title", "凉山日报"));
        Activity failed = follow(browse, 1000);
        TextView failedTip = failed.findViewById(R.id.text_location);
        until(failed, () -> failedTip.getText().length() > 0);
        assertEquals("没有获取到数据", failedTip.getText().toString());
        assertEquals(null, dialog());
    }

    @Test
    public void sharingAnArticleSignsInAndPostsItToTheUsersTimeline() throws Exception {
        Activity article = article();
        share(article, 1);
        Activity share = follow(article, 2000);
        assertEquals(ShareActivity.class, share.getClass());
        String fragment = signIn();
        follow(share, 500);
        EditText text = share.findViewById(R.id.share_contentEt);
        text.setText("州委常委会召开");
        // The share content passed in the intent ends with a link, which starts at the first
        // "http".
        String content = share.getIntent().getStringExtra("com.weibo.android.content");
        String link = content.substring(content.indexOf("http"));
        // The counter is 140 minus the link minus the 7 characters typed. For example, a
        // 20-character link leaves 113.
        assertEquals("140 less the link", "还剩余" + (140 - link.length() - 7) + "个字符",
                ((TextView) share.findViewById(R.id.share_size)).getText().toString());
        share.findViewById(R.id.send_shareContent).performClick();
        // The screen finishes once the post has been sent.
        until(share, share::isFinishing);
        assertEquals(share.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        // The greedy pattern removes everything up to the last "uid=", leaving the uid value.
        String uid = fragment.replaceAll(".*uid=", "");
        String timeline = get(api() + "/2/statuses/user_timeline.json?source=k&uid=" + uid);
        // The posted text is the typed text followed directly by the link.
        assertTrue(timeline, timeline.contains("\"text\":\"州委常委会召开" + link + "\""));
    }

    @Test
    public void aNewsArticleIsSharedAsAPictureWhichIsDeletedOnceSent() throws Exception {
        main = AppStart.mainScreen();
        // Opens the news list of paper 7 directly by intent.
        main.startActivity(new Intent(main, FlashPaperActivity.class).putExtra("paperId", "7").putExtra("paperName", "凉山日报"));
        Activity flash = follow(main, 2000);
        ListView items = EpaperTest.find(flash.getWindow().getDecorView(), ListView.class);
        // Position of the second data row. Using it as the child index assumes the list is not
        // scrolled.
        int second = items.getHeaderViewsCount() + 1;
        items.performItemClick(items.getChildAt(second), second, second);
        Activity article = follow(flash, 3000);
        assertEquals("news", article.getIntent().getStringExtra("type"));
        share(article, 1);
        Activity share = follow(article, 3000);
        assertEquals(ShareActivity.class, share.getClass());
        // The share screen receives the rendered article as a file path in this extra.
        File picture = new File(share.getIntent().getStringExtra("com.weibo.android.pic.uri"));
        assertTrue("the article rendered as a picture", picture.exists());
        signIn();
        share.findViewById(R.id.send_shareContent).performClick();
        until(share, share::isFinishing);
        assertEquals(share.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
        // Once the post has been sent the file no longer exists.
        assertFalse("the temporary picture is deleted", picture.exists());
        // count=1 asks for only the newest post of user 1900000001. It should carry the article's
        // text and an uploaded picture.
        String mine = get(api() + "/2/statuses/user_timeline.json?source=k&count=1&uid=1900000001");
        assertTrue(mine, mine.contains("\"text\":\"凉山快讯2\"") && mine.contains("/weibo/sina/upload/"));
    }

    @Test
    public void aPostTheServerRefusesShowsSendFailedAndKeepsTheScreen() throws Exception {
        Activity article = article();
        // a session kept from an earlier sign-in whose token the server no longer knows
        SinaSessionHelper.saveAccessToken(article, new WeiboAccessToken("2.00revoked", "86400"));
        share(article, 1);
        Activity share = follow(article, 2000);
        // Either no dialog is open, or the open dialog has no WebView, so it is not the sign-in
        // page.
        assertTrue("no sign-in asked", dialog() == null || EpaperTest.find(dialog().getWindow().getDecorView(), WebView.class) == null);
        share.findViewById(R.id.send_shareContent).performClick();
        until(share, () -> share.getString(R.string.send_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(share.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open, so the user can try again.
        assertFalse(share.isFinishing());
    }

    @Test
    public void thePostsPictureZoomsAndAnAtLinkOpensTheUsersProfilePage() throws Exception {
        Activity post = open(timeline("2800000001", "凉山日报"), 3500000005L);
        View picture = post.findViewById(R.id.contentPic);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Activity zoom = follow(post, 1500);
        assertEquals(PictureZoomViewActivity.class, zoom.getClass());
        // The zoom view only appears once the picture has loaded, so the test waits for it.
        until(zoom, () -> EpaperTest.find(zoom.getWindow().getDecorView(), ZoomImageView.class) != null);
        assertTrue(EpaperTest.find(zoom.getWindow().getDecorView(), ZoomImageView.class) != null);
        assertTrue("kept in the picture folder", new File(AppPaths.imageDir, "torch.png").exists());

        TextView text = post.findViewById(R.id.tvItemContent);
        Spanned spanned = (Spanned) text.getText();
        URLSpan at = null;
        // Looks for the link span covering "@西昌旅游". If several match, the last one is kept. If
        // none match, at stays null and onClick throws.
        for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals("@西昌旅游")) {
                at = span;
            }
        }
        at.onClick(text);
        // The shadow records the intent the link started. resolveActivity then checks that the
        // manifest sends it to PaperWeiboActivity.
        Intent link = shadowOf(post).getNextStartedActivity();
        ResolveInfo to = post.getPackageManager().resolveActivity(link, 0);
        assertEquals(PaperWeiboActivity.class.getName(), to.activityInfo.name);
        // Robolectric does not start the recorded activity, so it is built here from the same
        // intent.
        Activity profile = Robolectric.buildActivity(PaperWeiboActivity.class, link).setup().get();
        String page = shadowOf((WebView) profile.findViewById(R.id.moreWonder_web)).getLastLoadedUrl();
        // The profile page is the API base plus "/n/" plus the name without its "@".
        assertEquals(api() + "/n/西昌旅游", page);
        assertTrue(get(page).contains("邛海湿地冬景正美，欢迎来西昌。"));
    }

    @Test
    public void thePostsCommentsListAfterSignInAndACommentAndARepostAreSent() throws Exception {
        Activity post = open(timeline("2800000001", "凉山日报"), 3500000005L);
        // The comments screen is where sign-in is asked, so signIn() follows right after it.
        post.findViewById(R.id.pinglun).performClick();
        Activity comments = follow(post, 1500);
        assertEquals(WeiboListCommentActivity.class, comments.getClass());
        String uid = signIn().replaceAll(".*uid=", "");
        until(comments, () -> list(comments).getAdapter() != null);
        assertTrue(texts(list(comments)).containsAll(List.of("火把节太美了！", "明年一定去看。", "西昌旅游")));

        // The "right" button opens the writer in comment mode, offering the option to repost as
        // well.
        comments.findViewById(R.id.right).performClick();
        Activity write = follow(comments, 1500);
        assertEquals(WeiboWriteAndReport.class, write.getClass());
        assertTrue(texts(write.getWindow().getDecorView()).containsAll(List.of("评论微博", "同时转发")));
        ((EditText) write.findViewById(R.id.share_contentEt)).setText("火把节真好看");
        write.findViewById(R.id.sendweibo).performClick();
        until(write, write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is checked on the server, not just by the toast.
        assertTrue(get(api() + "/2/comments/show.json?source=k&id=3500000005").contains("火把节真好看"));

        post.findViewById(R.id.zhuanfaCount).performClick();
        Activity repost = follow(post, 1500);
        assertEquals(WeiboWriteAndReport.class, repost.getClass());
        // The repost writer starts with default text, which is sent unchanged.
        assertEquals("转发微博", ((EditText) repost.findViewById(R.id.share_contentEt)).getText().toString());
        repost.findViewById(R.id.sendweibo).performClick();
        until(repost, repost::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        String mine = get(api() + "/2/statuses/user_timeline.json?source=k&uid=" + uid);
        // The repost shows on the signed-in user's timeline with the original post as its
        // retweeted_status.
        assertTrue(mine, mine.contains("\"text\":\"转发微博\"") && mine.contains("\"retweeted_status\":{\"id\":3500000005"));
    }

    @Test
    public void aRepostTheServerRefusesShowsSendErrorAndKeepsTheScreen() throws Exception {
        Activity post = open(timeline("2800000001", "凉山日报"), 3500000006L);
        // The same rejected token as in the sharing test, so the repost reaches the server and is
        // refused.
        SinaSessionHelper.saveAccessToken(post, new WeiboAccessToken("2.00revoked", "86400"));
        post.findViewById(R.id.zhuanfaCount).performClick();
        Activity repost = follow(post, 1500);
        repost.findViewById(R.id.sendweibo).performClick();
        until(repost, () -> "发送错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(repost.isFinishing());
    }

    @Test
    public void moreSinaLogoutClearsTheSession() throws Exception {
        main = AppStart.mainScreen();
        // A saved token gives logout a session to clear.
        SinaSessionHelper.saveAccessToken(main, new WeiboAccessToken("2.00kept", "86400"));
        // Tag "6" opens the tab that holds the "more" list.
        main.findViewById(R.id.scrolllayoutContainer).findViewWithTag("6").performClick();
        ListView more = (ListView) follow(main, 1500).findViewById(R.id.more_lv);
        shadowOf(more).populateItems();
        // Item 3 of the "more" list logs out of Sina. The child index is adjusted for scrolling as
        // elsewhere.
        more.performItemClick(more.getChildAt(3 - more.getFirstVisiblePosition()), 3, 3);
        assertEquals("新浪注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SinaSessionHelper.readAccessToken(main).isSessionValid());
        // A second tap finds no session and shows the failure toast instead.
        more.performItemClick(more.getChildAt(3 - more.getFirstVisiblePosition()), 3, 3);
        assertEquals("  \t注销失败\n新浪账户不存在", ShadowToast.getTextOfLatestToast());
    }
}
