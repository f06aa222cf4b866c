/*
 * Exercises the library service's heartbeat, update check and update download under Robolectric
 * against the stub server. Each test may swap the server's data for a temporary copy with an
 * edited versions.txt or packages file. Tests start the service with a request code through
 * startService, then poll with until, which idles the main looper and runs started services until
 * a condition holds. Results are read from the server's report list, the action table, toasts, the
 * latest dialog and notification 7. After each test the default data is restored, the process
 * ended, the reports cleared and the upgrade folder emptied, so a downloaded package cannot affect
 * the next test.
 */
package com.renbevel.library.service;

import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.renbevel.library.GlobalCore;
import com.renbevel.library.core.constant.StoragePaths;
import com.renbevel.library.core.db.dbbean.ActionBean;
import com.renbevel.library.core.db.green.ActionDao;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.LibraryFeed;
import stubserver.StubServer;

/** The library's background service: heartbeat at the app's start, update check, update download. */
@RunWith(RobolectricTestRunner.class)
public class LzCommonServiceTest {

    /**
     * Per-test folder, deleted after each test, that holds the edited server data.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by startService or by the test itself; notification and notificationTexts read through
     * it.
     */
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /** A new process: nothing left over from a test that did not end its process. */
    @Before
    public void newProcess() {
        AppStart.endProcess();
    }

    @After
    public void endProcess() {
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
        LibraryFeed.reports.clear();
        // The filter deletes each file as it is tested; the returned array is not used.
        new File(StoragePaths.upgradeDir).listFiles(f -> f.delete());
    }

    /** The stand-in serves a newer version code (2) of the app's channel than the installed 1. */
    File newerVersionReleased() throws Exception {
        // Copies the default data into a fresh folder, so writing versions.txt never changes the
        // shared default set.
        File data = tmp.newFolder("data");
        copy(StubServer.defaultData(), data);
        Files.writeString(new File(data, "versions.txt").toPath(), "liangshan=2\n");
        // The server then serves from the copy until endProcess switches it back.
        AppStart.server.use(data);
        return data;
    }

    /** Starts the library's service with the request code, as ActivityLauncher / the notification does. */
    void startService(int reqCode) {
        app = RuntimeEnvironment.getApplication();
        AppStart.device();
        app.startService(new Intent(app, LzCommonService.class).putExtra("reqCode", reqCode));
        AppStart.startServices();
    }

    /** Runs the main looper (and the service's worker) until the condition holds, at most 10 s. */
    public static void until(BooleanSupplier done) {
        // The deadline is 10000 ms from now; the loop ends early once done holds or the thread is
        // interrupted.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round idles the main looper and runs queued services, then sleeps 50 ms so
            // background threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            AppStart.startServices();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // A last idle delivers anything posted in the final round, even when the deadline passed
        // without done holding; the caller's assertions then report the failure.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Notification notification(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    /** The texts of the download notification's own view. */
    List<String> notificationTexts() {
        Notification n = notification(7);
        // Gives an empty list when there is no notification 7 or it has no custom view; otherwise
        // the RemoteViews are inflated into a throwaway FrameLayout to read their texts.
        return n == null || n.contentView == null ? List.of() : texts(n.contentView.apply(app, new FrameLayout(app)));
    }

    @Test
    public void appStartReportsTheRecordedActionsThenChecksForUpdateWithoutADialog() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ActionDao actions = GlobalCore.getDaoSession(app).getActionDao();
        ActionBean action = new ActionBean();
        action.setId("1012");
        action.setDate("2026-12-14 08:00:00");
        // One recorded action is inserted before launch, so the heartbeat has exactly one entry to
        // report.
        actions.insert(action);
        newerVersionReleased();
        AppStart.device();
        app.getSharedPreferences("system", Context.MODE_PRIVATE).edit().putString("accept", "yes").commit();

        AppStart.launch(3000);
        // Waits for the heartbeat; exactly one report must come, ending with the channel and the
        // action id.
        until(() -> !LibraryFeed.reports.isEmpty());
        assertEquals(1, LibraryFeed.reports.size());
        assertTrue(LibraryFeed.reports.get(0), LibraryFeed.reports.get(0).endsWith("|liangshan|1012"));
        // A report the server accepts deletes the reported actions from the table.
        until(() -> actions.loadAll().isEmpty());
        assertEquals(0, actions.loadAll().size());

        // Advances the main looper's clock by ten seconds, so work posted with a delay of up to
        // that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        until(() -> notification(7) != null);
        assertEquals("发现新版本", notification(7).tickerText.toString());
        assertNull("the silent check shows no dialog", AppStart.dialog());
    }

