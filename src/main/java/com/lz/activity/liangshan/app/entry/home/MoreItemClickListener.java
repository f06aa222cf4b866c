/*
 * Dispatches taps on the "more" list by row position. Some rows start an activity directly, and
 * some pass a numeric action code to ActivityLauncher together with the captured layouts. One row
 * shows FavouriteSection inside the captured frame. Two rows log out a stored account through
 * SinaSessionHelper or TencentAuthHelper. The cache-clearing row and the row at position 6 are
 * rate-limited through the fragment's shared lastClickTime. A position with no matching case does
 * nothing.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.app.entry.DownloadCenterActivity;
import com.lz.activity.liangshan.app.entry.HelpActivity;
import com.lz.activity.liangshan.app.entry.factory.ActivityLauncher;
import com.lz.activity.liangshan.app.entry.factory.CacheCleaner;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.auth.SinaSessionHelper;
import com.lz.activity.liangshan.core.weibo.sina.ui.WeiboBrowseActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.util.TextUtil;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final MoreFragment owner;
    /**
     * Frame from the fragment's layout that the favourites section is shown inside.
     */
    final FrameLayout frameLayout;
    /**
     * This layout and the next are passed unchanged to ActivityLauncher.handleViewAction.
     */
    final LinearLayout linearLayout1;
    final LinearLayout linearLayout2;

    MoreItemClickListener(MoreFragment owner, FrameLayout mywendaoParentLayout,
                          LinearLayout parentLayout, LinearLayout childLayout) {
        this.owner = owner;
        this.frameLayout = mywendaoParentLayout;
        this.linearLayout1 = parentLayout;
        this.linearLayout2 = childLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long arg3) {
        Intent intent;
        // Positions follow the order of MoreFragment's menuItems array, although the cases are not
        // written in that order.
        switch (position) {
            case 1:
                intent = new Intent(owner.context, DownloadCenterActivity.class);
                owner.context.startActivity(intent);
                break;
            case 3:
                // A CookieSyncManager instance is created before CookieManager is used, as older
                // Android versions require. All cookies are cleared even when no valid session is
                // found below.
                CookieSyncManager.createInstance(owner.context.getApplicationContext());
                CookieManager.getInstance().removeAllCookie();
                if (SinaSessionHelper.readAccessToken(owner.context).isSessionValid()) {
                    WeiboBrowseActivity.instance = null;
                    SinaSessionHelper.logout(owner.context);
                    ToastUtil.showToast(owner.context, "新浪注销成功");
                } else {
                    ToastUtil.showToast(owner.context, "  \t注销失败\n新浪账户不存在");
                }
                break;
            case 4:
                // The stored ACCESS_TOKEN value decides the branch. When TextUtil reports it
                // empty, nothing is logged out and only the failure toast is shown.
                boolean tencentTokenEmpty = TextUtil
                        .isEmpty(TencentAuthHelper.getValue(owner.context,
                                "ACCESS_TOKEN"));
                if (tencentTokenEmpty) {
                    ToastUtil.showToast(owner.context, " \t注销失败\n腾讯账户不存在");
                } else {
                    TencentAuthHelper.logout(owner.context);
                    ToastUtil.showToast(owner.context, "腾讯注销成功");
                }
                break;
            case 0:
                // Shown inside the frame captured at construction, under the key "favourite".
                FavouriteSection.getInstance().show(owner.context, frameLayout, "favourite");
                break;
            case 5:
                // ignore repeated taps within five seconds
                if (System.currentTimeMillis() - owner.lastClickTime < 5000) {
                    // The time is updated even on an ignored tap, so steady tapping keeps
                    // extending the block. Taps at 0 s, 3 s and 6 s run only the first, because
                    // each gap is under 5000 ms. lastClickTime is shared with case 6, so clearing
                    // the cache also blocks that action for five seconds.
                    owner.lastClickTime = System.currentTimeMillis();
                } else {
                    owner.lastClickTime = System.currentTimeMillis();
                    CacheCleaner.getInstance().initService(owner.context);
                }
                break;
            case 8:
                ActivityLauncher.getInstance().handleViewAction(owner.context,
                        linearLayout1, linearLayout2, 5);
                break;
            case 9:
                ActivityLauncher.getInstance().handleMenuAction(owner.context, 1);
                break;

            case 6:
                if (System.currentTimeMillis() - owner.lastClickTime < 5000) {
                    owner.lastClickTime = System.currentTimeMillis();
                } else {
                    owner.lastClickTime = System.currentTimeMillis();
                    // The static flag is set before the launcher action runs.
                    MoreFragment.clearingFlag = 1;
                    ActivityLauncher.getInstance().handleMenuAction(owner.context,
                            0);
                }
                break;
            case 2:
                // With no network the tap does nothing and shows no message.
                if (FileUtils.isNetworkAvailable(owner.context)) {
                    ActivityLauncher.getInstance().handleViewAction(owner.context,
                            linearLayout1, linearLayout2, 10);
                }
                break;
            case 10:
                ActivityLauncher.getInstance().handleViewAction(owner.context,
                        linearLayout1, linearLayout2, 6);
                break;
            case 7:
                intent = new Intent(owner.context, HelpActivity.class);
                owner.context.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
