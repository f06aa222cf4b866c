package com.lz.activity.liangshan.core.weibo.wechat;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.FlashPaperActivity;
import com.lz.activity.liangshan.app.entry.epaper.EpaperTest;
import com.lz.activity.liangshan.app.entry.fragment.FragmentContentActivity;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WeChatApp;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sharing an article to WeChat (moments, a friend) and by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ShareWechatMailTest {

    /**
     * Compared verbatim with the latest toast, so it must match the app's text exactly, including
     * the two spaces before the comma.
     */
    static final String NO_MAIL_APP = "系统内找不到邮件程序  ，请下载";

    /**
     * Set by paperArticle, newsArticle and the flash test; until runs the app through it, so it
     * must be set before until is called.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; endProcess swaps its data back instead of restarting
        // it.
        AppStart.startServer();
    }

    /** A new process: WeChat and the news tab's fragment caches remember nothing. */
    @After
    public void endProcess() throws Exception {
        // A test may switch the server's data; restoring the default keeps the next test on the
        // shared sample content.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        // WeChatApp's sent and registered lists are static, so without this a test would see the
        // previous test's requests; the indices 0 and 1 asserted below rely on it.
        WeChatApp.reset();
        // fragmentCache is a static map on each of these fragment classes and outlives the
        // simulated process, so it is reached by reflection and cleared; renaming either class or
        // the field makes every test's teardown throw.
        for (String fragment : new String[] {"ChannelListFragment", "ChannelFragment"}) {
            java.lang.reflect.Field f = Class.forName("com.lz.activity.liangshan.app.entry.fragment." + fragment)
                    .getDeclaredField("fragmentCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        }
    }

    /** The first article of the first plate of the first paper on the shelf (ContentActivity). */
    Activity paperArticle() throws Exception {
        // Starts the main screen, then taps the container child tagged "1" to bring up the shelf.
        main = AppStart.mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        // The gallery appears only once the shelf data has arrived, so until keeps running the app
        // until epage_content has a first child.
        Gallery shelf = until(() -> (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0));
        shelf.performItemClick(shelf.getChildAt(0), 0, 0);
        // Tapping an article before a plate is shown would find nothing, so this waits until a
        // ContentDisplyer exists and EpaperTest.shown reports something in it.
        ContentDisplyer reader = until(() -> {
            ContentDisplyer r = EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class);
            return r == null || EpaperTest.shown(r) == null ? null : r;
        });
        EpaperTest.tapFirstArticle(reader);
        Activity article = follow(main, 2000);
        assertEquals(ContentActivity.class, article.getClass());
        return article;
    }

    /** Runs the app (up to 10 s) until what is looked for is there. */
    <T> T until(java.util.function.Supplier<T> what) {
        // The supplier is asked at most 40 times, with 250 ms of running between tries (40 × 250
        // ms = 10 s). A hit on the first try returns without running the app, and a null left at
        // the end fails assertNotNull.
        T found = null;
        for (int i = 0; i < 40 && (found = what.get()) == null; i++) {
            follow(main, 250);
        }
        assertNotNull(found);
        return found;
    }

    /** The news tab's first channel, the row at the given list position (FragmentContentActivity). */
    Activity newsArticle(int position) {
        main = AppStart.mainScreen();
        ListView list = EpaperTest.find(main.findViewById(R.id.pager), ListView.class);
        // getChildAt takes an index among the rows on screen, not an adapter position, so the
        // first visible position is subtracted. For example, position 4 with the list scrolled to
        // 2 clicks child 2, and a row that is off screen gives null.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        Activity detail = follow(main, 2000);
        assertEquals(FragmentContentActivity.class, detail.getClass());
        return detail;
    }

    /** Taps the screen's share button and then the icon at the given place of the popup. */
    static void share(Activity screen, int button, int icon) {
        screen.findViewById(button).performClick();
        // Robolectric records the latest PopupWindow, so the button must open a new popup for this
        // lookup to find the share grid rather than an older one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        // A GridView has no child views until it is laid out; populateItems creates them so that
        // getChildAt and the label check work.
        shadowOf(grid).populateItems();
        // Checks the icon's label before clicking, so a reordered popup fails here instead of
        // sharing to the wrong target. Icon 2 is the third label, 3 the fourth and 4 the fifth.
        assertEquals(List.of("腾讯", "新浪", "朋友圈", "微信", "邮箱", "退出").get(icon), texts(grid.getChildAt(icon)).get(0));
        grid.performItemClick(grid.getChildAt(icon), icon, icon);
        assertTrue(!popup.isShowing());
    }

    /** The device gets (or updates to) a WeChat that supports the given SDK level. */
    static void installWeChat(int sdkLevel) {
        PackageInfo info = new PackageInfo();
        info.packageName = WeChatApp.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WeChatApp.PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt(WeChatApp.SDK_VERSION, sdkLevel);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** From now on only apps on the device take an intent; with mail, the device has a mail app. */
    static void device(boolean mail) {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent; this is how the no-mail case arises.
        shadowOf(app).checkActivities(true);
        if (mail) {
            // A made-up mail app whose Compose activity takes ACTION_SEND in the default category
            // with type plain/text; the app's mail intent resolves to it only if it uses that
            // type.
            ComponentName compose = new ComponentName("org.example.mail", "org.example.mail.Compose");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(compose);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                filter.addDataType("plain/text");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                // addDataType throws only on a malformed type, which this literal is not; wrapping
                // it keeps device free of checked exceptions.
                throw new IllegalStateException(e);
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(compose, filter);
        }
    }

    /** Runs the app until it starts an activity elsewhere (the mail app), and returns that intent. */
    static Intent startedOutside(long millis) throws InterruptedException {
        // Uses a wall-clock deadline: each pass drains the main looper, takes the next started
        // intent, then sleeps 50 ms so background work can finish. It returns null if nothing
        // starts in time, and the caller's next call then fails.
        long end = System.currentTimeMillis() + millis;
        Intent next;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        } while (next == null && System.currentTimeMillis() < end);
        return next;
    }

    static String url(SendMessageToWX.Req req) {
        // Holds only for link shares; a flash article's share carries a WXImageObject, and this
        // cast would throw.
        return ((WXWebpageObject) req.message.mediaObject).webpageUrl;
    }

    @Test
    public void momentsAndFriendSharesReachWeChatWhichAnswersAtTheEntryScreen() throws Exception {
        Activity article = paperArticle();
        // The higher of the two levels these tests use; the next test shows that 0x21020000 gets
        // no moments share.
        installWeChat(0x21020001);
        // WeChat, when it starts, asks the apps to register again
        article.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The broadcast is delivered only when the main looper runs; after that, both ids must
        // have been registered with WeChat.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WeChatApp.registered.containsAll(List.of("YOUR_WECHAT_APP_ID", article.getString(R.string.wxapp_id))));

        // Icon 2 shares to moments, which shows up as scene 1 in the request.
        share(article, R.id.shareBtn, 2);
        follow(article, 2000);
        assertEquals(1, WeChatApp.sent.size());
        SendMessageToWX.Req moments = WeChatApp.sent.get(0);
        assertEquals(1, moments.scene);
        assertEquals("州委常委会召开", moments.message.title);
        // The shared link is the url extra the article screen was opened with, and it names
        // product 1.
        assertEquals(article.getIntent().getStringExtra("url"), url(moments));
        assertTrue(url(moments), url(moments).contains("productId=1"));
        assertEquals("州委常委会12日召开会议，研究部署冬季工作。", moments.message.description);
        assertNotNull(moments.message.thumbData);
        // The thumbnail comes from the paper's logo, which the app must have cached as 1.png.
        assertTrue("the thumbnail is the paper's logo", new File(AppPaths.paperLogoCacheDir, "1.png").exists());

        // Icon 3 shares to a friend: scene 0, with the same title and link.
        share(article, R.id.shareBtn, 3);
        follow(article, 2000);
        assertEquals(2, WeChatApp.sent.size());
        SendMessageToWX.Req friend = WeChatApp.sent.get(1);
        assertEquals(0, friend.scene);
        assertEquals("州委常委会召开", friend.message.title);
        assertEquals(url(moments), url(friend));
        assertEquals("YOUR_WECHAT_APP_ID", WeChatApp.registered.get(WeChatApp.registered.size() - 1));

        // Each code is sent back through WeChatApp.reply, and WXEntryActivity must show the
        // matching toast and finish at once. -3 has no case of its own and must fall through to
        // errcode_unknown.
        int[] codes = {0, -2, -4, -3};
        int[] toasts = {R.string.errcode_success, R.string.errcode_cancel, R.string.errcode_deny, R.string.errcode_unknown};
        for (int i = 0; i < codes.length; i++) {
            WeChatApp.reply(codes[i]);
            Activity entry = follow(article, 300);
            assertEquals(WXEntryActivity.class, entry.getClass());
            assertEquals(article.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertTrue("the entry screen closes at once", entry.isFinishing());
        }
    }

    @Test
    public void withoutWeChatItOffersTheDownloadTooOldAWeChatOnlySaysSo() throws Exception {
        Activity detail = newsArticle(4);
        // Nothing has installed WeChat in this test, so choosing moments must bring up the install
        // prompt instead of sending.
        share(detail, R.id.right, 2);
        AlertDialog d = (AlertDialog) dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("手机没有安装微信客户端\n是否安装？"));
        // The positive button must start an ACTION_VIEW download intent, which is taken straight
        // from the started-activity queue.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("http://weixin.qq.com/d"), download.getData());
        assertTrue(WeChatApp.sent.isEmpty());

        // A level one below the value the other tests install: the app must refuse moments with a
        // toast and send nothing.
        installWeChat(0x21020000);
        share(detail, R.id.right, 2);
        follow(detail, 500);
        assertEquals("已安装的微信版本不支持分享到朋友圈，请更新", ShadowToast.getTextOfLatestToast());
        assertTrue(WeChatApp.sent.isEmpty());

        // Updating to the higher level replaces the package, and the same share now goes through.
        installWeChat(0x21020001);
        share(detail, R.id.right, 2);
        follow(detail, 2000);
        SendMessageToWX.Req moments = WeChatApp.sent.get(0);
        assertEquals(1, moments.scene);
        assertEquals("凉山要闻第30条", moments.message.title);
        // The stub server's port varies from run to run, hence the \d+ in the pattern.
        assertTrue(url(moments), url(moments).matches("http://127\\.0\\.0\\.1:\\d+/npcms/shareNews\\.action\\?newsId=30"));
        assertEquals("要闻30正文。", moments.message.description);
        // For a news row, the thumbnail comes from the article's own picture, cached as small.png
        // in the paper-logo directory.
        assertTrue("the thumbnail is the article's picture", new File(AppPaths.paperLogoCacheDir, "small.png").exists());
    }

    @Test
    public void mailCarriesSubjectBodyWithTheLinkAndThePlatePicture() throws Exception {
        Activity article = paperArticle();
        // Activity checks and the mail app must be in place before sharing, or the send intent
        // would not resolve.
        device(true);
        share(article, R.id.shareBtn, 4);
        // The mail intent leaves the app, so it is read from the started-activity queue rather
        // than followed as a screen.
        Intent mail = startedOutside(3000);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("州委常委会召开--来自掌上凉山", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.startsWith("州委常委会12日召开会议，研究部署冬季工作。"));
        // Only the start (the summary) and the end (the prompt text plus the link) are fixed;
        // whatever lies between is not checked.
        assertTrue(body, body.endsWith("点击查看更多:" + article.getIntent().getStringExtra("url")));
        // EXTRA_STREAM must be a file Uri to a copy of plate 1021's picture in AppPaths.imageDir,
        // byte-for-byte equal to the server's file.
        File picture = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(AppPaths.imageDir, "1021.jpg"), picture);
        assertArrayEquals(Files.readAllBytes(new File(StubServer.defaultData(), "social/plate/1021.jpg").toPath()),
                Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void newsMailWithoutAMailAppSaysSoThenGoesToTheMailApp() throws Exception {
        Activity detail = newsArticle(4);
        // Activity checks are on but there is no mail app, so the send intent resolves to nothing
        // and the NO_MAIL_APP toast must appear.
        device(false);
        share(detail, R.id.right, 4);
        follow(detail, 1500);
        assertEquals(NO_MAIL_APP, ShadowToast.getTextOfLatestToast());

        // Adding the mail app in the same test shows that resolution is tried again on each share,
        // not remembered from the failure.
        device(true);
        share(detail, R.id.right, 4);
        Intent mail = startedOutside(3000);
        // The subject suffix here differs from the one the paper-article mail test expects.
        assertEquals("凉山要闻第30条--来自i长治", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // (?s) lets \s* match the line breaks between the summary and the link.
        assertTrue(body, body.matches("(?s)要闻30正文。\\s*点击查看更多:http://127\\.0\\.0\\.1:\\d+/npcms/shareNews\\.action\\?newsId=30"));
        assertEquals(new File(AppPaths.imageDir, "small.png"), new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
    }

    @Test
    public void aFlashArticleGoesToMomentsAsAPictureOfItsText() throws Exception {
        main = AppStart.mainScreen();
        // Opens the flash paper directly, with paperId 7, instead of going through the main
        // screen's tabs.
        main.startActivity(new Intent(main, FlashPaperActivity.class).putExtra("paperId", "7").putExtra("paperName", "凉山日报"));
        Activity flash = follow(main, 2000);
        ListView list = EpaperTest.find(flash.getWindow().getDecorView(), ListView.class);
        // Header rows count both as children and as positions, so the second article sits at
        // headers + 1; with one header that is child and position 2.
        int second = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(second), second, second);
        Activity article = follow(flash, 3000);
        assertEquals(ContentActivity.class, article.getClass());
        installWeChat(0x21020001);
        share(article, R.id.shareBtn, 2);
        follow(article, 2000);
        SendMessageToWX.Req moments = WeChatApp.sent.get(0);
        assertEquals(1, moments.scene);
        // A flash article has no link, so its message carries a WXImageObject: a picture rendered
        // from its text.
        assertEquals("a flash article has no link", "凉山快讯2", moments.message.title);
        File picture = new File(((WXImageObject) moments.message.mediaObject).imagePath);
        android.graphics.Bitmap shown = android.graphics.BitmapFactory.decodeFile(picture.getPath());
        // The rendered picture must be exactly as wide as the display.
        assertEquals(article.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
        assertNotNull(moments.message.thumbData);
    }
}
