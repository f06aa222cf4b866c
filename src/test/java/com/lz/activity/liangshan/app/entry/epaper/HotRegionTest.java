/*
 * Checks what the app does when a plate page reports a hot region id through the WebView bridge.
 * Depending on the region, it opens an article, lists the region's items, shows pictures in a
 * dialog, sends a video, audio, map or link intent, shows a sheet in a WebView, or shows a toast.
 * An EpaperTest instance supplies the main screen and the reader, and EpaperTest.bridge calls
 * clickGetHotId just as the page's script would. A DownloadTest instance supplies the offline path
 * and the per-test teardown. Image, video, audio, sheet, map and link regions sit on the second
 * plate, which secondPlate() opens.
 */
package com.lz.activity.liangshan.app.entry.epaper;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AllHotRegionListActivity;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.more.DownloadTest;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.view.ScrollLayout;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.news.WebViewActivity;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hot regions on a plate: the page hands a region's id to the app, which opens what it links to. */
@RunWith(RobolectricTestRunner.class)
public class HotRegionTest {

    /**
     * app.main is set by app.mainScreen() and read by every test that follows the screens it
     * starts.
     */
    final EpaperTest app = new EpaperTest();
    /**
     * Used for the download centre helpers in the offline test and for the teardown of every test.
     */
    final DownloadTest downloads = new DownloadTest();

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        // what EpaperTest's end does, and what the offline reader and the downloads leave behind
        downloads.endProcess();
    }

    @Test
    public void aTextRegionWithOneItemOpensItInTheArticleScreen() throws Exception {
        app.mainScreen();
        ContentDisplyer reader = app.open(0);
        // The first plate's page carries region 5001, so the bridge call below uses an id that the
        // page really links to.
        assertTrue(EpaperTest.page(reader).contains("clickGetHotId('5001')"));
        EpaperTest.bridge(reader, "clickGetHotId", "5001");
        // A text region with a single item goes straight to the article screen.
        Activity article = follow(app.main, 3000);
        assertEquals(ContentActivity.class, article.getClass());
        assertTrue(texts(article.getWindow().getDecorView()).containsAll(
                List.of("州委常委会", "州委常委会12日召开会议，研究部署冬季工作。会议要求各地抓好冬季安全生产。")));
    }

    @Test
    public void aTextRegionWithSeveralItemsListsThemAndOpensTheOneTapped() throws Exception {
        app.mainScreen();
        ContentDisplyer reader = app.open(0);
        // Region 5002 holds several items, so a list screen comes first; the helper asserts both
        // the list and the opened text.
        openSecondRoadItem(app.main, reader);
        boolean logged = false;
        for (Object o : ActionLogger.getInstance().loadActions()) {
            // The |= keeps the flag true once any stored action has id 1005; unlike
            // EpaperTest.logged, this check ignores the article id.
            logged |= "1005".equals(((ActionLog) o).getActionId());
        }
        assertTrue("the tap was logged as 1005", logged);
    }

    /** Region 5002 lists its two road items; the second opens its text. */
    private static void openSecondRoadItem(Activity from, ContentDisplyer reader) throws Exception {
        EpaperTest.bridge(reader, "clickGetHotId", "5002");
        Activity list = follow(from, 3000);
        assertEquals(AllHotRegionListActivity.class, list.getClass());
        ListView items = list.findViewById(R.id.dcPaperList);
        shadowOf(items).populateItems();
        // The texts include the header's 返回 and 请选择 before the two item rows.
        assertEquals(List.of("返回", "请选择", "道路改造一", "道路改造二"), texts(list.getWindow().getDecorView()));

        // Position 1 is the second item, 道路改造二.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Activity article = follow(list, 3000);
        assertEquals(ContentActivity.class, article.getClass());
        assertTrue(texts(article.getWindow().getDecorView()).contains("西昌城区三岔口路段改造完工。"));
    }

    @Test
    public void anImageRegionShowsItsPictures() throws Exception {
        app.mainScreen();
        ContentDisplyer reader = app.open(0);
        ((android.view.ViewGroup) reader.getSeekBar().getParent()).getChildAt(2).performClick();
        // Child 2 of the seek bar's parent is the next arrow; region 5003 is on the second plate.
        follow(app.main, 2000);
        EpaperTest.bridge(reader, "clickGetHotId", "5003");
        follow(app.main, 3000);
        // The pictures sit in the dialog's ScrollLayout, one child per picture, each labelled
        // n/total.
        ScrollLayout pictures = AppStart.dialog().findViewById(R.id.imageScrollView);
        assertEquals(2, pictures.getChildCount());
        assertEquals(List.of("1/2", "2/2"), texts(pictures));

        // A synthetic right-to-left swipe: down 10 px from the right edge, five moves each
        // covering a fifth of the width minus 20 px, and up at x=10, all within 60 ms. For a width
        // of 500 the moves go to 394, 298, 202, 106 and 10.
        long t = SystemClock.uptimeMillis();
        float y = pictures.getHeight() / 2f;
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pictures.getWidth() - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    pictures.getWidth() - 10 - i * (pictures.getWidth() - 20) / 5f, y, 0));
        }
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y, 0));
        // A second of looper time lets the scroll finish before the current screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("a swipe shows the next picture", 1, pictures.getCurScreen());
    }

    /** The reader on the second plate, which holds the image, video and link regions. */
    ContentDisplyer secondPlate() {
        app.mainScreen();
        ContentDisplyer reader = app.open(0);
        ((android.view.ViewGroup) reader.getSeekBar().getParent()).getChildAt(2).performClick();
        follow(app.main, 2000);
        return reader;
    }

    @Test
    public void aVideoRegionWithOneItemSendsAViewIntentForIt() throws Exception {
        ContentDisplyer reader = secondPlate();
        EpaperTest.bridge(reader, "clickGetHotId", "5004");
        // The intent follows the region's background task, so started() polls for it instead of
        // reading it at once.
        Intent view = started(app.main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/paper/hot/5004.mp4"));
    }

    /** The intent the activity sends once the region's task is done (nothing in the device answers it). */
    static Intent started(Activity activity) throws InterruptedException {
        // Polls up to 60 times at 50 ms intervals, about 3 s, running the main looper each round
        // so posted results arrive; returns null if nothing was started.
        Intent sent = null;
        for (int i = 0; i < 60 && sent == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            sent = shadowOf(activity).getNextStartedActivity();
        }
        return sent;
    }

    @Test
    public void anAudioRegionWithSeveralItemsListsThemAndPlaysTheOneTapped() throws Exception {
        ContentDisplyer reader = secondPlate();
        EpaperTest.bridge(reader, "clickGetHotId", "5006");
        Activity list = follow(app.main, 3000);
        assertEquals(AllHotRegionListActivity.class, list.getClass());
        ListView items = list.findViewById(R.id.dcPaperList);
        shadowOf(items).populateItems();
        assertEquals(List.of("返回", "请选择", "阿惹妞", "朵洛荷"), texts(list.getWindow().getDecorView()));

        items.performItemClick(items.getChildAt(1), 1, 1);
        // Tapping an audio item starts the view intent straight from the list activity, so no
        // polling is needed here.
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/paper/hot/5006b.mp3"));
    }

    @Test
    public void anExcelRegionShowsItsSheetInAWebView() throws Exception {
        ContentDisplyer reader = secondPlate();
        EpaperTest.bridge(reader, "clickGetHotId", "5007");
        Activity sheet = follow(app.main, 3000);
        assertEquals(WebViewActivity.class, sheet.getClass());
        // The WebView is the activity's whole content: child 0 of android.R.id.content.
        WebView web = (WebView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/paper/hot/5007.htm"));
        // the page it loads is the sheet
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("供暖面积"));
    }

    @Test
    public void aMapRegionSendsTheMapIntent() throws Exception {
        ContentDisplyer reader = secondPlate();
        EpaperTest.bridge(reader, "clickGetHotId", "5008");
        Intent view = started(app.main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The map intent targets ServerConfig.mapServer and carries the place name in the q
        // parameter.
        assertTrue(view.getDataString(), view.getDataString().startsWith(ServerConfig.mapServer + "/maps?"));
        assertEquals("南京市", view.getData().getQueryParameter("q"));
    }

    @Test
    public void offlineARegionOpensFromTheFileBesideThePage() throws Exception {
        // Downloads issue 第8802期 of 凉山日报, closes the picker, then taps that issue in the centre's
        // list to open the offline reader.
        Activity centre = downloads.downloadCentre();
        DownloadTest.pick(centre, "凉山日报", "第8802期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        ((View) DownloadTest.withText(DownloadTest.issues(centre, "凉山日报"), "第8802期").getParent()).performClick();
        Activity offline = follow(centre, 2000);
        ContentDisplyer reader = EpaperTest.find(offline.getWindow().getDecorView(), ContentDisplyer.class);
        assertEquals(ReadStatus.offline, ReadStatusManager.getInstance().getStatus());
        // An offline plate keeps a .xml file beside its .htm page; the test requires it to exist
        // before taking the server data away.
        assertTrue(new File(EpaperTest.shown(reader).substring("file://".length()).replace(".htm", ".xml")).exists());

        // the server has no regions any more: what opens comes from the downloaded issue
        AppStart.server.use(Files.createTempDirectory("nodata").toFile());
        // the items open from the region files the download stored
        openSecondRoadItem(offline, reader);
        // Region 5001 also opens from the stored files while the server holds nothing.
        EpaperTest.bridge(reader, "clickGetHotId", "5001");
        Activity article = follow(offline, 3000);
        assertEquals(ContentActivity.class, article.getClass());
        assertTrue(texts(article.getWindow().getDecorView()).contains("州委常委会12日召开会议，研究部署冬季工作。会议要求各地抓好冬季安全生产。"));
    }

    @Test
    public void aRegionTheServerDoesNotHoldShowsTheToast() throws Exception {
        app.mainScreen();
        ContentDisplyer reader = app.open(0);
        // The stub server has no region with id 5999.
        EpaperTest.bridge(reader, "clickGetHotId", "5999");
        follow(app.main, 3000);
        assertEquals("当前无法查看该热区！", ShadowToast.getTextOfLatestToast());
        // Only the toast appears; no screen is started.
        assertEquals(null, shadowOf(app.main).getNextStartedActivity());
    }

    @Test
    public void aLinkRegionListsItsAddressesAndOpensTheChosenOne() throws Exception {
        ContentDisplyer reader = secondPlate();
        // Picks the first clickGetHotId argument that contains a ';' and passes it to the bridge
        // unchanged.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("clickGetHotId\\('([^']*;[^']*)'\\)")
                .matcher(EpaperTest.page(reader));
        assertTrue(m.find());
        EpaperTest.bridge(reader, "clickGetHotId", m.group(1));
        follow(app.main, 2000);
        android.app.AlertDialog chooser = (android.app.AlertDialog) AppStart.dialog();
        ListView urls = chooser.getListView();
        assertEquals(2, urls.getAdapter().getCount());
        shadowOf(urls).populateItems();
        urls.performItemClick(urls.getChildAt(1), 1, 1);
        // The link intent is read from the application shadow rather than the activity's.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/paper/hot/5002a.txt"));
    }
}
