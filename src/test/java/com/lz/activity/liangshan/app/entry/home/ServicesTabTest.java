package com.lz.activity.liangshan.app.entry.home;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.view.WheelView;
import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The services tab: districts, ads and stores, the area picker, the ad and store lists and details. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTabTest {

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
        ServiceFragment.counter = 0;
    }

    /** From the start to the main screen, then a tap on the bottom-bar tab with the given tag. */
    Activity tab(String tag) {
        AppStart.device();
        RuntimeEnvironment.getApplication().getSharedPreferences("system", Context.MODE_PRIVATE)
                .edit().putString("accept", "yes").commit();
        main = launch(6000);
        main.getWindow().getDecorView().findViewWithTag(tag).performClick();
        return follow(main, 2000);
    }

    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        // held still before the release: no fling
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void servicesTabShowsAdsAndStoresAndPicksADistrictAndCircle() {
        tab("2");
        ServiceFragment services = ServiceFragment.getInstance();
        GridView grid = main.findViewById(R.id.service_gridview);
        assertEquals(List.of("餐饮美食", "休闲娱乐"), texts(grid));

        main.findViewById(R.id.select_by_andianpu).performClick();
        follow(main, 500);
        assertEquals(List.of("超市", "酒店"), texts(grid));
        main.findViewById(R.id.select_by_anshangpin).performClick();
        follow(main, 500);
        assertEquals(List.of("餐饮美食", "休闲娱乐"), texts(grid));

        TextView circle = main.findViewById(R.id.bussinessCicleSelect);
        assertEquals(-1, ((District) circle.getTag(R.id.DistrictTag)).id);
        circle.performClick();
        follow(main, 300);
        Dialog picker = AppStart.dialog();
        WheelView area = picker.findViewById(R.id.area);
        drag(area, area.getHeight() / 2f, area.getHeight() / 2f - area.getHeight() / 4f);
        assertEquals(1, area.getCurrentItem());
        picker.findViewById(R.id.areaClick).performClick();
        follow(main, 500);
        assertEquals("长安商圈", circle.getText().toString());
        assertEquals("西昌市", ((District) circle.getTag(R.id.DistrictTag)).name);
        assertEquals(11, ((BussinessCicle) circle.getTag(R.id.BussinessCicleTag)).id);
        assertTrue(services.adsAdapter.getCount() == 2);
    }
}
