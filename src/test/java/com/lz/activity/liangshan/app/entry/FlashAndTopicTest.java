/*
 * Opens the flash list and a topic's item list directly by intent from the main screen, with data
 * from the stub server, and checks what they show and what a tap opens. nextStarted waits for the
 * intent a screen starts after background work. titles reads the flash list's rows. pullUp scrolls
 * to the end of a list and drags up to load the next page. tapRow clicks the row that holds a
 * given text. After each test, the server's default data is restored and the process and
 * activities are ended, so no state carries into the next test.
 */
package com.lz.activity.liangshan.app.entry;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.home.ServicesTabTest;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.FlashArticleBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The flash list and a topic's items; nothing in the app starts them, so they start from an intent. */
@RunWith(RobolectricTestRunner.class)
public class FlashAndTopicTest {

    /**
     * The main screen of the running test, set at the start of each test.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        // The server data goes back to the default first, so a test that changed it cannot affect
        // the next one.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        ServicesTabTest.endActivities();
    }

    /** The activity the screen starts next, once background work has handed it over. */
    static Intent nextStarted(Activity a, long millis) throws InterruptedException {
        // Each round runs the main looper's queued work and then sleeps 50 ms so worker threads
        // can post their results. It returns null if nothing was started before the deadline.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        // Rows whose adapter item is null are skipped, and every other item must be a
        // FlashArticleBean.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o != null) {
                out.add(((FlashArticleBean) o).getTitle());
            }
        }
        return out;
    }

    void pullUp(Activity a, PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Scrolls down one list height at a time, idling 100 ms of looper time after each step,
        // until the list can scroll no further or 30 steps have run.
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            list.scrollListBy(pull.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A drag from near the bottom to near the top of the pull view; at the end of the list,
        // this is the pull-up gesture that loads more.
        ServicesTabTest.drag(pull, pull.getHeight() - 20, 20);
        follow(a, 1500);
    }

    @Test
    public void flashListPagesWithMoreAndATapOpensTheItem() throws Exception {
        main = AppStart.mainScreen();
        main.startActivity(new Intent(main, FlashPaperActivity.class).putExtra("paperId", "7").putExtra("paperName", "凉山日报"));
        FlashPaperActivity flash = (FlashPaperActivity) follow(main, 2000);
        assertEquals("凉山日报", texts(flash.findViewById(R.id.top_toolbar)).get(1));
        ListView list = flash.listView;
        // The first page holds 20 items, starting with 凉山快讯1.
        assertEquals(20, titles(list).size());
        assertEquals("凉山快讯1", titles(list).get(0));

        pullUp(flash, flash.pullListView);
        // The second page adds three items, 21 to 23; a further pull adds none and shows the
        // no-more toast.
        assertEquals(List.of("凉山快讯21", "凉山快讯22", "凉山快讯23"), titles(list).subList(20, 23));
        pullUp(flash, flash.pullListView);
        assertEquals(23, titles(list).size());
        assertEquals("已无更多内容", ShadowToast.getTextOfLatestToast());

        list.setSelection(0);
        follow(flash, 300);
        // Back at the top, visible child indices match list positions. The header count plus 1 is
        // therefore the second data row, 凉山快讯2, at the same child index.
        int second = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(second), second, second);
        Intent content = nextStarted(flash, 3000);
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("凉山快讯2", content.getStringExtra("title"));
        assertEquals("<p>快讯2正文</p>", content.getStringExtra("content"));
        // volumel is the date followed by a space.
        assertEquals("2026-12-02 ", content.getStringExtra("volumel"));
        boolean logged = false;
        // The tap must be recorded as action 1015 for flash id 102; one matching logged action is
        // enough.
        for (Object o : ActionLogger.getInstance().loadActions()) {
            logged |= "1015".equals(((ActionLog) o).getActionId()) && "102".equals(((ActionLog) o).getNewsFlashId());
        }
        assertTrue("the tap was logged as 1015", logged);
    }

    /** Taps the row that shows the given text. */
    public static void tapRow(View root, String text) {
        // Takes the first view carrying the text and climbs its parents to the nearest one with a
        // click listener, so the tap goes to the row rather than the text view.
        List<View> found = new ArrayList<View>();
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aTopicShowsItsItemsAndOpensThem() throws Exception {
        main = AppStart.mainScreen();
        main.startActivity(new Intent(main, TopicItemsActivity.class).putExtra("topicClass", "火把节"));
        Activity topic = follow(main, 2000);
        assertEquals(TopicItemsActivity.class, topic.getClass());
        View root = topic.findViewById(R.id.topicParent);
        List<String> shown = texts(root);
        assertEquals("火把节", ((android.widget.TextView) topic.findViewById(R.id.topic_name)).getText().toString());
        assertTrue(shown.toString(), shown.containsAll(List.of("火把节开幕", "火把节图集")));
        // Only the topic's own items appear, so an item of another topic must be absent.
        assertTrue(shown.toString(), !shown.contains("脱贫攻坚新进展"));

        // The gallery item opens its page with an ACTION_VIEW intent for its link.
        tapRow(root, "火把节图集");
        Intent page = nextStarted(topic, 1000);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.example.com/huobajie.html", page.getDataString());

        // The article item opens ContentActivity with the title and body of flash 1.
        tapRow(root, "火把节开幕");
        Intent content = nextStarted(topic, 3000);
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("凉山快讯1", content.getStringExtra("title"));
        assertEquals("<p>快讯1正文</p>", content.getStringExtra("content"));
    }
}
