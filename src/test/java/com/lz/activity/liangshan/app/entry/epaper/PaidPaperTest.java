/*
 * Drives the app under Robolectric from the main screen into the e-paper reader and checks that
 * moving past plate 0 of a paid paper is refused until the user logs in and pays, across the
 * login, register and pay dialogs. The helpers share the `main` field: nextPlate or loggedIn sets
 * it, and tap, login and register then follow it for a fixed time so the app's threads and main
 * looper can answer. endProcess runs after each test so that the next one starts as a new process.
 * It restores the default data, stops the dialogs' login threads, clears login state from system
 * properties and AppConfig, and empties the paper module's payment maps by reflection.
 */
package com.lz.activity.liangshan.app.entry.epaper;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.launch;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.PersonalCenterActivity;
import com.lz.activity.liangshan.app.entry.PreviewActivity;
import com.lz.activity.liangshan.app.entry.news.HotRegionTask;
import com.lz.activity.liangshan.framework.module.paper.PaperModule;
import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.module.RepositoryProvider;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A paid paper: the permission check before every plate after the first. */
@RunWith(RobolectricTestRunner.class)
public class PaidPaperTest {

    /**
     * The activity that follow() waits on; set by nextPlate or loggedIn and read by tap, login and
     * register, so one of those two must run first.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class; each test reads whatever data folder the server was last pointed
        // at with use().
        AppStart.startServer();
    }

    @After
    public void endProcess() throws Exception {
        // Points the server back at the default data before the rest of the teardown.
        AppStart.server.use(StubServer.defaultData());
        // The login threads of the paywall dialogs loop until the process ends; the login and the
        // paywall's answers (held by the module manager's services) end with it too.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Matched by class-name prefix, so every thread whose class lives in the dialog
            // package is stopped, whichever dialog started it.
            if (t.getClass().getName().startsWith("com.lz.activity.liangshan.core.login.dialog.")) {
                // The no-op handler keeps the error that stop() raises in the thread from being
                // reported as an uncaught failure.
                t.setUncaughtExceptionHandler((thread, death) -> { });
                t.stop();
            }
        }
        // Chained assignment nulls all three fields, so the next test starts with no centre user.
        AppConfig.centerUserId = AppConfig.centerUserName = AppConfig.centerPreviewFlag = null;
        // These are the properties the login, register and pay steps leave behind; the tests read
        // userId after a login and dzzqRead after a payment attempt.
        for (String p : new String[] {"wendaoUsername", "wendaoPassword", "userId", "regUsername", "regPassword", "dzzqRead"}) {
            System.clearProperty(p);
        }
        // the paywall's answers per paper, kept by the PaymentService of the app's module manager
        java.lang.reflect.Field service = PaperModule.class.getDeclaredField("paperService");
        service.setAccessible(true);
        // Finds the PaperModule instance through the RepositoryProvider registered with
        // ServiceLocator and reads its private paperService; a renamed field makes
        // getDeclaredField throw and the teardown fail.
        Object payments = service.get(((RepositoryProvider) ServiceLocator.getInstance().findByClass(RepositoryProvider.class)).getModule(PaperModule.class));
        // Both maps are cleared in place, so the service keeps the same map objects and a later
        // test sees no pending order or paid item.
        for (String answers : new String[] {"pendingOrders", "paidItems"}) {
            java.lang.reflect.Field f = payments.getClass().getDeclaredField(answers);
            f.setAccessible(true);
            ((java.util.Map) f.get(payments)).clear();
        }
        // the preview, left without its back key, keeps hot regions on its own loader
        HotRegionTask.forceRefresh = false;
        // Ended last, after the state above that outlives it has been reset.
        AppStart.endProcess();
    }

    /** Opens 凉山晚报 (cover 1) and taps the next plate: the reader with plate 0 and the dialog it answers with. */
    ContentDisplyer nextPlate() {
        // Tag "1" in the cover container opens that paper's shelf; the 3000 ms follow gives the
        // shelf time to load.
        main = AppStart.mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        follow(main, 3000);
        Gallery shelf = (Gallery) ((ViewGroup) main.findViewById(R.id.epage_content)).getChildAt(0);
        // Converts adapter position 1 to a child index: with first visible 0 it is child 1, with
        // first visible 1 it is child 0.
        shelf.performItemClick(shelf.getChildAt(1 - shelf.getFirstVisiblePosition()), 1, 1);
        follow(main, 3000);
        ContentDisplyer reader = EpaperTest.find(main.getWindow().getDecorView(), ContentDisplyer.class);
        // Precondition: the reader opened on plate 0's page before the next-plate tap.
        assertTrue(EpaperTest.shown(reader).endsWith("/2011/01.htm"));
        ((ViewGroup) reader.getSeekBar().getParent()).getChildAt(2).performClick();
        // The third child beside the seek bar is the next-plate button; 2000 ms lets the
        // permission check answer with its toast and dialog.
        follow(main, 2000);
        return reader;
    }

