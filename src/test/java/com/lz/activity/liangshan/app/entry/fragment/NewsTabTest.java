/*
 * Drives the news tab through Robolectric and the stub server. Channel pages are reached through
 * the static fragmentCache maps of ChannelListFragment and ChannelFragment, which outlive the
 * process reset; the @After method therefore clears them along with resetting the server data.
 * Several tests copy the default data into a temporary folder and edit the news or weather files
 * before pointing the server at them. network() changes what the shadowed ConnectivityManager
 * reports, to test the offline start and the recovery after a connectivity broadcast.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.WelcomeActivity;
import com.lz.activity.liangshan.app.entry.XiangyangTianqi;
import com.lz.activity.liangshan.app.entry.adapter.NewsChannelItemAdapter;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.storage.NewsDbManager;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.db.bean.ActionLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The news tab: channels, channel lists, topics, article detail, weather. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /** The next test starts a new process: no cached titles, views or channel pages. */
    @After
    public void endProcess() {
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        // The caches are static and keep fragments across tests in one JVM; without clearing,
        // list() could return a fragment from an earlier test.
        ChannelListFragment.fragmentCache.clear();
        ChannelFragment.fragmentCache.clear();
    }

    Activity mainScreen() {
        return main = AppStart.mainScreen();
    }

    static ListView list(String channelId, int index) {
        // The cache key is the channel id joined with the index as text: list("1", 0) reads key
        // "10", and list("31", 31) reads "3131".
        return ((ChannelListFragment) ChannelListFragment.fragmentCache.get(channelId + index)).listView;
    }

    static NewsChannelItemAdapter rows(ListView list) {
        // The list carries header views, so its adapter is a HeaderViewListAdapter; unwrapping it
        // gives item indexes that count news rows only.
        return (NewsChannelItemAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static void tap(ListView list, int position) {
        // getChildAt takes an index among the visible rows, so the adapter position is shifted by
        // the first visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void newsTabShowsChannelTabsAndTheFirstChannelWithItsGallery() {
        mainScreen();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(List.of("凉山要闻", "民生", "专题"), texts(main.findViewById(R.id.indicator)));

        ListView list = list("1", 0);
        NewsChannelNews first = (NewsChannelNews) rows(list).getItem(0);
        assertEquals("州委召开全会", first.title);
        assertEquals(20, rows(list).getCount());
        // The same 20 rows are also stored in the local database under channel id 1.
        assertEquals(20, ((List) NewsDbManager.getInstance().queryChannelNews("1").get("newChannelNewsSet")).size());

        // Position 1 of the full adapter, headers included, is the gallery row, so getView builds
        // a MyGalleryParent.
        MyGallery gallery = ((MyGalleryParent) list.getAdapter().getView(1, null, list)).getGallery();
        assertEquals(2, gallery.getAdapter().getCount());
        int shown = gallery.getSelectedItemPosition();
        // 6500 ms of app time lets the gallery's automatic advance run at least once.
        follow(main, 6500);
        assertTrue("the gallery moved on by itself", gallery.getSelectedItemPosition() != shown);
    }

    @Test
    public void withoutChannelDataTheTabSaysSo() throws Exception {
        // An empty data folder serves no channels, so the pager has no pages and a no-data toast
        // is shown.
        AppStart.server.use(tmp.newFolder("empty"));
        mainScreen();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    static void network(int state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // State 0 reports disconnected; any other value reports connected.
        NetworkInfo.State s = state == 0 ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED;
        NetworkInfo.DetailedState d = state == 0 ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED;
        // Wi-Fi and mobile are both set the same, so no network type is left in its default state.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(d, type, 0, true, s));
        }
    }

    @Test
    public void offlineTheTabSaysNoNetworkAndLoadsTheChannelsWhenConnectivityReturns() throws Exception {
        network(0);
        // An empty folder as well, so nothing could come from the server even if it were reached.
        AppStart.server.use(tmp.newFolder("unreachable"));
        mainScreen();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        network(1);
        AppStart.server.use(StubServer.defaultData());
        // The broadcast is sent by hand, since changing the shadow's network info sends none.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        follow(main, 1000);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** A later start whose channel list comes back empty keeps showing the news cached before. */
    @Test
    public void aStartWithAnEmptyChannelListShowsTheCachedNews() throws Exception {
        File data = tmp.newFolder("data");
        copy(StubServer.defaultData(), data);
        File items = new File(data, "news/items.txt");
        // Cuts items.txt in the copy down to its first line.
        Files.write(items.toPath(), Files.readAllLines(items.toPath()).subList(0, 1));
        mainScreen();
        // Calling the @After method mid-test ends the first process, clears the fragment caches
        // and resets the server; the second start then gets the cut data and must fall back to the
        // rows the first start stored.
        endProcess();
        AppStart.server.use(data);
        mainScreen();
        assertEquals(20, rows(list("1", 0)).getCount());
    }

    static void drag(View v, float fromY, float toY) {
        // Touch events share one down time; each later event's time runs from it in steps of 10
        // ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves in equal steps: with fromY 20 and toY 220, the fifth move is at 120.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
        // One second of looper time lets the refresh view finish its animation and start loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Collects the row ids and fails on any repeat, so the set's size counts distinct rows and a
     * row added twice is caught.
     */
    static Set<String> ids(ListView list) {
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            assertTrue("no row twice", ids.add(((NewsChannelNews) rows(list).getItem(i)).id));
        }
        return ids;
    }

    @Test
    public void pullDownAddsTheNewerArticleOncePullUpAppendsOlderOnes() throws Exception {
        File data = tmp.newFolder("data");
        copy(StubServer.defaultData(), data);
        mainScreen();
        ListView list = list("1", 0);
        // The list's grandparent is the refresh view that takes the pull gestures.
        View refresh = (View) list.getParent().getParent();
        int before = ids(list).size();

        // Appends one article with id 99 to channel 1 in the copy; the first start was still
        // served the default data, so only the refresh can bring it in.
        Files.write(new File(data, "news/items.txt").toPath(),
                "99|1|新发布的要闻|凉山日报|2026-12-13 09:00:00|false|false|0|||新要闻|<p>新要闻</p>\n"
                        .getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        AppStart.server.use(data);
        drag(refresh, 20, refresh.getHeight() - 20);
        follow(main, 1000);
        assertEquals("新发布的要闻", ((NewsChannelNews) rows(list).getItem(1)).title);
        int afterDown = ids(list).size();
        // Exactly one more distinct id: the new article is added once.
        assertEquals(before + 1, afterDown);

        // Scrolls a view height at a time until the last row is visible, so the pull-up happens at
        // the end of the list.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(refresh.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        drag(refresh, refresh.getHeight() - 20, 20);
        follow(main, 1000);
        assertTrue("older articles were appended", ids(list).size() > afterDown);
        // Id 1 must be among the rows after the older ones are appended.
        assertTrue(ids(list).contains("1"));
    }

    @Test
    public void topicChannelListsTopicsAndOpensTheTopicsArticles() {
        mainScreen();
        // The indicator's first child holds the channel tabs; child 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        follow(main, 500);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());

        // The topic channel's fragment is cached under its id alone, with no index.
        ListView topics = ((ChannelFragment) ChannelFragment.fragmentCache.get("32")).listView;
        assertTrue(texts(topics).containsAll(List.of("火把节", "脱贫攻坚")));
        tap(topics, 2);
        Activity topic = follow(main, 2000);
        assertEquals(TopicListActivity.class, topic.getClass());
        // The topic's articles are listed newest first.
        assertEquals(List.of("火把节报道2", "火把节报道1"),
                List.of(((NewsChannelNews) rows(list("31", 31)).getItem(0)).title,
                        ((NewsChannelNews) rows(list("31", 31)).getItem(1)).title));
    }

    @Test
    public void tappingAnArticleLogsItAndShowsTheDetail() {
        mainScreen();
        ListView list = list("1", 0);
        // Position 2 counts the rows above the news items, gallery included, so it opens the first
        // news item.
        tap(list, 2);
        Activity detail = follow(main, 2000);
        assertEquals(FragmentContentActivity.class, detail.getClass());
        assertEquals("州委召开全会", ((TextView) detail.findViewById(R.id.contentTitle)).getText().toString());
        assertEquals("凉山日报", ((TextView) detail.findViewById(R.id.paperName)).getText().toString());
        // The date view shows the channel name on this screen.
        assertEquals("凉山要闻", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        WebView web = detail.findViewById(R.id.wv1);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("州委全会正文"));

        boolean logged = false;
        for (Object o : ActionLogger.getInstance().loadActions()) {
            ActionLog a = (ActionLog) o;
            // Using |= keeps scanning every entry; any single match sets the flag.
            logged |= "1015".equals(a.getActionId()) && "32".equals(a.getArticleId());
        }
        assertTrue("the tap was logged as 1015", logged);

        detail.findViewById(R.id.right).performClick();
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.GridView grid = (android.widget.GridView) share.getContentView();
        shadowOf(grid).populateItems();
        assertEquals(List.of("腾讯", "新浪", "朋友圈", "微信", "邮箱", "退出"), texts(grid));
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        assertTrue("退出 closes the share popup", !share.isShowing());

        // Builds the gallery row again through getView to read the current selection and open that
        // item.
        MyGallery gallery = ((MyGalleryParent) list.getAdapter().getView(1, null, list)).getGallery();
        int at = gallery.getSelectedItemPosition();
        String title = ((NewsChannelNews) gallery.getAdapter().getItem(at)).title;
        gallery.performItemClick(gallery.getSelectedView(), at, at);
        detail = follow(main, 2000);
        assertEquals(title, ((TextView) detail.findViewById(R.id.contentTitle)).getText().toString());
    }

    @Test
    public void weatherButtonShowsTodayAndOpensTheWeatherScreen() {
        mainScreen();
        Button weather = main.findViewById(R.id.top_toolbar).findViewById(R.id.back);
        assertEquals(View.VISIBLE, weather.getVisibility());
        // The button text starts with the day's condition followed by a newline.
        assertTrue(weather.getText().toString().startsWith("晴\n"));
        // The weather icon is the button's left compound drawable.
        assertTrue(weather.getCompoundDrawables()[0] != null);

        weather.performClick();
        Activity sky = follow(main, 2000);
        assertEquals(XiangyangTianqi.class, sky.getClass());
        List<String> shown = texts(sky.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("晴", "24℃~9℃", "西南风2级", "当前温度：18℃")));
        assertTrue(((TextView) sky.findViewById(R.id.tianqi_dateandweek)).getText().toString().contains("年"));
    }

    @Test
    public void aRainyForecastShowsItsDayAndNightIcons() throws Exception {
        File data = tmp.newFolder("rain");
        Files.write(new File(data, "weather.txt").toPath(),
                "101271610|西昌|小雨转中雨|15℃|8℃|d7.gif|n8.gif|12|北风|3级|80%|3\n".getBytes(StandardCharsets.UTF_8));
        AppStart.server.use(data);
        mainScreen();
        assertEquals(WelcomeActivity.class, main.getClass());
        Button weather = main.findViewById(R.id.top_toolbar).findViewById(R.id.back);
        // The text is the condition, a newline, then the two temperature fields joined by "~": 15℃
        // and 8℃ give "15℃~8℃".
        assertEquals("小雨转中雨\n15℃~8℃", weather.getText().toString());
        assertTrue(weather.getCompoundDrawables()[0] != null);

        weather.performClick();
        Activity sky = follow(main, 2000);
        assertEquals(XiangyangTianqi.class, sky.getClass());
        for (int id : new int[] {R.id.tianqi_mingtian_img_day, R.id.tianqi_mingtian_img_night}) {
            // Both of tomorrow's icons must have decoded into bitmaps.
            assertTrue(((BitmapDrawable) ((ImageView) sky.findViewById(id)).getDrawable()).getBitmap() != null);
        }
    }

    /**
     * Copies the tree recursively, folders first. Files.copy is called without options, so it
     * fails if a target file exists; the target has to be an empty folder such as a new temporary
     * one.
     */
    public static void copy(File from, File to) throws Exception {
        for (File f : from.listFiles()) {
            File t = new File(to, f.getName());
            if (f.isDirectory()) {
                t.mkdirs();
                copy(f, t);
            } else {
                Files.copy(f.toPath(), t.toPath());
            }
        }
    }
}
