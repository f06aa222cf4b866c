/*
 * Robolectric tests cover the library's push polling. Each test sets the daily alarms through
 * AlarmReceiver, moves the default time zone so the device clock reads a chosen hour, and fires
 * one alarm. The service that follows reads messages from the local server started for the class.
 * Results are written on the service's own thread, so tests wait for them with
 * LzCommonServiceTest.until. localHour changes the JVM's default zone for every later test, so
 * each test restores it afterwards and ends the process state before and after.
 */
package com.renbevel.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.liangshan.AppStart;
import com.renbevel.library.BoolRes;
import com.renbevel.library.GlobalCore;
import com.renbevel.library.bc.AlarmReceiver;
import com.renbevel.library.core.helper.PushMessageManager;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: the daily alarm starts SystemPushIntentService, which polls the push feed. */
@RunWith(RobolectricTestRunner.class)
public class SystemPushIntentServiceTest {

    static final TimeZone zone = TimeZone.getDefault();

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
        TimeZone.setDefault(zone);
        AppStart.endProcess();
    }

    /** The device's clock shows the given hour now (its time zone is chosen so). */
    static void localHour(int hour) {
        // The current hour in UTC, which is independent of the default zone.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset from -12 to +11 that moves the UTC hour to the wanted hour, modulo 24.
        // For example, UTC 20 with hour 12 gives floorMod(4, 24) - 12 = -8.
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        // "%+03d" writes a sign and two digits, giving for example "GMT-08:00" or "GMT+04:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @Test
    public void theNoonAlarmStoresTheNewMessagesAndNotifiesEach() throws Exception {
        // GlobalCore's rule: the alarms are set when the resource allows push messages.
        assertTrue(RuntimeEnvironment.getApplication().getResources().getBoolean(BoolRes.isReceiverPushMessage));
        Application app = alarmAt(12);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Storing leastMsgId is taken as the end of the poll, so the test waits for it.
        LzCommonServiceTest.until(() -> app.getSharedPreferences("system", Context.MODE_PRIVATE).contains("leastMsgId"));

        // Notifications use the message ids as their ids: 101 is a general message, and 102 opens
        // plate 7 of a paper.
        Notification general = shadowOf(nm).getNotification(101);
        assertEquals("凉山州今日发布暴雨蓝色预警", general.tickerText.toString());
        assertEquals("com.lz.activity.liangshan.app.entry.BootActivity",
                shadowOf(general.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification plate = shadowOf(nm).getNotification(102);
        assertEquals("凉山日报今日第7版：火把节特刊", plate.tickerText.toString());
        assertEquals("7", shadowOf(plate.contentIntent).getSavedIntent().getStringExtra("plateId"));
        assertEquals("com.lz.activity.liangshan.app.entry.DisplayActivity",
                shadowOf(plate.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull("a message for another device", shadowOf(nm).getNotification(103));

        SharedPreferences prefs = app.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
        // Two messages were shown, so the count is "2". leastMsgId keeps the highest shown id,
        // 102.
        assertEquals("2", prefs.getString("notiNum", null));
        assertEquals("102", app.getSharedPreferences("system", Context.MODE_PRIVATE).getString("leastMsgId", null));
        // Once shown, the messages leave the store, and getAll then returns null.
        assertNull("shown messages leave the store", PushMessageManager.getInstance(app).getAll());
        assertEquals("凉山日报", GlobalCore.getDaoSession(app).getPushUpdatePaperDao().loadAll().get(0).getName());
    }

    /** Sets the daily alarms and fires one at the given local hour, as the host does. */
    Application alarmAt(int hour) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.device();
        // Switches push messages on in the app's preferences before the alarms are set.
        app.getSharedPreferences("app_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("isreceiver_pushmessage", true).commit();
        new AlarmReceiver().scheduleAlarms(app);
        // The hour is set after scheduling and before firing, so the receiver sees that local hour
        // when it runs.
        localHour(hour);
        // one of the library's alarms (the app's start sets alarms for the app's own receiver too)
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().get().operation.send();
        return app;
    }

    @Test
    public void withNoticesSwitchedOffTheMessagesAreDroppedUnshown() throws Exception {
        // Per the test's name, noticeSetting 1 switches notices off.
        RuntimeEnvironment.getApplication().getSharedPreferences("system", Context.MODE_PRIVATE).edit()
                .putInt("noticeSetting", 1).commit();
        // 先建好消息表的管理器，下面在测试线程上查询时不与服务的线程同时创建它
        PushMessageManager messages = PushMessageManager.getInstance(RuntimeEnvironment.getApplication());
        Application app = alarmAt(18);
        // Waits until the two messages are counted and the store has been emptied.
        LzCommonServiceTest.until(() -> "2".equals(app.getSharedPreferences("app_preference", 0).getString("notiNum", null))
                && messages.getAll() == null);

        assertNull(messages.getAll());
        Thread.sleep(300); // 通知（若有）紧接在清空之后发出
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification manager holds no notifications at all.
        assertEquals(0, shadowOf(nm).size());
    }
}
