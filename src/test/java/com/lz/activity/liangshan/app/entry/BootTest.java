/*
 * Runs the app's boot against the stub server and checks each path BootActivity can take. On a
 * first start the user agreement appears; accepting it stores accept=yes in the "system"
 * preferences. A shortcut prompt follows, and declining it leads to the main WelcomeActivity. With
 * accept already stored, the boot goes straight to the main screen. With external storage
 * unmounted, it stops on BootActivity with the missing-storage dialog.
 */
package com.lz.activity.liangshan.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static com.lz.activity.liangshan.AppStart.texts;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The start: agreement on first start, then BootTask and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    /**
     * The stub server is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }


    /**
     * Presses a button of the dialog now showing, then runs the main looper's queued work so that
     * whatever the click posts has happened before the next assertion.
     */
    static void click(int which) {
        AlertDialog d = (AlertDialog) dialog();
        assertNotNull("a dialog is showing", d);
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main screen is a WelcomeActivity whose tab bar holds three children and whose content
     * frame already holds the news tab.
     */
    static void assertMainScreen(Activity front) {
        assertEquals(WelcomeActivity.class, front.getClass());
        ViewGroup bar = front.findViewById(R.id.scrolllayoutContainer);
        assertEquals(3, bar.getChildCount());
        ViewGroup content = front.findViewById(R.id.contentFrame);
        assertTrue("the news tab is in the content frame", content.getChildCount() > 0);
    }

    @Test
    public void firstStartAsksForAgreementThenShortcutThenOpensMainScreen() {
        AppStart.device();
        Activity boot = launch(500);
        assertEquals(BootActivity.class, boot.getClass());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("用户协议"));
        click(AlertDialog.BUTTON_POSITIVE);
        // Accepting writes the same flag that laterStartGoesStraightToMainScreen presets.
        assertEquals("yes", boot.getSharedPreferences("system", Context.MODE_PRIVATE).getString("accept", null));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("生成快捷方式到桌面？"));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertMainScreen(follow(boot, 10000));
    }

    @Test
    public void laterStartGoesStraightToMainScreen() {
        AppStart.device();
        // Presetting the flag skips both the agreement dialog and the shortcut dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("system", Context.MODE_PRIVATE)
                .edit().putString("accept", "yes").commit();
        assertMainScreen(launch(10000));
    }

    @Test
    public void withoutStorageTheBootStopsOnTheMountDialog() {
        AppStart.device();
        // Storage is removed before launch and the agreement is preset, so the storage check is
        // what stops the boot.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        RuntimeEnvironment.getApplication().getSharedPreferences("system", Context.MODE_PRIVATE)
                .edit().putString("accept", "yes").commit();
        Activity front = launch(6000);
        assertEquals(BootActivity.class, front.getClass());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("未检测到存储卡，程序将退出"));
    }
}
