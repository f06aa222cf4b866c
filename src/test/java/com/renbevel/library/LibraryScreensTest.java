/*
 * Starts library activities and a bound service directly by intent under Robolectric and checks
 * what they show or return once their background work is done. The stub server is started once for
 * the class and the process is ended both before and after each test, so every test begins without
 * state left by an earlier one. Results arriving in the background are waited for with
 * LzCommonServiceTest.until, which runs the main looper until a condition holds or ten seconds
 * pass.
 */
package com.renbevel.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.AppStart;
import com.renbevel.library.core.db.dbbean.WendaoCategory;
import com.renbevel.library.core.helper.WendaoCategoryManager;
import com.renbevel.library.service.LzCommonService;
import com.renbevel.library.service.LzCommonServiceTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library's parts that start by intent: the loading screen, the weather detail, the nav data binder. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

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
        AppStart.endProcess();
    }

    /**
     * Gives 0 while the view has no drawable or one that is not a BitmapDrawable, so it can be
     * polled safely before the image arrives.
     */
    static int width(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
    }

    @Test
    public void loadingScreenShowsTheServersPicture() {
        AppStart.device();
        Application app = RuntimeEnvironment.getApplication();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, new Intent(app, LoadingActivity.class))
                .setup().get();
        ImageView picture = loading.findViewById(IdRes.loadingimage);
        // The picture loads in the background; polling until the width is 60 keeps the assertion
        // from running before the load ends.
        LzCommonServiceTest.until(() -> width(picture) == 60);
        assertEquals("the stand-in's meinv6.jpg", 60, width(picture));
    }

    /**
     * Runs under the zh-rCN configuration, so the day name the test formats and the one the screen
     * shows share one locale.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void weatherDetailFetchesAndShowsThreeDays() {
        AppStart.device();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TianqiDetailActivity.class).putExtra("isValues", true);
        TianqiDetailActivity detail = Robolectric.buildActivity(TianqiDetailActivity.class, intent).setup().get();
        TextView today = detail.findViewById(IdRes.tianqi_weather1);
        // Waits until both today's text and the dayAfterImage bitmap are present, so every later
        // assertion reads finished values.
        LzCommonServiceTest.until(() -> today.getText().length() > 0 && width(detail.dayAfterImage) > 0);

        // The expected date is today's date formatted with the same pattern, so the check holds on
        // any day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 EEEE").format(new Date()),
                ((TextView) detail.findViewById(IdRes.tianqi_dateandweek)).getText().toString());
        assertEquals("局部多云", today.getText().toString());
        assertEquals("阵雨", ((TextView) detail.findViewById(IdRes.tianqi_weather2)).getText().toString());
        assertEquals("多云", ((TextView) detail.findViewById(IdRes.tianqi_weather3)).getText().toString());
        assertEquals("18℃~7℃", ((TextView) detail.findViewById(IdRes.tianqi_temp1)).getText().toString());
        assertEquals("17℃~7℃", ((TextView) detail.findViewById(IdRes.tianqi_temp3)).getText().toString());
        assertEquals("the stand-in's icon 28d.png", 26, width(detail.dayAfterImage));
    }

    @Test
    public void navDataBinderListsTheCategoriesAndStoresThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LzCommonService.class);
        // The host's part of bindService: create the service and hand its onBind binder to the client.
        LzCommonService service = Robolectric.buildService(LzCommonService.class, intent).create().get();
        // Maps the service's component name to its binder; this is the lookup bindService uses to
        // answer the client.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LzCommonService.class),
                service.onBind(intent));
        // A one-element array lets the anonymous connection hand the binder back out.
        IBinder[] bound = new IBinder[1];
        app.bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is posted to the main looper; idling it fills bound[0].
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token must match the binder's descriptor; code 9 selects the call, and the
        // reply starts with an exception header, read before the list.
        data.writeInterfaceToken("com.renbevel.library.service.ApplicationService");
        bound[0].transact(9, data, reply, 0);
        // Rewinds the reply so reading starts at its beginning.
        reply.setDataPosition(0);
        reply.readException();
        List<Map> categories = reply.readArrayList(getClass().getClassLoader());

        List<String> names = new ArrayList<String>();
        for (Map c : categories) {
            names.add(c.get("id") + " " + c.get("name"));
        }
        // Each entry is a map with id and name; the reply includes id 0, which the stored table
        // below does not hold.
        assertEquals(List.of("0 全    部", "1 党报", "2 都市报", "3 行业报"), names);
        List<String> stored = new ArrayList<String>();
        for (WendaoCategory c : WendaoCategoryManager.getInstance(app).getAll()) {
            stored.add(c.getId() + " " + c.getName());
        }
        // The same call also stores the categories, all except id 0, in the WendaoCategory table.
        assertEquals(List.of("1 党报", "2 都市报", "3 行业报"), stored);
    }
}
