/*
 * Drives the app through Robolectric, with shared static state linking the steps. startServer must
 * run first to set the netconfig properties, and device plus the accept preference prepare the
 * phone. launch and follow then loop over idling the main looper, starting requested services
 * through startServices and moving to each newly started activity. The running map and runningIn
 * track the service controllers of the current Application. endProcess uses them, along with a
 * thread scan and reflective resets, to undo what one launch left behind so that the next launch
 * starts from scratch.
 */
package com.lz.activity.liangshan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.lz.activity.liangshan.app.bc.ApplicationBootReceiver;
import com.lz.activity.liangshan.app.entry.CrashReportHandler;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import com.renbevel.library.GlobalCore;
import com.renbevel.library.service.LzCommonService;

import stubserver.SmtpInbox;
import stubserver.StubServer;

/**
 * The start command (see README): runs the app under Robolectric from its manifest, doing the
 * host's part and no more. It starts the stand-in server and points the setting at it, lets
 * Robolectric create the Application, launches the LAUNCHER activity, runs the main looper and
 * the background tasks, follows the activities the app starts, then prints the activity in front,
 * the texts on screen and any dialog, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Static and created only on the first startServer call, so every test in the same class copy
     * talks to one server.
     */
    public static StubServer server;
    /**
     * The address start returned, whose last character is dropped before it becomes
     * netconfig.base.
     */
    static String base;
    /** The stand-in mail server that receives the crash reports. */
    public static SmtpInbox mail;

    /**
     * Starts the stand-in server and points the one server setting at it. The app reads the
     * setting once per process, so one server serves every test; it stops with the JVM.
     */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        // Only the first call creates the server, the inbox, the shutdown hook and the ExitTrap
        // security manager, while the properties below are set again on every call.
        if (server == null) {
            server = new StubServer(StubServer.defaultData());
            base = server.start();
            mail = new SmtpInbox();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop()));
            System.setSecurityManager(new ExitTrap());
        }
        // Each Robolectric sandbox has its own copy of this class and so its own server; the
        // setting (a JVM-wide property) points at the server of the tests now running.
        System.setProperty("netconfig.base", base.substring(0, base.length() - 1));
        System.setProperty("netconfig.smtp", mail.address());
        server.use(StubServer.defaultData());
    }

    /**
     * What the end of the app's process does to its memory (the app's exit ends the process): the
     * in-memory cache is empty when the next test starts the app again.
     */
    public static void endProcess() {
        ((DataService) ServiceLocator.getInstance().findByClass(CacheService.class)).getCache().clear();
        // The services and their worker threads end with the process; the next start boots anew.
        if (runningIn == RuntimeEnvironment.getApplication()) {
            for (ServiceController<?> c : running.values()) {
                c.destroy();
            }
        }
        // Controllers from another Application were not destroyed above and are only dropped here.
        running.clear();
        // Every live thread is scanned, and one whose stack holds LzCommonService.run is ended.
        // The break stops reading that stack after the first match.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(LzCommonService.class.getName()) && e.getMethodName().equals("run")) {
                    endWhileAsleep(t);
                    break;
                }
            }
        }
        // The static fields below are set back to false or null by reflection, so their owners
        // start again from that value on the next launch.
        clear(ApplicationBootReceiver.class, "booted", false);
        // The crash handler, still locked by a report thread that stopped at the app's exit.
        clear(CrashReportHandler.class, "instance", null);
        // The library's database and its managers, opened once per process.
        clear(GlobalCore.class, "database", null);
        clear(GlobalCore.class, "daoSession", null);
        // Each manager class must exist and declare both fields, and a missing class or field
        // stops the run with IllegalStateException.
        for (String manager : new String[] {"NewsChannelNews", "PushMessage", "PushUpdatePaper", "Statistics", "WendaoCategory"}) {
            try {
                Class<?> c = Class.forName("com.renbevel.library.core.helper." + manager + "Manager");
                clear(c, "instance", null);
                clear(c, "appContext", null);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Ends the library's service thread where it waits between tasks (in SystemClock.sleep), never
     * while it runs a task or a class's static initializer: a class left half initialized would fail
     * for every later test in the JVM. The thread is held still while its stack is read.
     */
    @SuppressWarnings("removal")
    private static void endWhileAsleep(Thread t) {
        // The thread ends with the process, which is no crash of the app.
        t.setUncaughtExceptionHandler((thread, death) -> { });
        // Repeats until the thread is caught asleep or ends on its own. suspend holds it still so
        // that the stack read shows where it really is.
        while (t.isAlive()) {
            t.suspend();
            try {
                if (asleep(t.getStackTrace())) {
                    t.stop();
                    break;
                }
            } finally {
                // Runs whether or not stop was called, so the thread is never left suspended.
                t.resume();
            }
            // Gives the thread a chance to move on before its stack is checked again.
            Thread.yield();
        }
        try {
            // Waits up to 2000 ms for the thread to finish, and one still alive after that is left
            // running.
            t.join(2000);
        } catch (InterruptedException e) {
            // Keeps the interrupt visible to the caller instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /** Whether the service loop is in its sleep, with no task and no static initializer above it. */
    private static boolean asleep(StackTraceElement[] stack) {
        boolean sleeping = false;
        // Walks from the innermost frame outward. For example, [SystemClock.sleep,
        // LzCommonService.run] gives true, and [LzCommonService.run] alone gives false. A <clinit>
        // frame above both gives false because it is met first, and a stack with no
        // LzCommonService frame also gives false.
        for (StackTraceElement e : stack) {
            if (e.getMethodName().equals("<clinit>")) {
                return false;
            }
            if (e.getClassName().equals(LzCommonService.class.getName())) {
                return sleeping && e.getMethodName().equals("run");
            }
            sleeping |= e.getClassName().equals(android.os.SystemClock.class.getName()) && e.getMethodName().equals("sleep");
        }
        return false;
    }

    /**
     * Sets a static field, private or not, and a missing or static final field ends in
     * IllegalStateException.
     */
    private static void clear(Class<?> c, String field, Object value) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A later start (the user agreement accepted before) on a phone with storage: the main screen. */
    public static Activity mainScreen() {
        device();
        // commit, not apply, so the value is stored before launch starts the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("system", android.content.Context.MODE_PRIVATE)
                .edit().putString("accept", "yes").commit();
        return launch(6000);
    }

    /** Launches the LAUNCHER activity, then follows started activities for up to the given time. */
    public static Activity launch(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric answers this from the manifest's LAUNCHER entry, and setup takes the
        // activity through creation up to resumed and visible.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        return follow(front, millis);
    }

    /** The device's part: a mounted external storage with free space, as a phone has. */
    public static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        sd.mkdirs();
        // Registers 1 << 20 blocks (1048576) with 1 << 19 (524288) both free and available, so
        // half the storage counts as free.
        ShadowStatFs.registerStats(sd, 1 << 20, 1 << 19, 1 << 19);
    }

    /** Runs the main looper and lets background work finish, moving to each activity started. */
    public static Activity follow(Activity front, long millis) {
        // A wall-clock deadline, so background threads get real time to work during the loop.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Services are started after the looper idles, so work they post runs on the next
            // pass.
            startServices();
            Intent next = shadowOf(front).getNextStartedActivity();
            // An intent with no component is not followed, which keeps classOf from receiving one.
            if (next != null && next.getComponent() != null) {
                front = Robolectric.buildActivity(classOf(next), next).setup().get();
                // Skips the pause so the new activity is handled at once, and the deadline is not
                // extended for it.
                continue;
            }
            try {
                // A 50 ms pause lets worker threads run between passes.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // A last idle runs whatever was posted during the final pause.
        shadowOf(Looper.getMainLooper()).idle();
        return front;
    }

    /** The services running in this process (of runningIn), by class name. */
    static final Map<String, ServiceController<?>> running = new HashMap<String, ServiceController<?>>();
    /**
     * The Application that the running map belongs to. Each sandbox brings a new Application, and
     * startServices detects that change to empty the map.
     */
    static Application runningIn;

    /**
     * Starts each service the app has asked to start, as the host does: a service not running yet
     * is created first; a running one gets the new intent; a bind to it gets its binder.
     */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        if (runningIn != RuntimeEnvironment.getApplication()) {
            running.clear();
            runningIn = RuntimeEnvironment.getApplication();
        }
        Intent intent;
        // Drains every start request queued since the last call, in order.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                String name = intent.getComponent().getClassName();
                ServiceController<?> c = running.get(name);
                if (c == null) {
                    // The first request for a class creates the service, and later ones reuse this
                    // controller and only deliver the new intent.
                    c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    running.put(name, c);
                    // A bind to the running service gets the binder its onBind returns.
                    shadowOf(runningIn).setComponentNameAndServiceForBindServiceForIntent(
                            new Intent().setComponent(intent.getComponent()), intent.getComponent(), c.get().onBind(intent));
                }
                // startCommand gets flags 0 and start id 1, the same id on every request.
                c.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // An intent without a component fails here with NullPointerException, so callers pass
            // only explicit intents.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog in front, if one is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the newest dialog is checked, so a hidden newest dialog gives null even if an older
        // one still shows.
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts shown in a view tree, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty or null texts are left out.
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth first, so a parent's own text comes before its children's.
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        device();
        // The follow time comes from the start.millis system property, 8000 ms by default.
        Activity front = launch(Long.getLong("start.millis", 8000));
        View root = front.getWindow().getDecorView();
        System.out.println("== Activity in front: " + front.getClass().getName());
        System.out.println("== Texts on screen: " + texts(root));
        Dialog d = dialog();
        if (d != null) {
            System.out.println("== Dialog: " + texts(d.getWindow().getDecorView()));
            if (d instanceof AlertDialog) {
                // Only the positive and negative buttons are printed, and only when visible.
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    Button b = ((AlertDialog) d).getButton(which);
                    if (b != null && b.getVisibility() == View.VISIBLE) {
                        System.out.println("== Dialog button: " + b.getText());
                    }
                }
            }
        }
        File png = new File("target/start.png");
        screenshot(root, d, png);
        System.out.println("== Screen: " + png.getAbsolutePath());
    }

    /** Draws the activity's window and, centred on it, the dialog's window into a PNG. */
    static void screenshot(View root, Dialog d, File file) throws Exception {
        // Math.max keeps both sizes at least 1, since a view never laid out has zero size and
        // createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            // A translucent black wash over the activity, drawn before the dialog so that only the
            // background is dimmed.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog: for a root 1080 wide and a dialog 800 wide, x moves by 140.
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            // restore undoes the translate, matching the save above.
            canvas.restore();
        }
        // Creates the target directory when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
