/*
 * Drives the account and points screens through Robolectric against a stub server started once per
 * class. The helpers chain. points() opens the main screen, then MyPointsActivity, and follows to
 * whatever activity comes to the front. type fills a field and returns the activity so calls can
 * nest. tap clicks and then follows the app for the given time. login combines all three. After
 * each test the process-level state kept in system properties and static fields is cleared, and
 * the saved unsynced users are deleted, so every test starts logged out with no stored user.
 */
package com.lz.activity.liangshan.app.entry;

import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.network.ServerConfig;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Points: login, registration, my points, the lucky draw and the prize records. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Holds the main screen from the last points() call; the points screen is started from it.
     */
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        restart();
        // Runs after restart and removes the users a successful login saved; otherwise a later
        // test's check that no user is saved, or its empty login form, would see them.
        accounts().deleteUnsyncedUsers();
    }

    /** What the end of the app's process clears; the saved users stay. */
    static void restart() {
        AppStart.endProcess();
        // These are the properties LoginAfterSignInTask and the login write and read: the
        // registration pair, the saved credentials and the user id. Clearing them stands for the
        // memory a new process would not have.
        for (String p : new String[] {"wendaoUsername", "wendaoPassword", "userId", "regUsername", "regPassword"}) {
            System.clearProperty(p);
        }
        // Static fields outlive a test in the same JVM, so they are reset by hand to what a fresh
        // process would hold.
        MyPointsActivity.loginSucceeded = false;
        MyPointsActivity.loginStatus = 0;
        AppConfig.wendaoUser = null;
        AppConfig.currentUser = null;
    }

    /**
     * The app started, then the points screen: nothing in the app opens it, so it is started as
     * the host starts a declared activity. With nobody logged in it leads to the login screen.
     */
    Activity points() {
        main = AppStart.mainScreen();
        main.startActivity(new Intent(main, MyPointsActivity.class));
        // The follow step gets 1500 ms; with nobody logged in the tests expect it to land on
        // LoginActivity.
        return follow(main, 1500);
    }

    static Activity type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        return a;
    }

    /**
     * The ms argument sets how long follow lets the click's work run: steps that reach the server
     * get 3000 ms or more, local checks 500.
     */
    static Activity tap(Activity a, int id, long ms) {
        a.findViewById(id).performClick();
        return follow(a, ms);
    }

    Activity login(String user, String password) {
        Activity login = points();
        type(type(login, R.id.username, user), R.id.userpassword, password);
        return tap(login, R.id.login, 3000);
    }

    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Looks up AccountService the same way LoginAfterSignInTask does, so the test reads the same
     * store the app writes.
     */
    static AccountService accounts() {
        return (AccountService) ((RepositoryProvider) ServiceLocator.getInstance().findByClass(RepositoryProvider.class))
                .getServiceManager().getService(AccountService.class);
    }

    @Test
    public void loginNeedsBothFieldsAndGoodCredentialsOpenMyPoints() {
        Activity login = points();
        assertTrue(login instanceof LoginActivity);
        View button = login.findViewById(R.id.login);
        type(login, R.id.username, "zhangsan");
        assertFalse(button.isEnabled());
        type(login, R.id.userpassword, "654321");
        assertTrue(button.isEnabled());

        assertTrue(tap(login, R.id.login, 3000) instanceof LoginActivity);
        assertEquals(login.getString(R.string.loginError), ShadowToast.getTextOfLatestToast());
        // No unsynced users is reported as null, not as an empty list.
        assertEquals(null, accounts().getUnsyncedUsers());

        type(login, R.id.userpassword, "123456");
        Activity points = tap(login, R.id.login, 3000);
        assertTrue(points instanceof MyPointsActivity);
        assertEquals(login.getString(R.string.loginSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals("zhangsan", ((User) accounts().getUnsyncedUsers().get(0)).getUsername());
        assertTrue(shown(points).containsAll(List.of("zhangsan", "Lv2", "320")));
        ImageView pic = (ImageView) points.findViewById(R.id.ads_pic);
        // The ad picture's URL is kept in the image view's tag, so the test checks the path's
        // ending.
        assertTrue(String.valueOf(pic.getTag()).endsWith("/accounts/pic/shop12.png"));
    }

    @Test
    public void myPointsShowsTheSavedUserWhenTheAppStartsAgain() {
        login("zhangsan", "123456");
        // Unlike the @After method, restart alone keeps the saved user, so the next start behaves
        // like a later launch of the app.
        restart();
        Activity again = points();
        // 已保存的用户：积分界面仍要本次登录，登录界面已填好
        assertTrue(again instanceof LoginActivity);
        // The points screen still asks for a login in the new process, but the login form is
        // filled from the saved user.
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.userpassword)).getText().toString());
    }

    @Test
    public void savedCredentialsTheServerNowRefusesLeadToTheLogin() {
        // Puts credentials in place as if a login had saved them, with a password the stub server
        // rejects; the points screen must fall back to the login screen instead of trusting them.
        System.setProperty("wendaoUsername", "zhangsan");
        System.setProperty("wendaoPassword", "654321");
        System.setProperty("userId", "12");
        assertTrue(points() instanceof LoginActivity);
    }

    @Test
    public void registrationChecksPasswordsAndNamesThenLogsIn() {
        Activity signIn = tap(points(), R.id.signin, 500);
        assertTrue(signIn instanceof SignInActivity);
        type(type(type(signIn, R.id.username, "zhangsan"), R.id.userpassword, "pw1234"), R.id.userpasswordconfirm, "pw12345");
        tap(signIn, R.id.sign, 500);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.passwordError).getVisibility());

        type(signIn, R.id.userpasswordconfirm, "pw1234");
        // The error hides as the confirmation is typed, before any tap.
        assertEquals(View.GONE, signIn.findViewById(R.id.passwordError).getVisibility());
        assertTrue(tap(signIn, R.id.sign, 3000) instanceof SignInActivity);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.usernameError).getVisibility());

        type(signIn, R.id.username, "wangwu");
        Activity points = tap(signIn, R.id.sign, 5000);
        assertTrue(points instanceof MyPointsActivity);
        assertTrue(shown(points).containsAll(List.of("wangwu", "Lv1", "0")));
    }

    /** The login that follows a registration finds the server gone: it reports the login error. */
    @Test
    public void aLoginAfterRegistrationWithTheServerGoneReportsTheLoginError() throws Exception {
        SignInActivity signIn = (SignInActivity) tap(points(), R.id.signin, 500);
        // Sets the registration pair as the sign-in screen would leave it, so the task can run
        // without going through a registration.
        System.setProperty("regUsername", "wangwu");
        System.setProperty("regPassword", "pw1234");
        // serverUrl is a private static field. It is swapped by reflection for a local port
        // expected to refuse connections, and put back in finally so later tests still reach the
        // stub server.
        Field server = ServerConfig.class.getDeclaredField("serverUrl");
        server.setAccessible(true);
        Object was = server.get(null);
        server.set(null, "http://127.0.0.1:1");
        try {
            // The task runs directly on the open sign-in screen, which then stays in front.
            new LoginAfterSignInTask(signIn).execute();
            assertTrue(follow(signIn, 3000) instanceof SignInActivity);
            assertEquals(signIn.getString(R.string.loginError), ShadowToast.getTextOfLatestToast());
        } finally {
            server.set(null, was);
        }
    }

    @Test
    public void luckyDrawPageShowsTheDrawnPrize() {
        Activity treasure = tap(login("zhangsan", "123456"), R.id.luck_draw, 1000);
        assertTrue(treasure instanceof TreasureActivity);
        WebView page = (WebView) treasure.findViewById(R.id.treasure_webview);
        // The draw page is loaded from the stub server's base URL followed by /zshg/cj/.
        assertEquals(System.getProperty("netconfig.base") + "/zshg/cj/", shadowOf(page).getLastLoadedUrl());
        // 页面经 window.demo 取用户、交出抽中的奖品
        TreasureActivityHolder demo = (TreasureActivityHolder) shadowOf(page).getJavascriptInterface("demo");
        // The page reads the logged-in user's id through the bridge; for this user the stub data
        // gives 12.
        assertEquals("12", demo.getUserId());
        // Calls the bridge the way the page's script would, with the prize name, an empty second
        // argument, two dates, the redemption code and the claim note, all of which the detail
        // screen must show.
        demo.showPrize("保温杯", "", "2026-12-01", "2027-01-31", "CJ6", "凭兑换码到报社领取");
        Activity detail = follow(treasure, 500);
        assertTrue(detail instanceof PrizeRecordDetailActivity);
        assertTrue(shown(detail).containsAll(List.of("保温杯", "2026-12-01", "2027-01-31", "CJ6", "凭兑换码到报社领取")));
    }

    @Test
    public void prizeRecordsListUnclaimedThenClaimedAndOpenTheDetail() {
        Activity records = tap(login("zhangsan", "123456"), R.id.prize_record, 2000);
        assertTrue(records instanceof PrizeRecordActivity);
        ViewGroup list = (ViewGroup) records.findViewById(R.id.childScrollViewParent);
        assertTrue(texts(list).containsAll(List.of("电影票两张", "CJ20261101", "保温杯")));
        // The list opens on one tab, so a record that belongs only to the other tab must not be
        // listed yet.
        assertFalse(texts(list).contains("凉山晚报半年订阅"));

        // Switches the same list view to the other tab's records; the earlier records must
        // disappear.
        records.findViewById(R.id.prized_tv).performClick();
        assertTrue(texts(list).containsAll(List.of("凉山晚报半年订阅", "CJ20261015", "2026-10-15")));
        assertFalse(texts(list).contains("电影票两张"));

        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        Activity detail = follow(records, 3000);
        assertTrue(detail instanceof PrizeRecordDetailActivity);
        assertTrue(shown(detail).containsAll(List.of("凉山晚报半年订阅", "2026-10-15", "2026-11-15", "CJ20261015", "报社发行部登记")));
        ImageView pic = (ImageView) detail.findViewById(R.id.prize_pic);
        assertTrue(String.valueOf(pic.getTag()).endsWith("/accounts/pic/prize2.png"));
    }
}
