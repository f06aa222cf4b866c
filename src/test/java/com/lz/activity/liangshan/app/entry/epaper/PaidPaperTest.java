package com.lz.activity.liangshan.app.entry.epaper;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A paid paper: the permission check before every plate after the first. */
@RunWith(RobolectricTestRunner.class)
public class PaidPaperTest {

    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        AppStart.server.use(StubServer.defaultData());
        AppStart.endProcess();
    }

    @Test
    public void nextPlateOfAPaidPaperAsksForLogin() {
        main = AppStart.mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        follow(main, 3000);
        Gallery shelf = (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0);
        shelf.performItemClick(shelf.getChildAt(1 - shelf.getFirstVisiblePosition()), 1, 1);
        follow(main, 3000);
        ContentDisplyer reader = EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class);
        assertTrue(EpaperTest.shown(reader).endsWith("/2011/01.htm"));

        ((ViewGroup) reader.getSeekBar().getParent()).getChildAt(2).performClick();
        follow(main, 2000);
        assertEquals("请在登录后阅读!", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(List.of("登录", "注册", "取消")));
        assertTrue("the reader stays on plate 0", EpaperTest.shown(reader).endsWith("/2011/01.htm"));
        assertEquals(0, reader.getSeekBar().getProgress());
    }
}
