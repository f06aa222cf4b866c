/*
 * Walks the bottom-bar tabs for videos (tag "3"), pictures ("4") and the micro paper ("5"),
 * checking that grids page in by pulling up, that items open their detail screens and what those
 * screens start. tab() sets `main`, which pullUp follows after the pull, and cells reads each grid
 * label straight from the adapter so off-screen items count too. After each test endProcess
 * restores the default data and ends the process. It also resets the static singletons that would
 * otherwise survive into the next test and drops the activities registered with the app's
 * ServiceLocator.
 */
package com.lz.activity.liangshan.app.entry.home;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.PaperWeiboActivity;
import com.lz.activity.liangshan.app.entry.XiangyangMakingItemActivity;
import com.lz.activity.liangshan.app.entry.ZuixiangyangItemActivity;
import com.lz.activity.liangshan.app.entry.view.ScrollLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The videos, pictures and micro-paper tabs. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabsTest {

    /**
     * Set by tab() and read by pullUp, so tab() must run first.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /** The next test starts a new process: no cached sections or lists, no singletons. */
    @After
    public void endProcess() {
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        // Cleared so the next test builds the section and fragment again instead of reusing cached
        // ones.
        ReflectionHelpers.setStaticField(MicroPaperSection.class, "instance", null);
        ReflectionHelpers.setStaticField(MicroPaperFragment.class, "instance", null);
        // SearchFragment gets a freshly constructed instance rather than null.
        ReflectionHelpers.setStaticField(SearchFragment.class, "instance",
                ReflectionHelpers.callConstructor(SearchFragment.class));
        // Shares the registry cleanup with the services-tab tests.
        ServicesTabTest.endActivities();
    }

    /** From the start to the main screen, then a tap on the bottom-bar tab with the given tag. */
    Activity tab(String tag) {
        main = AppStart.mainScreen();
        View button = main.getWindow().getDecorView().findViewWithTag(tag);
        // Tags above 3 sit on the bar's second page: "4" and "5" first snap the bar's ScrollLayout
        // (the button's grandparent) to page 1, "3" does not.
        if (Integer.parseInt(tag) > 3) {
            // the tab sits on the bar's second page
            ((ScrollLayout) button.getParent().getParent()).snapToScreen(1);
            follow(main, 500);
        }
        button.performClick();
        // Returns the activity in front once the 2000 ms have passed, which may be the main screen
        // itself.
        return follow(main, 2000);
    }

    /** Scrolls the grid to its end and pulls up. */
    void pullUp(PullToRefreshGridView pull) {
        GridView grid = pull.getRefreshableView();
        // At most 20 scrolls of one view height each, idling 300 ms so each smooth scroll ends; it
        // stops early once the grid can't scroll further down.
        for (int i = 0; i < 20 && grid.canScrollVertically(1); i++) {
            grid.smoothScrollBy(pull.getHeight(), 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Dragging from near the bottom to near the top is the pull-up that asks for the next
        // page.
        ServicesTabTest.drag(pull, pull.getHeight() - 20, 20);
        follow(main, 1500);
    }

    static List<String> cells(GridView grid) {
        List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no recycled view, so every item counts,
            // whether shown or not.
            View cell = grid.getAdapter().getView(i, null, grid);
            out.add(((TextView) cell.findViewById(R.id.zuixiangyang_main_gridview_text)).getText().toString());
        }
        return out;
    }

    @Test
    public void videosTabPagesTheGridAndAVideoShowsItsDetailAndPlays() {
        tab("3");
        PullToRefreshGridView pull = main.findViewById(R.id.zuixiangyang_main_grid_view);
        GridView grid = pull.getRefreshableView();
        // The first page holds 8 videos; one pull adds 2 (10 in all), and a second pull adds none
        // and shows the load-complete toast.
        assertEquals(8, cells(grid).size());
        assertEquals("凉山视频1", cells(grid).get(0));
        pullUp(pull);
        assertEquals(List.of("凉山视频9", "凉山视频10"), cells(grid).subList(8, 10));
        pullUp(pull);
        assertEquals(10, cells(grid).size());
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());

        // Back at the top, child 1 is adapter item 1, the second video.
        grid.setSelection(0);
        follow(main, 300);
        grid.getChildAt(1).performClick();
        Activity video = follow(main, 2000);
        assertEquals(ZuixiangyangItemActivity.class, video.getClass());
        // The detail screen lists the back label, the section, then title, time and introduction
        // of the second video.
        assertEquals(List.of("返回", "视频", "凉山视频2", "2026-12-02 10:00", "第2段视频的介绍"), texts(video.getWindow().getDecorView()));
        video.findViewById(R.id.zuixiangyang_item_img).performClick();
        // Tapping the picture starts an ACTION_VIEW intent with the video's play address.
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://player.youku.com/embed/XMTAw2", play.getDataString());
    }

    @Test
    public void picturesTabShowsBothJournalGridsAndAJournalShowsItsPictures() {
        tab("4");
        PullToRefreshGridView pics = main.findViewById(R.id.zuixiangyang_main_grid_view);
        assertEquals(8, cells(pics.getRefreshableView()).size());
        pullUp(pics);
        // The journals page holds 8 items and one pull adds only the 9th.
        assertEquals(List.of("图说凉山第9期"), cells(pics.getRefreshableView()).subList(8, 9));

        ((TabHost) main.findViewById(R.id.mytabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // Tab 1 of the TabHost shows the second grid, the picture news.
        follow(main, 1500);
        PullToRefreshGridView news = main.findViewById(R.id.zuixiangyang_main_grid_viewnews);
        assertEquals(List.of("图片新闻21", "图片新闻22", "图片新闻23"), cells(news.getRefreshableView()));

        ((TabHost) main.findViewById(R.id.mytabhost)).getTabWidget().getChildTabViewAt(0).performClick();
        // Returns to tab 0 so the journals grid is shown again before its first child is tapped.
        follow(main, 1000);
        pics.getRefreshableView().getChildAt(0).performClick();
        Activity journal = follow(main, 2000);
        assertEquals(XiangyangMakingItemActivity.class, journal.getClass());
        TextView index = journal.findViewById(R.id.zuixiangyang_item_time);
        TextView caption = journal.findViewById(R.id.zuixiangyang_item_content);
        assertEquals("图说凉山第1期", ((TextView) journal.findViewById(R.id.zuixiangyang_item_title)).getText().toString());
        // The index reads position over total; the caption belongs to the current picture.
        assertEquals("1/3", index.getText().toString());
        assertEquals("邛海日出", caption.getText().toString());
        ViewPager pager = journal.findViewById(R.id.makingviewpager);
        pager.setCurrentItem(1);
        follow(journal, 300);
        // Paging to item 1 updates both: position 2 of 3 and the second caption.
        assertEquals("2/3", index.getText().toString());
        assertEquals("泸山晚霞", caption.getText().toString());
    }

    @Test
    public void microPaperTabShowsTheBuiltInItemsAndOpensTheirPages() {
        tab("5");
        ViewGroup content = main.findViewById(R.id.micropaperContent);
        GridView grid = (GridView) content.getChildAt(0);
        // The micro-paper grid has 3 columns but only two built-in items.
        assertEquals(3, grid.getNumColumns());
        assertEquals(List.of("示例晨刊", "示例都市周刊"), texts(grid));
        // The built-in items carry their own images.
        assertTrue(((ImageView) grid.getChildAt(0).findViewById(R.id.item_img)).getDrawable() != null);

        // Item 1 opens the second paper's page, which loads its address into a WebView.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity page = follow(main, 1000);
        assertEquals(PaperWeiboActivity.class, page.getClass());
        assertEquals("示例都市周刊", ((TextView) page.findViewById(R.id.weibo_title)).getText().toString());
        assertEquals("http://weibo.cn/u/1000000002", shadowOf((WebView) page.findViewById(R.id.moreWonder_web)).getLastLoadedUrl());
    }
}
