/*
 * Drives the reader-tip screens: QQ sign-in, the tip form with its checks and draft saving, the
 * paged "my tips" list with its detail screen, and logout. tips() opens Answer_LoginActivity from
 * the e-paper tab, and signIn puts a prepared sign-in result in Tencent.signedIn before tapping
 * the QQ button and pausing and resuming the screen. The list helpers reach into the
 * PullToRefreshListView: myTips loads the first page, and pullUp calls the listener the fragment
 * registered, as a finished pull would. The @After method clears both the static sign-in result
 * and the QQ session, so that each test starts signed out.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import static com.lz.activity.liangshan.AppStart.dialog;
import static com.lz.activity.liangshan.AppStart.follow;
import static com.lz.activity.liangshan.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import android.app.Instrumentation;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.AppStart;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.PreferenceUtils;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reader tips (爆料): QQ sign-in, sending a tip, my tips. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoTest {

    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void endProcess() {
        AppStart.endProcess();
        // The prepared sign-in result is static, so it is cleared to keep one test's account out
        // of the next.
        com.tencent.tauth.Tencent.signedIn = null;
        Context app = RuntimeEnvironment.getApplication();
        com.tencent.connect.auth.QQAuth.createInstance(app.getString(R.string.qqapp_id), app).logout(app);
    }

    /** The e-paper tab's setting button opens the tip screen. */
    Activity tips() {
        main = AppStart.mainScreen();
        ((ViewGroup) main.findViewById(R.id.scrolllayoutContainer)).findViewWithTag("1").performClick();
        follow(main, 2000);
        main.findViewById(R.id.setting).performClick();
        return follow(main, 1000);
    }

    /** The user signs in with QQ: its screen covers the tip screen meanwhile. */
    static void signIn(Activity tips, String openid) throws Exception {
        // The token is derived from the openid, and expires_in is given in seconds as a string.
        com.tencent.tauth.Tencent.signedIn = new JSONObject().put("openid", openid).put("access_token", "T-" + openid)
                .put("expires_in", "7776000");
        tips.findViewById(R.id.answer_login_qq).performClick();
        // The pause and resume follow the sign-in screen covering the tip screen and then
        // uncovering it; the tests expect the form to appear after the resume.
        new Instrumentation().callActivityOnPause(tips);
        new Instrumentation().callActivityOnResume(tips);
        follow(tips, 500);
    }

    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static EditText edit(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /** Taps "my tips" and returns the list once loaded. */
    static ListView myTips(Activity tips) {
        tips.findViewById(R.id.right).performClick();
        follow(tips, 2000);
        // The list inside the pull-to-refresh wrapper is returned, because item counts and clicks
        // go to that inner ListView.
        return ((PullToRefreshListView) tips.findViewById(R.id.newschannel_list)).getRefreshableView();
    }

    @Test
    public void withoutQqTheLoginShowsAndAfterItTheTipForm() throws Exception {
        Activity tips = tips();
        assertTrue(tips instanceof Answer_LoginActivity);
        assertTrue(shown(tips).contains("我要报料"));
        assertEquals(View.VISIBLE, tips.findViewById(R.id.answer_login_qq).getVisibility());
        // "My tips" stays invisible while signed out and becomes visible after the sign-in.
        assertEquals(View.INVISIBLE, tips.findViewById(R.id.right).getVisibility());

        signIn(tips, "QQOPENID0003");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After the sign-in the QQ button is no longer in the view tree, so findViewById returns
        // null.
        assertNull(tips.findViewById(R.id.answer_login_qq));
        assertEquals(View.VISIBLE, tips.findViewById(R.id.answer_send_title).getVisibility());
        assertEquals(View.VISIBLE, tips.findViewById(R.id.right).getVisibility());
        assertEquals("QQOPENID0003", PreferenceUtils.getString("cache_preference", tips, "QQopenid"));

        // 该账户还没有爆料
        myTips(tips);
        // This account has no tips, so loading the list shows a toast instead of rows.
        assertEquals("你还没有提问过任何问题！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFilledTipIsSentAndClearedAnEmptyOneTurnsTheHintsRed() throws Exception {
        Activity tips = tips();
        signIn(tips, "QQOPENID0002");
        tips.findViewById(R.id.send_bt).performClick();
        // The title is checked first: with every field empty only its hint turns red.
        assertEquals(Color.RED, edit(tips, R.id.answer_send_title).getCurrentHintTextColor());
        edit(tips, R.id.answer_send_title).setText("积水");
        tips.findViewById(R.id.send_bt).performClick();
        // Once the title holds text, the empty content field is the next one flagged.
        assertEquals(Color.RED, edit(tips, R.id.answer_send_content).getCurrentHintTextColor());

        edit(tips, R.id.answer_send_content).setText("长安街口积水深");
        new Instrumentation().callActivityOnPause(tips);
        // Pausing saves the typed content as a draft under "lastQuestion" in the "cache_manager"
        // preferences.
        assertEquals("长安街口积水深", PreferenceUtils.getString("cache_manager", tips, "lastQuestion"));
        new Instrumentation().callActivityOnResume(tips);

        edit(tips, R.id.answer_send_contact).setText("13800000000");
        tips.findViewById(R.id.send_bt).performClick();
        follow(tips, 2000);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("爆料成功！"));
        assertEquals("", edit(tips, R.id.answer_send_title).getText().toString());
        // A sent tip clears both the title and the content field.
        assertEquals("", edit(tips, R.id.answer_send_content).getText().toString());

        dialog().dismiss();
        ListView list = myTips(tips);
        assertTrue(texts(list).containsAll(List.of("积水", "菜市场噪音")));
        // The new tip comes first, before the older one, so the list is ordered newest first.
        assertEquals("积水", texts(list).get(0));
    }

    /** The host recreates the tip screen, as after a rotation: its fragments come back. */
    @Test
    public void aRecreatedTipScreenShowsTheTipFormAgain() throws Exception {
        Activity tips = tips();
        signIn(tips, "QQOPENID0003");
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnPause(tips);
        // The saved Bundle is passed to a new activity built with the same intent, as the system
        // would recreate it.
        new Instrumentation().callActivityOnSaveInstanceState(tips, state);
        Activity again = follow(Robolectric.buildActivity(Answer_LoginActivity.class, tips.getIntent()).setup(state).get(), 500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.answer_send_title).getVisibility());
    }

    /**
     * The user pulls the list up from its end ("load more"): the list hands the pull to the
     * listener the fragment set on it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pullUp(PullToRefreshListView pull, Activity tips) throws Exception {
        // The listener is read by reflection from PullToRefreshBase and called with the same view
        // that holds it.
        java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        f.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener) f.get(pull)).onRefresh(pull);
        follow(tips, 2000);
    }

    @Test
    public void pullingUpAnEmptyTipListLoadsNothing() throws Exception {
        Activity tips = tips();
        signIn(tips, "QQOPENID0003");
        ListView list = myTips(tips);
        pullUp((PullToRefreshListView) tips.findViewById(R.id.newschannel_list), tips);
        // The number of data rows is the adapter count minus the header and footer views; here it
        // stays 0.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void myTipsPageByDateOpenTheDetailAndLogoutEndsTheSession() throws Exception {
        Activity tips = tips();
        signIn(tips, "QQOPENID0001");
        ListView list = myTips(tips);
        // The first page holds 10 tips, and the newest, number 14, is at the top.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(List.of("爆料第14条", "2026-11-20"), texts(list).subList(0, 2));

        PullToRefreshListView pull = (PullToRefreshListView) tips.findViewById(R.id.newschannel_list);
        pullUp(pull, tips);
        // The second page adds the remaining 4, giving 14; a third pull finds nothing left and
        // only shows a toast.
        assertEquals(14, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        pullUp(pull, tips);
        assertEquals("问题已经全部加载完毕！", ShadowToast.getTextOfLatestToast());

        // The last data position is the adapter count less the footers less one; header positions
        // are part of the adapter count, so they need no correction.
        int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        // Makes the ListView create its item views, so that the item click below reaches the
        // listener.
        shadowOf(list).populateItems();
        list.performItemClick(null, last, last);
        Activity detail = follow(tips, 500);
        assertTrue(detail instanceof BaoiaoDetailActivity);
        assertEquals(List.of("返回", "路灯不亮", "2026-11-02 09:15:00"), shown(detail).subList(0, 3));
        assertEquals("航天大道南段路灯一周未亮。", shown(detail).get(3).trim());

        // The menu item with id Menu.FIRST is the logout.
        shadowOf(tips).clickMenuItem(Menu.FIRST);
        follow(tips, 500);
        assertEquals("腾讯注销成功", ShadowToast.getTextOfLatestToast());
        // Logout clears the saved openid to an empty string and brings the QQ button back.
        assertEquals("", PreferenceUtils.getString("cache_preference", tips, "QQopenid"));
        assertEquals(View.VISIBLE, tips.findViewById(R.id.answer_login_qq).getVisibility());
    }
}
