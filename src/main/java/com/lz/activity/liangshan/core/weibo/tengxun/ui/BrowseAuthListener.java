/*
 * Reacts to the outcomes of Tencent single sign-on for the browse screen. When SSO is incompatible
 * or unavailable, it opens WebViewAuthorActivity instead. On success it releases the SSO helper
 * and stores the token fields and the authorization time through TencentAuthHelper. If the context
 * is the browse activity itself, it then sends what=2 to that activity's handler so the timeline
 * reloads. Failures are ignored.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.lz.activity.liangshan.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.AuthListener;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.AuthToken;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.TencentSsoHelper;

class BrowseAuthListener implements AuthListener {
    final WeiboQQBrowseActivity activity;
    final Context context;

    BrowseAuthListener(WeiboQQBrowseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSsoIncompatible() {
        Intent i = new Intent(context, WebViewAuthorActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onAuthPassed(String openid, AuthToken token) {
        // The helper is released before anything is saved; every stored token value comes from the
        // AuthToken argument.
        TencentSsoHelper.release(context);
        TencentAuthHelper.saveValue(context, "ACCESS_TOKEN", token.accessToken);
        TencentAuthHelper.saveValue(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
        TencentAuthHelper.saveValue(context, "OPEN_ID", token.openId);
        TencentAuthHelper.saveValue(context, "REFRESH_TOKEN", "");
        TencentAuthHelper.saveValue(context, "CLIENT_ID",
                TencentAuthHelper.getConfig().getProperty("APP_KEY"));
        // Integer division by 1000 keeps whole seconds and drops the remainder, so a clock of
        // 12345 ms stores "12".
        TencentAuthHelper.saveValue(context, "AUTHORIZETIME",
                String.valueOf(System.currentTimeMillis() / 1000l));

        // Only an exact class match passes, which guards the HandlerProvider cast below;
        // subclasses and other contexts skip the reload.
        if (context.getClass().equals(WeiboQQBrowseActivity.class)) {
            Message message = new Message();
            message.what = 2;
            HandlerProvider provider = (HandlerProvider) context;
            // handleMessage is called directly instead of sending the message, so the reload runs
            // at once on the calling thread rather than being queued.
            provider.getHandler().handleMessage(message);
        }
    }

    @Override
    public void onAuthFailed(int cancel, String msg) {

    }

    @Override
    public void onSsoUnavailable() {
        Intent i = new Intent(context, WebViewAuthorActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity; the
        // incompatible path above does not set it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }

}
