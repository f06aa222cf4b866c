/*
 * Exercises the services tab (tag "2"): the classification and store-type grids, the district and
 * circle picker, the ads and store lists with paging, their detail screens and the logged taps. It
 * also covers a server without a default district, a lost network and a server with no service
 * data. The static helpers (drag, pullUp, list, tap, titles, logged) work on any activity passed
 * in, and MediaTabsTest reuses drag and endActivities. endProcess restores the default data, ends
 * the process, resets ServiceFragment's counter and singleton, and removes activities from the
 * ServiceLocator registry. Tests that need other data copy or create a folder and point the server
 * at it before opening the tab.
 */
package com.lz.activity.liangshan.app.entry.home;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.Ads_ServiceListItemActivity;
import com.lz.activity.liangshan.app.entry.AdvertisementDetailActivity;
import com.lz.activity.liangshan.app.entry.MoreWonderfulActivity;
import com.lz.activity.liangshan.app.entry.StoreDetailActivity;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.view.WheelView;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The services tab: districts, ads and stores, the area picker, the ad and store lists and details. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTabTest {

    /**
     * Set by tab() and read by pickXichang and the tests.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /** The next test starts a new process: no cached sections, lists or singletons. */
    @After
    public void endProcess() {
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        // The counter and singleton are reset so the next test's fragment starts as in a new
        // process.
        ServiceFragment.counter = 0;
        ReflectionHelpers.setStaticField(ServiceFragment.class, "instance", null);
        endActivities();
    }

    /** The activities of this process leave the app's registry, as they do when the process ends. */
    public static void endActivities() {
        // Reads the registry's private objects set; only activities are removed, so other
        // registered objects stay.
        java.util.Set<?> registered = ReflectionHelpers.getField(ServiceLocator.getInstance(), "objects");
        registered.removeIf(o -> o instanceof Activity);
    }

    /** From the start to the main screen, then a tap on the bottom-bar tab with the given tag. */
    Activity tab(String tag) {
        main = AppStart.mainScreen();
        main.getWindow().getDecorView().findViewWithTag(tag).performClick();
        return follow(main, 2000);
    }

    /**
     * Sends a synthetic vertical drag through dispatchTouchEvent at the view's horizontal centre.
     */
    public static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 30 ms apart; from 200 to 20 they land at 182, 164 and so on down to 20.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // held still before the release: no fling
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, toY, 0));
        // The release comes 100 ms after the last still move, so the release speed is zero.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, toY, 0));
        // Two seconds of idle let the scroll or refresh triggered by the drag settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the area picker, turns the district wheel on by one (西昌市) and confirms. */
    void pickXichang() {
        main.findViewById(R.id.bussinessCicleSelect).performClick();
        follow(main, 300);
        Dialog picker = AppStart.dialog();
        WheelView area = picker.findViewById(R.id.area);
        // Drags from the middle up by a quarter of the wheel's height, e.g. 200 to 100 for a
        // height of 400, which turns it by exactly one item.
        drag(area, area.getHeight() / 2f, area.getHeight() / 2f - area.getHeight() / 4f);
        assertEquals(1, area.getCurrentItem());
        // Confirming applies the chosen district and its circle to the select text.
        picker.findViewById(R.id.areaClick).performClick();
        follow(main, 500);
    }

    @Test
    public void servicesTabShowsAdsAndStoresAndPicksADistrictAndCircle() {
        tab("2");
        GridView grid = main.findViewById(R.id.service_gridview);
        // The grid starts on the classifications; the store button switches to store types and the
        // goods button switches back.
        assertEquals(List.of("餐饮美食", "休闲娱乐"), texts(grid));

        main.findViewById(R.id.select_by_andianpu).performClick();
        follow(main, 500);
        assertEquals(List.of("超市", "酒店"), texts(grid));
        main.findViewById(R.id.select_by_anshangpin).performClick();
        follow(main, 500);
        assertEquals(List.of("餐饮美食", "休闲娱乐"), texts(grid));

        TextView circle = main.findViewById(R.id.bussinessCicleSelect);
        // The default district has id -1 until one is picked; it comes from the data line that
        // starts with "-1|".
        assertEquals(-1, ((District) circle.getTag(R.id.DistrictTag)).id);
        pickXichang();
        assertEquals("长安商圈", circle.getText().toString());
        assertEquals("西昌市", ((District) circle.getTag(R.id.DistrictTag)).name);
        // The picked district, 西昌市, brings its circle, shown by name and kept as a tag with id 11.
        assertEquals(11, ((BussinessCicle) circle.getTag(R.id.BussinessCicleTag)).id);
    }

    static ListView list(Activity a, int id) {
        // The pull-to-refresh wrapper holds the real ListView.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Scrolls the list to its end and pulls up. */
    static void pullUp(Activity a, ListView list) {
        // The list's grandparent is the pull-to-refresh view, used for its height and as the drag
        // target.
        View refresh = (View) list.getParent().getParent();
        // At most 30 scrolls of one view height, idling 100 ms each, stopping once the list can't
        // scroll further down.
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            list.scrollListBy(refresh.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        drag(refresh, refresh.getHeight() - 20, 20);
        follow(a, 1500);
    }

    static void tap(ListView list, int position) {
        // Converts an adapter position to the child index of the visible rows before the item
        // click.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // Null items are skipped, so the result holds only the names of the items that are
            // ads.
            if (o != null) {
                out.add(((AdvertisementItem) o).name);
            }
        }
        return out;
    }

    static boolean logged(String action, String id) {
        // Scans every logged action and returns true at the first one whose action id and ad id
        // both match.
        for (Object o : ActionLogger.getInstance().loadActions()) {
            ActionLog a = (ActionLog) o;
            if (action.equals(a.getActionId()) && id.equals(a.getAdvertisementId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aClassificationListsItsAdsEightAPageAndATapIsLogged() {
        tab("2");
        pickXichang();
        ((GridView) main.findViewById(R.id.service_gridview)).performItemClick(main.findViewById(R.id.service_gridview), 0, 0);
        Activity ads = follow(main, 2000);
        assertEquals(Ads_ServiceListItemActivity.class, ads.getClass());
        assertEquals("餐饮美食", ((TextView) ads.findViewById(R.id.serviceName)).getText().toString());
        ListView list = list(ads, R.id.service_list);
        // Eight ads per page; the first pull adds 3 (11 in all), and the second adds none and
        // shows the no-data toast.
        assertEquals(8, titles(list).size());
        assertEquals("长安美食优惠1", titles(list).get(0));

        pullUp(ads, list);
        assertEquals(List.of("长安美食优惠9", "长安美食优惠10", "邛海超市周末特价"), titles(list).subList(8, 11));
        pullUp(ads, list);
        assertEquals(11, titles(list).size());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        tap(list, 1);
        Activity detail = follow(ads, 1500);
        assertEquals(AdvertisementDetailActivity.class, detail.getClass());
        // Tapping list position 1 records action 20002 for ad id "1".
        assertTrue("the tap was logged as 20002", logged("20002", "1"));
    }

    @Test
    public void aStoreShowsItsDetailAndItsAdsAndAnAdOpensTheAdDetail() {
        tab("2");
        pickXichang();
        main.findViewById(R.id.select_by_andianpu).performClick();
        follow(main, 500);
        ((GridView) main.findViewById(R.id.service_gridview)).performItemClick(main.findViewById(R.id.service_gridview), 0, 0);
        Activity stores = follow(main, 2000);
        ListView list = list(stores, R.id.service_list);
        // The store grid's first type lists one store.
        assertEquals(List.of("邛海超市"), titles(list));
        tap(list, 1);
        Activity store = follow(stores, 2000);
        assertEquals(StoreDetailActivity.class, store.getClass());
        // Opening a store records action 20003 for store id "1".
        assertTrue("the tap was logged as 20003", logged("20003", "1"));
        List<String> shown = texts(store.findViewById(R.id.df_hg_content));
        // The content shows name, status, district and circle, phone, address and introduction, in
        // that order.
        assertEquals(List.of("邛海超市", "已认证", "西昌市-长安商圈", "0834-3220001", "西昌市长安路1号", "本地果蔬与日用百货"), shown);
        ListView storeAds = list(store, R.id.store_list);
        assertEquals(List.of("长安美食优惠1", "长安美食优惠2"), titles(storeAds).subList(0, 2));

        // Position 2 of the store's ad list opens the second ad.
        tap(storeAds, 2);
        Activity ad = follow(store, 2000);
        assertEquals(AdvertisementDetailActivity.class, ad.getClass());
        assertEquals("长安美食优惠2", ((TextView) ad.findViewById(R.id.ads_detail_productname)).getText().toString());
    }

    @Test
    public void anAdShowsPictureNamePhoneAndIntroductionAndBackCloses() {
        tab("2");
        pickXichang();
        ((GridView) main.findViewById(R.id.service_gridview)).performItemClick(main.findViewById(R.id.service_gridview), 0, 0);
        Activity ads = follow(main, 2000);
        tap(list(ads, R.id.service_list), 3);
        Activity ad = follow(ads, 2000);
        assertEquals(List.of("长安美食优惠3", "电话：0834-3200003", "第3家餐馆八折优惠"),
                texts(ad.findViewById(R.id.ads_detail_content)));
        ImageView pic = ad.findViewById(R.id.ads_detail_pic);
        // The picture is stretched to the screen width.
        assertEquals(ad.getResources().getDisplayMetrics().widthPixels, pic.getLayoutParams().width);
        assertTrue(pic.getDrawable() != null);

        ad.findViewById(R.id.ads_detail_cancel).performClick();
        // The cancel button finishes the detail screen.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theSecondButtonOpensTheSitePage() {
        tab("2");
        main.findViewById(R.id.button2).performClick();
        Activity site = follow(main, 1000);
        assertEquals(MoreWonderfulActivity.class, site.getClass());
        assertEquals(ServerConfig.siteUrl + "/zshg/", shadowOf((WebView) site.findViewById(R.id.moreWonder_web)).getLastLoadedUrl());
        // siteUrl points at the local server, so the loaded page is served by it.
        assertTrue(ServerConfig.siteUrl.startsWith("http://127.0.0.1:"));
    }

    /**
     * A fresh temporary folder per test, deleted afterwards, used to serve altered or empty data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi and mobile are given the same state, so the app finds no network of either kind
        // when it is off.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void withoutADefaultDistrictAGridTapAsksForOneAndThePickerNeedsTheNetwork() throws Exception {
        File data = tmp.newFolder("data");
        Path from = StubServer.defaultData().toPath();
        // Copies the whole default data tree, keeping relative paths, so only the areas file
        // differs.
        try (java.util.stream.Stream<Path> all = Files.walk(from)) {
            for (Path f : (Iterable<Path>) all::iterator) {
                Path to = data.toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to);
                }
            }
        }
        File areas = new File(data, "services/areas.txt");
        List<String> lines = new ArrayList<String>(Files.readAllLines(areas.toPath()));
        // Drops the default-district line, so the tab starts with no district chosen.
        lines.removeIf(l -> l.startsWith("-1|"));
        Files.write(areas.toPath(), lines);
        AppStart.server.use(data);
        tab("2");
        TextView circle = main.findViewById(R.id.bussinessCicleSelect);
        assertEquals("请选择", circle.getText().toString());

        GridView grid = main.findViewById(R.id.service_gridview);
        // Without a district, a grid tap shows the load-failure toast and starts nothing.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("便民服务加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        network(false);
        circle.performClick();
        // With the network off, the picker refuses with a toast and opens no dialog.
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppStart.dialog());
        network(true);
        circle.performClick();
        follow(main, 300);
        // Once the network is back, the same tap opens the picker.
        assertTrue(AppStart.dialog() != null);
    }

    @Test
    public void withoutServiceDataTheTabSaysSoAndTheFirstButtonLoadsAgain() throws Exception {
        // An empty folder means no service data: the tab shows the no-data toast and the grid gets
        // no adapter.
        AppStart.server.use(tmp.newFolder("empty"));
        tab("2");
        GridView grid = main.findViewById(R.id.service_gridview);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(null, grid.getAdapter());

        AppStart.server.use(StubServer.defaultData());
        // After the default data is served again, the first button reloads the grid.
        main.findViewById(R.id.button1).performClick();
        follow(main, 2000);
        assertEquals(List.of("餐饮美食", "休闲娱乐"), texts(grid));
    }
}