    /**
     * A refused move must leave both the shown page and the seek bar unchanged, so both are
     * checked.
     */
    static void assertOnPlate0(ContentDisplyer reader) {
        assertTrue("the reader stays on plate 0", EpaperTest.shown(reader).endsWith("/2011/01.htm"));
        assertEquals(0, reader.getSeekBar().getProgress());
    }

    /** Types the credentials into the login dialog in front and taps 登录. */
    void login(String user, String password) {
        // dialog() is the dialog in front, so the login dialog must be showing when this is
        // called.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.username_edit)).setText(user);
        ((EditText) d.findViewById(R.id.password_edit)).setText(password);
        tap(AlertDialog.BUTTON_POSITIVE);
    }

    /** Taps a button of the dialog in front and lets the app's threads answer. */
    void tap(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        // 2500 ms covers the server round trip the dialogs make before their toast appears.
        follow(main, 2500);
    }

    static List<String> dialogTexts() {
        // Texts of the whole decor view, so the button labels are included alongside the message.
        return texts(dialog().getWindow().getDecorView());
    }

    @Test
    public void nextPlateOfAPaidPaperAsksForLogin() {
        ContentDisplyer reader = nextPlate();
        // Without a login the check answers with a toast and the login dialog, and the reader does
        // not move.
        assertEquals("请在登录后阅读!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().containsAll(List.of("登录", "注册", "取消")));
        assertOnPlate0(reader);
    }

    @Test
    public void aKnownUserWhoHasNotPaidIsAskedToPayWithTypedOrStoredCredentials() {
        ContentDisplyer reader = nextPlate();
        // A wrong password fails and the login dialog stays up for another try.
        login("zhangsan", "654321");
        assertEquals("认证失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().containsAll(List.of("登录", "注册", "取消")));

        login("zhangsan", "123456");
        assertEquals("认证成功，请付费后继续阅读！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().containsAll(List.of("您需要在付费后阅读！", "付费", "切换用户")));
        // A successful login stores the user id as a system property, which endProcess clears.
        assertEquals("12", System.getProperty("userId"));

        // 切换用户: the login dialog lists the user stored by the login; picking him asks the server again
        tap(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(dialogTexts().contains("zhangsan"));
        // Item 0 is the first stored user in the list; picking it re-checks with the server
        // instead of reusing the earlier answer.
        shadowOf((AlertDialog) dialog()).clickOnItem(0);
        follow(main, 2500);
        assertEquals("认证成功，请付费后继续阅读！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().contains("您需要在付费后阅读！"));

        // After dismissing the pay dialog, a second next-plate tap is still refused: being logged
        // in without paying grants nothing.
        dialog().dismiss();
        ((ViewGroup) reader.getSeekBar().getParent()).getChildAt(2).performClick();
        follow(main, 1000);
        assertEquals("您需要在付费后阅读！", ShadowToast.getTextOfLatestToast());
        assertOnPlate0(reader);
    }

    /** Fills the register dialog and taps 确定 (a refused entry keeps the dialog, so it is handed in). */
    void register(Dialog d, String user, String password) {
        ((EditText) d.findViewById(R.id.reg_username_edit)).setText(user);
        ((EditText) d.findViewById(R.id.reg_password_edit)).setText(password);
        ((EditText) d.findViewById(R.id.reg_password_confirm_edit)).setText(password);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(main, 2500);
    }

    @Test
    public void aNewUserRegistersFromTheDialogAndCanThenLogIn() {
        ContentDisplyer reader = nextPlate();
        // The login dialog's neutral button opens the register dialog.
        tap(AlertDialog.BUTTON_NEUTRAL);
        Dialog d = dialog();
        // A four-character name fails the 6 to 16 length rule; the dialog stays open, so the same
        // d is filled again.
        register(d, "wang", "secret1");
        assertEquals("注册失败，用户名长度为6-16个字符、数字、下划线组合。", ShadowToast.getTextOfLatestToast());
        // An existing user name is refused as a duplicate.
        register(d, "zhangsan", "secret1");
        assertEquals("注册失败，请检查网络或存在重复的用户名。", ShadowToast.getTextOfLatestToast());

        register(d, "wangwu_88", "secret1");
        assertEquals("注册成功，请登录。", ShadowToast.getTextOfLatestToast());
        // A successful registration returns to the login dialog with the new name filled in.
        assertEquals("wangwu_88", ((EditText) dialog().findViewById(R.id.username_edit)).getText().toString());
        login("wangwu_88", "secret1");
        assertEquals("认证成功，请付费后继续阅读！", ShadowToast.getTextOfLatestToast());
        // Registering and logging in alone still leave the reader on plate 0.
        assertOnPlate0(reader);
    }

    @Test
    public void thePaymentClientsUnpaidAnswerShowsItsMemoAndGrantsNothing() {
        ContentDisplyer reader = nextPlate();
        login("zhangsan", "123456");
        // The positive button of the pay dialog is 付费; the payment answer here is unpaid, so the
        // dialog shows the failure memo.
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialogTexts().contains("订单支付失败"));
        // dzzqRead stays unset because nothing was paid.
        assertEquals(null, System.getProperty("dzzqRead"));

        dialog().dismiss();
        ((ViewGroup) reader.getSeekBar().getParent()).getChildAt(2).performClick();
        follow(main, 1000);
        assertEquals("您需要在付费后阅读！", ShadowToast.getTextOfLatestToast());
        assertOnPlate0(reader);
    }

    /** The login screen (row 2 of the More list), logged in as lisi: the settings screen showing it. */
    Activity loggedIn() {
        // Tag "6" opens the settings screen; populateItems gives the More list real children so
        // getChildAt(2) exists.
        main = AppStart.mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("6").performClick();
        Activity settings = follow(main, 1500);
        ListView more = (ListView) settings.findViewById(R.id.more_lv);
        shadowOf(more).populateItems();
        more.performItemClick(more.getChildAt(2), 2, 2);
        // Before login the preview button is present but invisible.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.login_PreView).getVisibility());
        ((EditText) settings.findViewById(R.id.loginUser_et)).setText("lisi");
        ((EditText) settings.findViewById(R.id.loginpassword_et)).setText("abcdef");
        settings.findViewById(R.id.login_bt).performClick();
        follow(settings, 2500);
        // The toast confirms the login; the preview button and the personal centre depend on the
        // state it leaves.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        return settings;
    }

    @Test
    public void previewFromTheLoginScreenShowsThePreviewsFirstPlate() throws Exception {
        Activity settings = loggedIn();
        // Tapping the preview button that the login made visible starts the preview screen.
        settings.findViewById(R.id.login_PreView).performClick();
        Activity preview = follow(settings, 3000);
        assertEquals(PreviewActivity.class, preview.getClass());
        ContentDisplyer reader = EpaperTest.find(preview.getWindow().getDecorView(), ContentDisplyer.class);
        assertTrue(EpaperTest.shown(reader), EpaperTest.shown(reader).endsWith("/01.htm"));
        assertTrue(EpaperTest.page(reader).contains("州委常委会召开"));
        assertTrue(texts(reader).contains("01 要闻"));
        // The preview's total page count comes from its own data, here 3 plates.
        assertEquals("3", reader.getTotalPage().getText().toString());
    }

    /** Nothing in the app opens the personal centre (no handleMenuAction(…, 10)): it is started by intent. */
    static Activity personalCentre() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        // setup() takes the activity through create, start and resume, so its views are built when
        // this returns.
        return Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
    }

    @Test
    public void personalCentreOffersThePreviewOnlyToALoggedInUser() {
        Activity centre = personalCentre();
        // Before any login, nothing is started and the container is absent.
        assertEquals("code 8 opens nothing", null, shadowOf(centre).getNextStartedActivity());
        assertEquals(null, centre.findViewById(R.id.personalCenterContainer));

        // loggedIn leaves the login state that a newly built centre reads, so the centre is built
        // again afterwards.
        loggedIn();
        centre = personalCentre();
        assertEquals(List.of("预览", "返回"), texts(centre.findViewById(R.id.personalCenterContainer)));
        ((ViewGroup) centre.findViewById(R.id.personalCenterContainer)).getChildAt(0).performClick();
        // The first child, 预览, starts the preview activity, checked through the intent it sends.
        assertEquals(PreviewActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
