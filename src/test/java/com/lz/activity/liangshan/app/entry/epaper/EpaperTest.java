/*
 * Drives the e-paper tab against the stub server. shelf() taps the bottom-bar tab tagged "1" and
 * returns the gallery of saved papers. open() taps a cover and finds the ContentDisplyer reader.
 * shown() reads the URL the reader's WebView last loaded, which is how most tests tell which plate
 * is on screen. Some tests point the server at a copied or hand-built data folder in a temporary
 * folder; the @After method puts back the default data and ends the process so these changes do
 * not reach the next test. Article tests follow the page's own links: the downloaded plate HTML is
 * read, its first clickOnAndroid call is parsed, and the same method is invoked by reflection on
 * the page's "demo" JavaScript interface.
 */
package com.lz.activity.liangshan.app.entry.epaper;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.DisplayActivity;
import com.lz.activity.liangshan.app.entry.FlashAndTopicTest;
import com.lz.activity.liangshan.app.entry.TopicItemsActivity;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.app.entry.fragment.NewsTabTest;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The e-paper tab: shelf, plate reader, issues, the article screen. */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {

    /**
     * A fresh folder per test for edited server data and for unpack targets; JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        // Undoes any server.use made by the test before the process ends.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
    }

    Activity mainScreen() {
        return main = AppStart.mainScreen();
    }

    /** The shelf: the e-paper tab of the bottom bar. */
    Gallery shelf() {
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        // Gives the tab switch and the shelf's loading 3000 ms of app time.
        follow(main, 3000);
        // The shelf is the first child of epage_content.
        return (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0);
    }

    /** Taps the paper's cover and returns the reader with its first plate shown. */
    ContentDisplyer open(int cover) {
        Gallery shelf = shelf();
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by getFirstVisiblePosition; with position 0 shown first, cover 0 is child 0.
        shelf.performItemClick(shelf.getChildAt(cover - shelf.getFirstVisiblePosition()), cover, cover);
        follow(main, 3000);
        // The reader is found by type anywhere in the window, not by id.
        return find(main.getWindow().getDecorView(), ContentDisplyer.class);
    }

    /**
     * Depth-first search in child order. The view itself is checked before its children. It
     * returns the first match found, or null when no view of the type exists, so callers get the
     * outermost, earliest match.
     */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static String shown(ContentDisplyer reader) {
        return shadowOf(reader.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void shelfShowsThePapersItSaved() {
        mainScreen();
        Gallery shelf = shelf();
        assertEquals(2, shelf.getAdapter().getCount());
        assertTrue(texts(main.findViewById(R.id.epage_content)).contains("凉山晚报"));
        assertEquals(2, PaperDao.getInstance().getAllPapers().size());
    }

    @Test
    public void coverOpensThePaperOnItsFirstPlate() throws Exception {
        mainScreen();
        ContentDisplyer reader = open(0);
        assertTrue(shown(reader), shown(reader).startsWith("file://") && shown(reader).endsWith("/1/第8802期/1021/01.htm"));
        assertTrue(texts(reader).containsAll(List.of("01 要闻", "第8802期")));
        // Three plates: the seek bar runs from 0 to 2 while the total label shows 3.
        assertEquals(2, reader.getSeekBar().getMax());
        assertEquals("3", reader.getTotalPage().getText().toString());
    }

    static Dialog pick(View label, int row) {
        label.performClick();
        Dialog d = dialog();
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        // Robolectric does not lay the list out by itself; populateItems creates its child views
        // so getChildAt(row) is not null.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(row), row, row);
        return d;
    }

    @Test
    public void platesChangeWithTheArrowsTheSeekBarAndThePlateList() {
        mainScreen();
        ContentDisplyer reader = open(0);
        ViewGroup bar = (ViewGroup) reader.getSeekBar().getParent();
        // Child 0 of the seek bar's parent is the previous arrow and child 2 the next arrow;
        // previous on the first plate only shows the firstPage toast.
        bar.getChildAt(0).performClick();
        assertEquals(main.getString(R.string.firstPage), ShadowToast.getTextOfLatestToast());
        bar.getChildAt(2).performClick();
        follow(main, 1500);
        assertTrue(shown(reader).endsWith("/1022/02.htm"));

        // The listener is driven by hand around setProgress as a drag would: start tracking, move,
        // stop tracking, then the reader is given time to load plate 3.
        android.widget.SeekBar.OnSeekBarChangeListener seek = shadowOf(reader.getSeekBar()).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(reader.getSeekBar());
        reader.getSeekBar().setProgress(2);
        seek.onStopTrackingTouch(reader.getSeekBar());
        follow(main, 1500);
        assertTrue(shown(reader).endsWith("/1023/03.htm"));
        // Next on the last plate shows the leastPage toast and stays put.
        bar.getChildAt(2).performClick();
        assertEquals(main.getString(R.string.leastPage), ShadowToast.getTextOfLatestToast());

        // Row 0 of the plate list goes back to the first plate.
        pick(reader.getName(), 0);
        follow(main, 1500);
        assertTrue(shown(reader).endsWith("/1021/01.htm"));
    }

    /** Dragging the seek bar to a plate without articles leaves only its section in the summary. */
    @Test
    public void aPlateWithoutArticlesClearsTheSummaryOfThePlateBefore() throws Exception {
        File data = tmp.newFolder("data");
        NewsTabTest.copy(StubServer.defaultData(), data);
        // Appends a fourth plate line with no articles to the copied data, so the seek bar reaches
        // index 3.
        Files.write(new File(data, "paper/plates.txt").toPath(), List.of("102|1024|04|广告|"), StandardOpenOption.APPEND);
        AppStart.server.use(data);
        mainScreen();
        ContentDisplyer reader = open(0);
        SeekBar bar = reader.getSeekBar();
        // Starting a drag fills the summary for the current plate, whose second line is its first
        // article.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        assertEquals("> 西昌城区道路改造完工", reader.getSummary()[1].getText().toString());
        bar.setProgress(3);
        assertEquals("广告", reader.getSummary()[0].getText().toString());
        assertEquals("", reader.getSummary()[1].getText().toString());
    }

    /** A plate's bundle whose archive lists its folders as entries unpacks into those folders. */
    @Test
    public void aBundleWithFolderEntriesUnpacksIntoThem() throws Exception {
        File data = tmp.newFolder("data");
        // Only 01.htm.zip is served, while the unpack call is given the page URL ending in 01.htm.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "01.htm.zip")))) {
            // The folder entry images/ comes before the file inside it, the layout under test; the
            // image gets one byte so it is written as a real file.
            zip.putNextEntry(new ZipEntry("images/"));
            zip.putNextEntry(new ZipEntry("images/01.jpg"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("01.htm"));
        }
        AppStart.server.use(data);
        File out = new File(tmp.getRoot(), "plate");
        // Expects the path of the HTML inside the output folder, named from the "01" argument.
        assertEquals(out + "/01.htm",
                FileUtils.unzipAndGetHtmlPath(System.getProperty("netconfig.base") + "/01.htm", out.getPath(), "01"));
        assertTrue(new File(out, "images/01.jpg").isFile());
    }

    @Test
    public void anotherIssueLoadsItsPlates() {
        mainScreen();
        ContentDisplyer reader = open(0);
        pick(reader.getVersion(), 1);
        follow(main, 2000);
        assertTrue(shown(reader).endsWith("/1011/01.htm"));
        assertTrue(texts(reader).containsAll(List.of("01 要闻", "第8801期")));
        // The second issue has two plates, so the seek bar maximum is 1.
        assertEquals(1, reader.getSeekBar().getMax());
    }

    /**
     * Scans the whole action log for any entry with both ids; order and count are not checked.
     */
    static boolean logged(String action, String article) {
        for (Object o : ActionLogger.getInstance().loadActions()) {
            ActionLog a = (ActionLog) o;
            if (action.equals(a.getActionId()) && article.equals(a.getArticleId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean found(String id) {
        FavouriteBean bean = new FavouriteBean();
        bean.setItemId(id);
        // The lookup uses only the item id; a null result means no favourite is stored.
        return FavouriteManager.getInstance().findFavourite(bean) != null;
    }

    /** The page of the plate the reader shows, as downloaded. */
    static String page(ContentDisplyer reader) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(
                new File(shown(reader).substring("file://".length())).toPath()), "UTF-8");
    }

    /** What the page's script does on a tap: it calls the app's bridge with the link's arguments. */
    static void bridge(ContentDisplyer reader, String method, String... args) throws Exception {
        Object demo = shadowOf(reader.getWebView()).getJavascriptInterface("demo");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // Looks the method up with one String parameter per argument, so four arguments select the
        // four-string overload.
        java.lang.reflect.Method m = demo.getClass().getMethod(method, types);
        // setAccessible lets the call go through even when the interface's class is not public.
        m.setAccessible(true);
        m.invoke(demo, (Object[]) args);
    }

    /** The plate page's first article link. */
    public static void tapFirstArticle(ContentDisplyer reader) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("clickOnAndroid\\('([^']*)','([^']*)','([^']*)','([^']*)'\\)").matcher(page(reader));
        assertTrue(m.find());
        bridge(reader, "clickOnAndroid", m.group(1), m.group(2), m.group(3), m.group(4));
    }

    @Test
    public void anArticleOnThePlateOpensPagedAndCanBeFavoured() throws Exception {
        mainScreen();
        ContentDisplyer reader = open(0);
        tapFirstArticle(reader);
        Activity article = follow(main, 2000);
        assertEquals(ContentActivity.class, article.getClass());
        assertTrue(texts(article.getWindow().getDecorView()).containsAll(
                List.of("州委常委会召开", "凉山日报", "州委常委会12日召开会议，研究部署冬季工作。", "1/1")));
        // Opening an article from the plate is logged as action 1004 against that article's id.
        assertTrue("the tap was logged as 1004", logged("1004", "10211"));

        View star = article.findViewById(R.id.favouriteBtn);
        star.performClick();
        follow(article, 1500);
        assertEquals(main.getString(R.string.addfavouriteok), ShadowToast.getTextOfLatestToast());
        // A favourite is stored as a file named by the article id in the favourites folder, as
        // well as in FavouriteManager.
        File saved = new File(AppPaths.favouriteDir, "10211");
        assertTrue(saved.exists());
        assertTrue(found("10211"));
        assertTrue("the favourite was logged as 1006", logged("1006", "10211"));
        // The star's background resource is how the screen shows that the article is a favourite.
        assertEquals(R.drawable.ls_detail_favorite_on, shadowOf(star.getBackground()).getCreatedFromResId());

        // A second tap removes the favourite, and both the stored entry and the file must go.
        star.performClick();
        follow(article, 1000);
        assertFalse(found("10211"));
        assertFalse(saved.exists());
    }

    static PopupWindow popup() {
        // Reads the latest popup window the application shadow saw opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theArticlesShareButtonShowsSixWaysAndExitCloses() throws Exception {
        mainScreen();
        tapFirstArticle(open(0));
        Activity article = follow(main, 2000);
        article.findViewById(R.id.shareBtn).performClick();
        GridView grid = (GridView) popup().getContentView();
        assertTrue(popup().isShowing());
        // Populates the grid's child views so the six labels can be read and item 5 can be
        // clicked.
        shadowOf(grid).populateItems();
        assertEquals(List.of("腾讯", "新浪", "朋友圈", "微信", "邮箱", "退出"), texts(grid));
        // Item 5, the last one, closes the popup.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        assertFalse(popup().isShowing());
    }

    @Test
    public void seeOriginalOpensTheReaderOnTheArticlesPlate() throws Exception {
        mainScreen();
        shelf();
        // A topic's paper article (nothing in the app starts the topic screen: the host does)
        main.startActivity(new Intent(main, TopicItemsActivity.class).putExtra("topicClass", "火把节"));
        Activity topic = follow(main, 2000);
        FlashAndTopicTest.tapRow(topic.findViewById(R.id.topicParent), "彝族年活动精彩纷呈");
        Activity article = follow(topic, 3000);
        assertEquals(ContentActivity.class, article.getClass());
        View seePlate = article.findViewById(R.id.seeplateBtn);
        // The see-plate button is shown for an article that comes from a paper plate.
        assertEquals(View.VISIBLE, seePlate.getVisibility());

        seePlate.performClick();
        // The longest wait in the class, 6000 ms, covers loading the plate in a new
        // DisplayActivity.
        Activity display = follow(article, 6000);
        assertEquals(DisplayActivity.class, display.getClass());
        ContentDisplyer reader = find(display.getWindow().getDecorView(), ContentDisplyer.class);
        // The reader must land on the article's own plate, not on the first plate of the issue.
        assertTrue(shown(reader), shown(reader).endsWith("/第8802期/1023/03.htm"));
        assertTrue(texts(reader).contains("第8802期"));

        reader.findViewById(R.id.close).performClick();
        // Runs the main looper's pending tasks so the close click can finish the activity before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("close leaves the reader", display.isFinishing());
    }
}
