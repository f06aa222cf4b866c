/*
 * Handles Tencent SSO outcomes for WeiBoActivity. When SSO is incompatible or unavailable, it
 * falls back to WebViewAuthorActivity. On success it releases the SSO helper and stores the token
 * fields with the authorization time in seconds. It works like BrowseAuthListener, except that
 * nothing is reloaded after success, and failures are ignored.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.content.Context;
import android.content.Intent;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.AuthListener;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.AuthToken;
import com.lz.activity.liangshan.core.weibo.tengxun.sso.TencentSsoHelper;

class WeiboActivityAuthListener implements AuthListener {
    final WeiBoActivity activity;
    final Context context;

    WeiboActivityAuthListener(WeiBoActivity activity, Context context) {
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
        // The helper is released before the values are saved; every token value comes from the
        // AuthToken argument.
        TencentSsoHelper.release(context);
        TencentAuthHelper.saveValue(context, "ACCESS_TOKEN", token.accessToken);
        TencentAuthHelper.saveValue(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
        TencentAuthHelper.saveValue(context, "OPEN_ID", token.openId);
        TencentAuthHelper.saveValue(context, "REFRESH_TOKEN", "");
        TencentAuthHelper.saveValue(context, "CLIENT_ID",
                TencentAuthHelper.getConfig().getProperty("APP_KEY"));
        // Integer division turns milliseconds into whole seconds, so 12345 ms is stored as "12".
        TencentAuthHelper.saveValue(context, "AUTHORIZETIME",
                String.valueOf(System.currentTimeMillis() / 1000l));
    }

    @Override
    public void onAuthFailed(int cancel, String msg) {

    }

    @Override
    public void onSsoUnavailable() {
        Intent i = new Intent(context, WebViewAuthorActivity.class);
        // NEW_TASK lets startActivity work from a non-Activity context; the incompatible path does
        // not set it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }
}
