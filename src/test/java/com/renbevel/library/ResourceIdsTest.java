/*
 * Checks, under a plain Application, that the library's StringIds and ColorRes constants resolve
 * to the same resources as the app's own R ids: the same app name text, the same string id and the
 * same color.
 */
package com.renbevel.library;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedLibraryIdsResolveThroughTheAppResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("掌上凉山", res.getString(StringIds.app_name));
        assertEquals(com.lz.activity.liangshan.R.string.app_name, StringIds.app_name);
        assertEquals(res.getColor(com.lz.activity.liangshan.R.color.hb_topbg), res.getColor(ColorRes.hb_topbg));
    }
}
