/*
 * Drives the app under Robolectric from the main screen through the More tab into the download
 * centre, then checks what a download leaves behind: the wendaoDownload row's status, the issue's
 * XML and per-plate .down.htm files, and the rows and text colours the panel and lists show. Every
 * test builds its state through the UI with the helpers downloadCentre, pick and issues, each of
 * which clicks and then calls follow so the app's queued work runs. The download queue, the
 * panel's selection, the database helper and ServiceLocator registrations outlive a single test,
 * so endProcess resets all of them after each one.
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
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.OfflineDisplayActivity;
import com.lz.activity.liangshan.app.entry.SettingCenterActivity;
import com.lz.activity.liangshan.app.entry.epaper.EpaperTest;
import com.lz.activity.liangshan.app.entry.news.DownloadTask;
import com.lz.activity.liangshan.app.entry.storage.DownloadDao;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.app.entry.widget.VolumeListView;
import com.lz.activity.liangshan.app.entry.widget.VolumeSelectView;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.DownloadRecord;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;

import java.io.File;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The More tab's download centre: adding downloads, the downloaded list, offline reading. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Assigned by downloadCentre; the tests themselves read only the activities the helpers
     * return.
     */
    Activity main;

    /**
     * The server starts once for the class, and every test shares it; endProcess switches it back
     * to its default data whenever a test has changed that.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /**
     * The order matters: the offline reader is unregistered before the process ends, and the
     * static queues and the database are cleared only after AppStart.endProcess has finished.
     */
    @After
    public void endProcess() {
        // what the offline reader's onDestroy undoes, which the end of the process leaves undone too
        Object reader = ServiceLocator.getInstance().findByClass(OfflineDisplayActivity.class);
        // Found only when a test opened OfflineDisplayActivity; the cast to Context holds because
        // the registered object is that activity.
        if (reader != null) {
            ServiceLocator.getInstance().unregister(reader);
            ReadStatusManager.getInstance().setStatus((Context) reader, ReadStatus.online);
        }
        // aFailedDownloadIsMarkedAndATapRetriesIt points the server at an empty folder, and a
        // failing assertion there would leave it that way for the next test.
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        // the download queue and the panel's selection live in static fields of the process
        DownloadTask.waitCollection.clear();
        DownloadTask.listeners.clear();
        // A deletion cancels a running download, as aLongPressDeletesTheIssueItsFilesAndItsRow
        // notes, so the flag is reset to keep the next test's download from being refused.
        DownloadTask.setIsCancelled(false);
        VolumeSelectView.selectedVolumes.clear();
        VolumeSelectView.selectedVolumeViews.clear();
        // the database helper outlives the test's app: a new install has no downloads
        ((DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class)).execSql("DELETE FROM wendaoDownload");
    }

    /** The More screen: button 6 of the main screen's bottom bar. */
    static Activity more(Activity main) {
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("6").performClick();
        // follow returns the screen that the tap opened; downloadCentre checks that it is
        // SettingCenterActivity.
        return follow(main, 1500);
    }

    static void tapRow(ListView list, int row) {
        // populateItems first makes the adapter's rows into child views, and the row index is then
        // shifted to a child index; for example, row 1 with first visible position 0 is child 1.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
    }

    public Activity downloadCentre() {
        main = AppStart.mainScreen();
        // the e-paper tab saves the papers it shows
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        // The 3000 ms let the e-paper tab load and save its papers, because the add panel offers
        // only papers that were saved.
        follow(main, 3000);
        Activity more = more(main);
        assertEquals(SettingCenterActivity.class, more.getClass());
        // Row 1 of the More list opens the download centre, which the tests check is
        // DownloadCenterActivity.
        tapRow((ListView) more.findViewById(R.id.more_lv), 1);
        return follow(more, 1500);
    }

    /**
     * Searches depth-first and returns the first TextView, Button included, whose whole text
     * equals the given text. It returns null when no view matches, and the deletion tests assert
     * that null to show a row is gone.
     */
    public static View withText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the panel, picks the paper's issue and confirms; returns the panel. */
    public static View pick(Activity centre, String paper, String issue) {
        // The steps must run in this order: the add button opens the panel, tapping the paper
        // loads its issues, tapping the issue's row selects it, and gotoDownload asks for
        // confirmation.
        centre.findViewById(R.id.dcAddBtn).performClick();
        follow(centre, 1500);
        View panel = centre.findViewById(R.id.dcScrollView);
        withText(panel, paper).performClick();
        follow(centre, 2000);
        ((View) withText(panel, issue).getParent()).performClick();
        // The confirmation dialog's positive button starts the download; follow then gives the
        // download 3000 ms to finish, so callers can check its toast at once.
        centre.findViewById(R.id.gotoDownload).performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(centre, 3000);
        return panel;
    }

    static DownloadRecord record(int paperId, int volumeId) {
        DownloadRecord r = new DownloadRecord();
        r.setPaperId(paperId);
        r.setVolumelId(volumeId);
        // Looks the record up by paper and issue id and returns null once the record is deleted;
        // later tests assert that null.
        return DownloadDao.getInstance().findDownload(r);
    }

    static File issueDir(String paperId, String volumeId) {
        // For example, ("1", "102") gives PAPER_PATH/1/102, which holds the plate folders; the
        // issue's XML lies next to it as PAPER_PATH/1/102.xml.
        return new File(AppPaths.PAPER_PATH + "/" + paperId + "/" + volumeId);
    }

    @Test
    public void anIssuePickedInThePanelIsDownloaded() {
        Activity centre = downloadCentre();
        assertEquals(DownloadCenterActivity.class, centre.getClass());
        View panel = pick(centre, "凉山日报", "第8802期");
        assertEquals("《凉山日报》，第8802期 下载完成！", ShadowToast.getTextOfLatestToast());
        // The status the tests expect after the completion toast is 2, and after the failure toast
        // it is 3.
        assertEquals(2, record(1, 102).getStatus());
        assertTrue(new File(AppPaths.PAPER_PATH + "/1/102.xml").exists());
        // Each of plates 01 to 03 must have its own folder with a page named after it, for example
        // 02/02.down.htm.
        for (String plate : List.of("01", "02", "03")) {
            assertTrue(plate, new File(issueDir("1", "102"), plate + "/" + plate + ".down.htm").exists());
        }
        assertTrue(new File(AppPaths.REGION_FILE_PATH, "1023.xml").exists());

        // the panel opened again shows the downloaded issue grey
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        centre.findViewById(R.id.dcAddBtn).performClick();
        follow(centre, 1500);
        panel = centre.findViewById(R.id.dcScrollView);
        withText(panel, "凉山日报").performClick();
        follow(centre, 2000);
        // The issue already downloaded turns grey, while the issue not downloaded stays black.
        assertEquals(Color.GRAY, ((TextView) withText(panel, "第8802期")).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) withText(panel, "第8801期")).getCurrentTextColor());
    }

    @Test
    public void withoutNetworkThePanelDoesNotOpen() {
        Activity centre = downloadCentre();
        ConnectivityManager cm = (ConnectivityManager) centre.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are set to disconnected, so the app sees no connection at all.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        centre.findViewById(R.id.dcAddBtn).performClick();
        assertEquals(centre.getString(R.string.nonet), ShadowToast.getTextOfLatestToast());
        // The panel view is never inflated, so the centre has no dcScrollView.
        assertEquals(null, centre.findViewById(R.id.dcScrollView));
    }

    /** The issue list of a downloaded paper, opened from the download centre's list. */
    public static VolumeListView issues(Activity centre, String paper) {
        ListView list = (ListView) centre.findViewById(R.id.dcPaperList);
        shadowOf(list).populateItems();
        // Checks that the paper is listed before tapping, so a missing paper fails here with a
        // clear message.
        assertTrue(texts(list).contains(paper));
        tapRow(list, texts(list).indexOf(paper));
        follow(centre, 1500);
        return EpaperTest.find(centre.getWindow().getDecorView(), VolumeListView.class);
    }

    @Test
    public void theCentreListsDownloadedPapersAndTheirIssues() {
        Activity centre = downloadCentre();
        pick(centre, "凉山日报", "第8802期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        ListView list = (ListView) centre.findViewById(R.id.dcPaperList);
        shadowOf(list).populateItems();
        assertEquals(List.of("凉山日报"), texts(list));
        VolumeListView issues = issues(centre, "凉山日报");
        // The first text is skipped; the two after it are the paper's name and its one issue.
        assertEquals(List.of("凉山日报", "第8802期"), texts(issues).subList(1, 3));
        assertEquals(Color.BLACK, ((TextView) withText(issues, "第8802期")).getCurrentTextColor());
    }

    @Test
    public void aFailedDownloadIsMarkedAndATapRetriesIt() throws Exception {
        Activity centre = downloadCentre();
        // the paper server loses its data while the issue is picked
        AppStart.server.use(java.nio.file.Files.createTempDirectory("nodata").toFile());
        pick(centre, "凉山日报", "第8801期");
        assertEquals("下载《凉山日报》，第8801期失败，请检查您的网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, record(1, 101).getStatus());
        // The data is restored before the retry so that the second attempt can succeed.
        AppStart.server.use(StubServer.defaultData());
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        VolumeListView issues = issues(centre, "凉山日报");
        assertTrue(texts(issues).contains("下载失败，点击重试。"));
        ((View) withText(issues, "第8801期").getParent()).performClick();
        follow(centre, 3000);
        assertEquals(2, record(1, 101).getStatus());
        // the row's progress ran to the end: its status line is gone and the title is black
        assertFalse(texts(issues).contains("下载失败，点击重试。"));
        assertEquals(Color.BLACK, ((TextView) withText(issues, "第8801期")).getCurrentTextColor());
        assertTrue(new File(issueDir("1", "101"), "02/02.down.htm").exists());
    }

    @Test
    public void aDownloadedIssueReadsOfflinePlateByPlate() {
        Activity centre = downloadCentre();
        pick(centre, "凉山日报", "第8802期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        VolumeListView issues = issues(centre, "凉山日报");
        ((View) withText(issues, "第8802期").getParent()).performClick();
        Activity offline = follow(centre, 2000);
        assertEquals(OfflineDisplayActivity.class, offline.getClass());
        ContentDisplyer reader = EpaperTest.find(offline.getWindow().getDecorView(), ContentDisplyer.class);
        assertEquals("file://" + issueDir("1", "102") + "/01/01.down.htm", EpaperTest.shown(reader));
        assertTrue(texts(reader).containsAll(List.of("01 要闻", "第8802期")));
        ViewGroup bar = (ViewGroup) reader.getSeekBar().getParent();
        // Child 2 of the seek bar's parent moves to the next plate, as the check for plate 02
        // shows.
        bar.getChildAt(2).performClick();
        follow(offline, 1000);
        assertEquals("file://" + issueDir("1", "102") + "/02/02.down.htm", EpaperTest.shown(reader));
    }

    @Test
    public void anIssueWhoseFilesAreGoneShowsTheAlertAndCloses() {
        Activity centre = downloadCentre();
        pick(centre, "凉山日报", "第8802期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        VolumeListView issues = issues(centre, "凉山日报");
        // Only the issue's XML is removed; the record and the plate files stay.
        assertTrue(new File(AppPaths.PAPER_PATH + "/1/102.xml").delete());
        ((View) withText(issues, "第8802期").getParent()).performClick();
        Activity offline = follow(centre, 2000);
        AlertDialog alert = (AlertDialog) dialog();
        assertTrue(texts(alert.getWindow().getDecorView()).contains(offline.getString(R.string.noneFile)));
        // The neutral button is the one that closes the reader, as the isFinishing check shows.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        follow(offline, 300);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void aLongPressDeletesTheIssueItsFilesAndItsRow() {
        Activity centre = downloadCentre();
        pick(centre, "凉山日报", "第8802期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        VolumeListView issues = issues(centre, "凉山日报");
        ((View) withText(issues, "第8802期").getParent()).performLongClick();
        AlertDialog choice = (AlertDialog) dialog();
        ListView items = choice.getListView();
        shadowOf(items).populateItems();
        assertEquals(List.of("删除", "取消"), texts(items));
        // Item 0 is the delete choice; the list holds only the delete and cancel entries.
        items.performItemClick(items.getChildAt(0), 0, 0);
        follow(centre, 1500);
        assertEquals(null, withText(issues, "第8802期"));
        assertEquals(null, record(1, 102));
        assertFalse(issueDir("1", "102").exists());
        assertFalse(new File(AppPaths.PAPER_PATH + "/1/102.xml").exists());

        // the deletion cancels a running download; none ran, so the next one goes through
        issues.findViewById(R.id.close).performClick();
        pick(centre, "凉山日报", "第8801期");
        assertEquals("《凉山日报》，第8801期 下载完成！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, record(1, 101).getStatus());
    }

    @Test
    public void aLongPressOnAPaperDeletesAllItsIssues() {
        Activity centre = downloadCentre();
        pick(centre, "凉山日报", "第8802期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        pick(centre, "凉山日报", "第8801期");
        centre.findViewById(R.id.close).performClick();
        follow(centre, 1000);
        ListView list = (ListView) centre.findViewById(R.id.dcPaperList);
        shadowOf(list).populateItems();
        // The long-click listener is called directly with row 0 instead of simulating a long
        // press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListView items = ((AlertDialog) dialog()).getListView();
        shadowOf(items).populateItems();
        items.performItemClick(items.getChildAt(0), 0, 0);
        follow(centre, 1500);
        shadowOf(list).populateItems();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(null, record(1, 101));
        assertEquals(null, record(1, 102));
        // Deleting the whole paper removes its folder under PAPER_PATH, not just the issue
        // folders.
        assertFalse(new File(AppPaths.PAPER_PATH + "/1").exists());
    }
}