    @Test
    public void aRefusedReportKeepsTheActionsForTheNextHeartbeat() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ActionDao actions = GlobalCore.getDaoSession(app).getActionDao();
        ActionBean action = new ActionBean();
        action.setId("1012");
        actions.insert(action);
        // 替身服务器不认识本应用的渠道，拒收统计
        File data = newerVersionReleased();
        // The newer version stays, but only under a channel name other than this app's.
        Files.writeString(new File(data, "versions.txt").toPath(), "other=2\n");
        startService(2);
        // 随后的手动检查排在心跳之后，它的提示说明心跳已经做完
        startService(1);
        until(() -> ShadowToast.getTextOfLatestToast() != null);

        // No report was accepted, and the action is still stored for a later heartbeat.
        assertTrue(LibraryFeed.reports.isEmpty());
        assertEquals(1, actions.loadAll().size());
    }

    @Test
    public void checkUpdateShowsTheReleaseNotesOfTheNewerVersion() throws Exception {
        newerVersionReleased();
        startService(1);
        // With version 2 served, request code 1 opens a dialog and also posts notification 7.
        until(() -> AppStart.dialog() != null);

        AlertDialog dialog = (AlertDialog) AppStart.dialog();
        assertEquals("更新提示", shadowOf(dialog).getTitle().toString());
        assertEquals("新增凉山要闻专题频道\n修复离线阅读时图片不显示的问题\n", shadowOf(dialog).getMessage().toString());
        assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("发现新版本", notification(7).tickerText.toString());
    }

    @Test
    public void checkUpdateOnTheSameVersionSaysItIsUpToDate() {
        startService(1);
        // With the default versions.txt the served version equals the installed one, so the only
        // visible result is a toast.
        until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.dialog());
        assertNull(notification(7));
    }

    @Test
    public void updateNowDownloadsThePackageIntoTheUpgradeFolder() throws Exception {
        newerVersionReleased();
        startService(1);
        until(() -> AppStart.dialog() != null);

        ((AlertDialog) AppStart.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        File apk = new File(StoragePaths.upgradeDir, "掌上凉山1.0.apk");
        // A finished download ends by starting an ACTION_VIEW intent for the saved file.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The saved package is a zip whose version entry shows it is the newer build the server
        // offers.
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("versionCode=2\nversionName=1.1\n", new String(
                    zip.getInputStream(zip.getEntry("META-INF/version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(List.of("下载完成，点击安装"), notificationTexts());
        View view = notification(7).contentView.apply(app, new FrameLayout(app));
        // The finished download leaves the notification's progress bar at 100.
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.processbar)).getProgress());
    }

    @Test
    public void aPackageTheServerDoesNotHaveShowsDownloadFailedAndTheNextTapFetchesItAgain() throws Exception {
        File data = newerVersionReleased();
        // Changes packages.txt so the server has no package for this app.
        Files.writeString(new File(data, "library/packages.txt").toPath(), "liangshan|other|1.1\n");
        startService(1);
        until(() -> notification(7) != null);

        // 通知栏上的“发现新版本”：点击后以请求码 7 启动服务
        notification(7).contentIntent.send();
        until(() -> notificationTexts().contains("下载失败"));

        assertEquals(List.of("下载失败"), notificationTexts());
        // 服务器有了安装包后再点“立即更新”：重新下载，而不是打开失败留下的文件
        Files.writeString(new File(data, "library/packages.txt").toPath(), "liangshan|liangshan|1.1\n");
        // Request code 7, the same code the notification's intent uses.
        app.startService(new Intent(app, LzCommonService.class).putExtra("reqCode", 7));
        until(() -> notificationTexts().contains("下载完成，点击安装"));
        assertEquals(List.of("下载完成，点击安装"), notificationTexts());
        // A non-empty file shows the retry actually downloaded data.
        assertTrue(new File(StoragePaths.upgradeDir, "掌上凉山1.0.apk").length() > 0);
    }

    /**
     * Copies a tree recursively; Files.copy throws when a target file already exists, so the
     * target folder must start empty.
     */
    static void copy(File from, File to) throws Exception {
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
