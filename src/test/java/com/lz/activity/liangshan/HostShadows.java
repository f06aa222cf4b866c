package com.lz.activity.liangshan;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's own tabs and activity groups, where Robolectric's built-in shadows stand in for less
 * than the host runs. robolectric.properties names these for every run: the start command,
 * AppStart's helpers and every test.
 */
public class HostShadows {

    /**
     * TabHost as the host runs it. Robolectric's own shadow keeps tabs in a list, builds no
     * indicators and finds the tab widget only in an Activity context; the pictures tab builds its
     * TabHost in a themed context and taps its indicators.
     */
    @Implements(TabHost.class)
    public static class HostTabHost extends ShadowViewGroup {
    }

    /** TabHost.TabSpec as the host runs it (see HostTabHost). */
    @Implements(TabHost.TabSpec.class)
    public static class HostTabSpec {
    }

    /**
     * TabActivity as the host runs it: its TabHost is the one of its layout, set up with its own
     * activity manager, which runs each tab's activity in the tab. Robolectric's own shadow hands
     * out a new, empty TabHost that only its own TabHost shadow can fill.
     */
    @Implements(TabActivity.class)
    public static class HostTabActivity extends HostActivityGroup {
    }

    /** ActivityGroup as the host runs it: its current activity is its activity manager's. */
    @Implements(ActivityGroup.class)
    public static class HostActivityGroup extends ShadowActivity {
    }

    /**
     * The activity manager of a TabActivity as the host runs it: it starts a tab's activity once
     * and hands its window to the tab. Robolectric can't run the host's own launch
     * (ActivityThread.startActivityNow), so the activity is created as Robolectric creates any.
     */
    @Implements(LocalActivityManager.class)
    public static class HostLocalActivityManager {
        /**
         * Activities by tab id; an id started again gets its first activity back, with its state,
         * rather than a new one.
         */
        private final Map<String, Activity> started = new HashMap<String, Activity>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            current = started.get(id);
            if (current == null) {
                // Driven through create, start and resume before its window goes to the tab, so
                // the tab shows a running activity.
                current = Robolectric.buildActivity(AppStart.classOf(intent), intent).create().start().resume().get();
                started.put(id, current);
            }
            // The same window is returned on every start of an id.
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null until the first startActivity; afterwards it is the tab started last, whether
            // new or reused.
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            // Null for an id never started.
            return started.get(id);
        }
    }
}
