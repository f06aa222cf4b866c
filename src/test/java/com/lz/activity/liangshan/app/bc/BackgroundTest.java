/*
 * Checks the app's background behaviour under Robolectric: connectivity broadcasts, the boot and
 * alarm receivers, binding to the application service, the crash handler and the exit paths.
 * AppStart.startServer runs once for the class and answers the app's network calls. Each test then
 * starts from a reset state: ExitTrap.status is cleared before it, and after it the default time
 * zone, the simulated wifi, the app process (through AppStart.endProcess) and the singleton read
 * status are restored. Exits are seen through ExitTrap, either by advancing the looper in
 * runUntilExit until ExitTrap.Called is thrown or by polling ExitTrap.status from the test thread.
 * at() shifts the default time zone so that hour-dependent receivers see a chosen clock hour.
 */
package com.lz.activity.liangshan.app.bc;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.ExitTrap;
import com.lz.activity.liangshan.app.entry.BootActivity;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.entry.WelcomeActivity;
import com.lz.activity.liangshan.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.DeviceInfo;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.framework.module.service.NewsPaperModule;
import com.lz.activity.liangshan.network.ReadStatusManager;
import com.lz.activity.liangshan.network.ReadStatus;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubserver.LibraryFeed;

/** The background parts: receivers, the application service, crash reports and the exit. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * The zone in force when the test object is built, so that endProcess can undo the zone
     * changes made by at().
     */
    TimeZone zone = TimeZone.getDefault();
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Before
    public void clearExit() {
        app = RuntimeEnvironment.getApplication();
        // The crash tests poll until this becomes non-null, so a status left over from an earlier
        // test would end their wait at once.
        ExitTrap.status = null;
    }

    @After
    public void endProcess() {
        // Puts back the zone that at() replaced; otherwise later tests would read a shifted clock
        // hour.
        TimeZone.setDefault(zone);
        network(true);
        AppStart.endProcess();
        // ReadStatusManager is a singleton that outlives the test, so the offline status set by
        // the connectivity test would otherwise carry into the next one.
        ReadStatusManager.getInstance().setStatus(app, ReadStatus.online);
    }

    Activity mainScreen() {
        AppStart.device();
        // The app reads this preference at start, and the launch is expected to end on
        // WelcomeActivity, which the assertion below checks.
        app.getSharedPreferences("system", Context.MODE_PRIVATE).edit().putString("accept", "yes").commit();
        Activity main = launch(6000);
        assertEquals(WelcomeActivity.class, main.getClass());
        return main;
    }

    static DataService cache() {
        return (DataService) ServiceLocator.getInstance().findByClass(CacheService.class);
    }

    void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wifi is always reported available and is connected only when on is true; when it is off,
        // the active network below is null, as it is on a device with no connection.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
    }

    /** Runs the main looper until the app calls System.exit; returns its status. */
    static int runUntilExit(Activity front) {
        try {
            follow(front, 5000);
        } catch (ExitTrap.Called e) {
            // ExitTrap records the status before it throws Called, so this status comes from the
            // exit that stopped the looper.
            return ExitTrap.status;
        }
        // Reached only when follow runs its full 5000 ms without the app exiting; the return below
        // is there only to satisfy the compiler, because fail throws.
        fail("the app did not exit");
        return -1;
    }

    @Test
    public void losingAndRegainingTheNetworkSwitchesTheReadStatusAndReprobesTheServer() {
        Activity main = mainScreen();
        network(false);
        // The receiver reads the state that network(false) just installed, and the looper run of
        // 300 ms lets it update both the manager and the "read_status" cache entry.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        follow(main, 300);
        assertEquals(ReadStatus.offline, ReadStatusManager.getInstance().getStatus());
        assertEquals(ReadStatus.offline, cache().getCache().get("read_status"));

        network(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        follow(main, 1000);
        assertEquals(ReadStatus.online, cache().getCache().get("read_status"));
        // Once the network is back the app probes its server again, and the URL it settles on must
        // be the one given in the netconfig.base property.
        assertEquals(System.getProperty("netconfig.base"), ServerConfig.getServerUrl());
    }

    @Test
    public void phoneBootStartsTheApplicationService() {
        // Drains the start requests made by the app's own start, so they are not counted as work
        // of the boot broadcast.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the app's own start asked for
        }
        // Only the entries after this index are checked, so services started earlier cannot
        // satisfy the assertion.
        int before = shadowOf(app).getAllStartedServices().size();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> started = new java.util.ArrayList<String>();
        java.util.List<Intent> all = shadowOf(app).getAllStartedServices();
        for (Intent i : all.subList(before, all.size())) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(DefaultApplicationServiceImpl.class.getName()));
        // Clearing the static model proves that the following startServices call sets it again,
        // even when the device ids are refused.
        DeviceInfo.model = null;
        AppStart.startServices();
        assertEquals("the service started although telephony refuses the device ids", Build.MODEL, DeviceInfo.model);
    }

    @Test
    public void alarmAtThreeOClockClearsTheCacheWhenStorageIsNearlyFull() throws Exception {
        AppStart.device();
        // Registers 1<<20 blocks with 1<<15 free and available, so storage is 1/32 free, about 3%,
        // which is low enough for the alarm to clear the cache.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 15, 1 << 15);
        // The clearing runs on the 15 o'clock alarm, so the clock is moved to hour 15 before the
        // broadcast is sent.
        at(15);
        File cached = new File(AppPaths.imageCacheDir, "a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // A non-empty "cache" preference file, so the check at the end proves the alarm emptied
        // it.
        app.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString("reply", "1").commit();

        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(AppPaths.CACHE_DIR).exists());
        assertTrue(app.getSharedPreferences("cache", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /** Sets the device's time zone so that the clock shows the given hour now. */
    static void at(int hour) {
        int now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Keeps the offset within -11 to +12 hours. Example: hour 15 at 20:00 UTC gives -5, so
        // UTC-5 shows 15; hour 8 at 22:00 UTC gives -14, which is below -11, so 24 is added and
        // UTC+10 shows 8 on the next day.
        int offset = hour - now > 12 ? hour - now - 24 : hour - now < -11 ? hour - now + 24 : hour - now;
        TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "alarm"));
    }

    @Test
    public void theStartSetsTheDailyAlarmsAndTheOneAtEightSendsTheLoggedActionsOnceADay() throws Exception {
        mainScreen();
        // the app's own receiver, each day at 8 and at 15
        Map<Integer, PendingIntent> daily = new HashMap<Integer, PendingIntent>();
        // Keeps only the alarms whose PendingIntent targets AlarmReceiver, keyed by the trigger
        // hour in the current default zone; two alarms at the same hour would collapse into one
        // key, which the key-set check below would catch.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                Calendar time = Calendar.getInstance();
                time.setTimeInMillis(alarm.triggerAtTime);
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                daily.put(time.get(Calendar.HOUR_OF_DAY), alarm.operation);
            }
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(8, 15)), daily.keySet());
        ActionLog log = new ActionLog();
        log.setActionId("1015");
        log.setArticleId("32");
        log.setTime(FileUtils.getCurrentDateTime());
        ActionLogger.getInstance().logAction(log);
        // The receiver checks the clock hour, so it has to see 8 when the alarm fires.
        at(8);
        // LibraryFeed.reports is static and shared across tests, so it is cleared before the count
        // is checked.
        LibraryFeed.reports.clear();

        daily.get(8).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LibraryFeed.reports.size());
        assertTrue(LibraryFeed.reports.get(0), LibraryFeed.reports.get(0).contains("1015"));
        // The logged actions are removed once they have been sent, so the same entries are not
        // reported twice.
        assertTrue(ActionLogger.getInstance().loadActions().isEmpty());

        // A new action on the same day is not sent by a second firing: the report count stays at
        // 1.
        ActionLogger.getInstance().logAction(log);
        daily.get(8).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sent once a day", 1, LibraryFeed.reports.size());
    }

    @Test
    public void clearCacheBroadcastEmptiesTheCacheStopsTheServiceAndEndsTheApp() {
        Activity main = mainScreen();
        // The cache has to hold entries first; otherwise the emptiness check after the exit would
        // prove nothing.
        assertFalse(cache().getCache().isEmpty());
        app.sendBroadcast(new Intent("com.lz.activity.liangshan.CLEAR_CACHE"));
        assertEquals(0, runUntilExit(main));
        assertTrue(cache().getCache().isEmpty());
        assertEquals(DefaultApplicationServiceImpl.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aModuleBoundToTheServiceGetsTheLoaderResult() throws Exception {
        Activity main = mainScreen();
        NewsPaperModule module = (NewsPaperModule) LauncherApplication.getModuleManager().getLookup()
                .findModule(NewsPaperModule.class);
        AtomicReference<Map> result = new AtomicReference<Map>();
        // fetchNewsPapers waits for the service binding, and that binding completes only when the
        // main looper runs, so the call is made on another thread while the test thread advances
        // the looper.
        Thread client = new Thread(() -> result.set(module.fetchNewsPapers(main)));
        client.start();
        // Advances the looper in 100 ms steps, up to 100 times (about 10 seconds), stopping as
        // soon as the client thread ends.
        for (int i = 0; i < 100 && client.isAlive(); i++) {
            follow(main, 100);
        }
        assertFalse("the call came back", client.isAlive());
        // the loader's answer: the stand-in's papers
        assertEquals(2, ((java.util.List) result.get().get("products")).size());
        // Exactly one unbinding is expected, so the client releases the connection it bound.
        assertEquals("the client let the service go", 1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void aCrashIsMailedToastedAndTheAppRestartsAtBoot() throws Exception {
        mainScreen();
        int before = AppStart.mail.messages.size();
        // An exception left uncaught on a new thread goes to the app's default handler, which
        // mails the report, shows a toast, schedules the restart and exits.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("测试崩溃");
        });
        t.start();
        // The handler runs off the main looper, so the test thread only sleeps and polls, for
        // about 10 seconds at most.
        for (int i = 0; i < 100 && ExitTrap.status == null; i++) {
            Thread.sleep(100);
        }
        // The crash path exits with status 10, not the 0 used by the normal exits.
        assertEquals(Integer.valueOf(10), ExitTrap.status);
        assertEquals(before + 1, AppStart.mail.messages.size());
        assertEquals("<report@mail.example>", AppStart.mail.recipients.get(before));
        // The captured message is raw text; parsing it as MIME gives the decoded subject and body,
        // so the Chinese text can be compared.
        MimeMessage mail = new MimeMessage(null, new ByteArrayInputStream(
                AppStart.mail.messages.get(before).getBytes(StandardCharsets.UTF_8)));
        assertEquals(app.getString(com.lz.activity.liangshan.R.string.app_name) + "手机版_report_Bug", mail.getSubject());
        assertTrue(((String) mail.getContent()).contains("测试崩溃"));
        assertEquals("对不起，程序崩溃啦！", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(BootActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aCrashWhoseReportCannotBeMailedStillEndsTheApp() throws Exception {
        mainScreen();
        String smtp = System.getProperty("netconfig.smtp");
        // Loopback port 1 makes the report's mail sending fail; the finally block puts the old
        // value back so that later tests still reach the mail server.
        System.setProperty("netconfig.smtp", "127.0.0.1:1");
        try {
            new Thread(() -> {
                throw new IllegalStateException("测试崩溃");
            }).start();
            for (int i = 0; i < 100 && ExitTrap.status == null; i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setProperty("netconfig.smtp", smtp);
        }
        assertEquals(Integer.valueOf(10), ExitTrap.status);
    }

    @Test
    public void theBootDialogsExitButtonFinishesAndEndsTheApp() {
        AppStart.device();
        // With external storage unmounted, the boot screen shows a dialog whose neutral button is
        // the exit button.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        app.getSharedPreferences("system", Context.MODE_PRIVATE).edit().putString("accept", "yes").commit();
        Activity boot = launch(6000);
        AlertDialog dialog = (AlertDialog) AppStart.dialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(0, runUntilExit(boot));
        assertTrue(boot.isFinishing());
    }

    @Test
    public void backTwiceSavesTheTabStopsTheServiceAndFinishes() {
        Activity main = mainScreen();
        // The first back press only shows a toast asking for a second press; the second press,
        // sent without any looper run in between, counts as the confirmation.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出应用程序", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, runUntilExit(main));
        assertTrue(main.isFinishing());
        // The current tab index is saved under "userhabit" on exit; the main screen starts on tab
        // 0.
        assertEquals("0", app.getSharedPreferences("system", Context.MODE_PRIVATE).getString("userhabit", null));
        assertEquals(DefaultApplicationServiceImpl.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
