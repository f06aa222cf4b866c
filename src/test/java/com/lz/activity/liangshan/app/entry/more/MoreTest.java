/*
 * Drives the More list of the settings screen under Robolectric against the stub server, which is
 * started once for the class. Each test opens the main screen, reaches the More list through
 * DownloadTest.more, taps rows by position and checks the page or activity that results. The field
 * main is set by mainScreen and read by moreList and favourFirstArticle, so mainScreen must run
 * first in every test. After each test the server goes back to its default data and the app
 * process is ended, so favourites and preferences written by one test do not reach the next.
 */
package com.lz.activity.liangshan.app.entry.more;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.HelpActivity;
import com.lz.activity.liangshan.app.entry.SettingCenterActivity;
import com.lz.activity.liangshan.app.entry.SystemSettingActivity;
import com.lz.activity.liangshan.app.entry.epaper.EpaperTest;
import com.lz.activity.liangshan.app.entry.factory.ActivityLauncher;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.PreferenceUtils;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The More tab's list: favourites and the other rows. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Main screen of the current test; it stays null until mainScreen runs, and moreList and
     * favourFirstArticle dereference it.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        // The default data is restored before the process ends, so a test that swapped the
        // server's data leaves the next test with the defaults.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
    }

    Activity mainScreen() {
        // Assigns the field as well as returning it, so the later helpers can reach the main
        // screen without a parameter.
        return main = AppStart.mainScreen();
    }

    /** The list of the More screen (button 6 of the bottom bar). */
    ListView moreList() {
        // The list lives in whatever activity DownloadTest.more returns; tests read that activity
        // back through the list's context.
        Activity more = DownloadTest.more(main);
        return (ListView) more.findViewById(R.id.more_lv);
    }

    /** Favours the first article of the first paper's first plate. */
    void favourFirstArticle() throws Exception {
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        // The tap's work is given up to 3000 ms to run before the shelf is read from the main
        // screen.
        follow(main, 3000);
        Gallery shelf = (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0);
        // The child for adapter position 0 is at index 0 minus the first visible position; with
        // the first item on screen, getFirstVisiblePosition is 0, so child 0 is tapped.
        shelf.performItemClick(shelf.getChildAt(0 - shelf.getFirstVisiblePosition()), 0, 0);
        follow(main, 3000);
        EpaperTest.tapFirstArticle(EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class));
        // follow returns the article activity, whose favourite button is tapped next to save it.
        Activity article = follow(main, 2000);
        article.findViewById(R.id.favouriteBtn).performClick();
        follow(article, 1500);
    }

    @Test
    public void favouritesListOpensAndDeletesTheSavedArticle() throws Exception {
        mainScreen();
        favourFirstArticle();
        ListView more = moreList();
        // The list's context is the activity that hosts it; the favourites list opens inside that
        // same activity, so it is looked up there and not in a new one.
        Activity settings = (Activity) more.getContext();
        DownloadTest.tapRow(more, 0);
        ListView favourites = (ListView) settings.findViewById(R.id.favourite_lv);
        // Robolectric does not lay out list rows on its own; populateItems creates them so texts
        // can read the first row.
        shadowOf(favourites).populateItems();
        assertEquals("州委常委会召开", texts(favourites).get(0));
        assertTrue(texts(favourites).contains("凉山日报"));

        // Tapping the saved row must start a ContentActivity that shows the article's title and
        // body.
        DownloadTest.tapRow(favourites, 0);
        Activity article = follow(settings, 1500);
        assertEquals(ContentActivity.class, article.getClass());
        assertTrue(texts(article.getWindow().getDecorView()).containsAll(
                List.of("州委常委会召开", "州委常委会12日召开会议，研究部署冬季工作。")));

        // Marking the row's delete icon and pressing the delete button only asks for confirmation;
        // the entry is removed by the dialog's positive button.
        favourites.getChildAt(0).findViewById(R.id.delimg).performClick();
        settings.findViewById(R.id.delbtn).performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(settings, 300);
        // The rows are populated again so the adapter count reflects the list after deletion.
        shadowOf(favourites).populateItems();
        assertEquals(0, favourites.getAdapter().getCount());
        // Deleting must remove both the entry that EpaperTest.found looks for and the file under
        // AppPaths.favouriteDir with the same name.
        assertFalse(EpaperTest.found("10211"));
        assertFalse(new File(AppPaths.favouriteDir, "10211").exists());
    }

    @Test
    public void helpShowsItsPictureAndATouchClosesIt() {
        mainScreen();
        ListView more = moreList();
        // Row 7 of the More list starts HelpActivity.
        DownloadTest.tapRow(more, 7);
        Activity help = follow((Activity) more.getContext(), 1000);
        assertEquals(HelpActivity.class, help.getClass());
        // The picture is the first child of the content root; a bitmap width above 0 shows an
        // image was actually decoded.
        ImageView picture = (ImageView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 0);
        // A single ACTION_DOWN at (10, 10) is enough for the help screen to finish.
        help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndBackReturnsToTheList() {
        mainScreen();
        ListView more = moreList();
        Activity settings = (Activity) more.getContext();
        // Row 8 swaps the about page into the same activity instead of starting another, so
        // afterwards the list is gone and the version text is present.
        DownloadTest.tapRow(more, 8);
        TextView version = (TextView) settings.findViewById(R.id.paper_name);
        // The displayed text is also the assertion message, so a failure shows which version line
        // appeared.
        assertTrue(version.getText().toString(), version.getText().toString().startsWith("版本名称：掌上凉山v"));
        assertEquals(null, settings.findViewById(R.id.more_lv));
        settings.findViewById(R.id.about_back).performClick();
        // Back must put back the very same ListView instance and remove the about page.
        assertEquals(more, settings.findViewById(R.id.more_lv));
        assertEquals(null, settings.findViewById(R.id.about_back));
    }

    @Test
    public void clearCacheForgetsTheLogin() {
        mainScreen();
        // The login is recorded in two places, a system property and a default preference; row 5,
        // clearing the cache, must drop both.
        System.setProperty("wendaoUsername", "reader");
        PreferenceUtils.setDefaultBoolean(main, "EntryloginStatus", true);
        DownloadTest.tapRow(moreList(), 5);
        assertEquals(null, System.getProperty("wendaoUsername"));
        // The read defaults to true, so false can only come from a stored false, not from a
        // removed key.
        assertFalse(PreferenceUtils.getDefaultBoolean(main, "EntryloginStatus", true));
    }

    @Test
    public void theBottomBarsMoreButtonOpensTheSettingsWithTheMoreList() {
        mainScreen();
        ListView more = moreList();
        assertEquals(SettingCenterActivity.class, more.getContext().getClass());
        shadowOf(more).populateItems();
        // Only the first seven rows are compared by text; the count check covers all nine.
        assertEquals(List.of("收藏夹", "下载中心", "企业登录", "注销新浪微博账号", "注销腾讯微博账号", "清理缓存", "检查更新"),
                texts(more).subList(0, 7));
        assertEquals(9, more.getAdapter().getCount());
    }

    /** Nothing in the app starts the system settings: started by intent, they show the More list. */
    @Test
    public void systemSettingsStartedByIntentShowTheMoreList() {
        mainScreen();
        // setup runs the create, start and resume steps so the list is ready to read.
        ListActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                new Intent(main, SystemSettingActivity.class)).setup().get();
        // As a ListActivity it must expose a view with android.R.id.list; the More list is a
        // separate view under its own id.
        assertEquals(settings.findViewById(android.R.id.list), settings.getListView());
        ListView more = (ListView) settings.findViewById(R.id.more_lv);
        shadowOf(more).populateItems();
        assertEquals(List.of("收藏夹", "下载中心", "企业登录"), texts(more).subList(0, 3));
        assertEquals(9, more.getAdapter().getCount());
    }

    /** The public call with 4 shows the notices page in the settings; its switch sets what the push service reads. */
    @Test
    public void noticesPageSwitchesTheSettingAndBackReturnsToTheList() {
        mainScreen();
        ListView more = moreList();
        Activity settings = (Activity) more.getContext();
        // Action 4 makes ActivityLauncher put the notice page into moreParent_layout in place of
        // the More list.
        ActivityLauncher.getInstance().handleViewAction(settings, (LinearLayout) settings.findViewById(R.id.moreParent_layout),
                (LinearLayout) settings.findViewById(R.id.more_layout), 4);
        assertEquals(null, settings.findViewById(R.id.more_lv));
        assertEquals(List.of("通知设置", "接收推送通知"), texts(settings.findViewById(R.id.moreParent_layout)));
        View on = settings.findViewById(R.id.noticeOn_set);
        View off = settings.findViewById(R.id.noticeOff_set);
        // The on and off controls are shown one at a time, and at first only the on control is
        // visible.
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.GONE, off.getVisibility());

        SharedPreferences prefs = settings.getSharedPreferences("system", 0);
        on.performClick();
        // Each read's default is the opposite of the expected value, so a pass proves the click
        // wrote the value.
        assertEquals(1, prefs.getInt("noticeSetting", 0));
        assertEquals(View.GONE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
        off.performClick();
        assertEquals(0, prefs.getInt("noticeSetting", 1));
        assertEquals(View.VISIBLE, on.getVisibility());

        // Back must restore the same list and remove the notice page.
        settings.findViewById(R.id.notice_back).performClick();
        assertEquals(more, settings.findViewById(R.id.more_lv));
        assertEquals(null, settings.findViewById(R.id.notice_back));
    }
}
