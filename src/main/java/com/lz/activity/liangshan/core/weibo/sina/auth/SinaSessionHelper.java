/*
 * Persists a Sina Weibo token and its expiry in a private preferences file, reads them back into a
 * new WeiboAccessToken, and clears the file on logout. All three methods must use the same file
 * name.
 */
package com.lz.activity.liangshan.core.weibo.sina.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;

/**
 * 把新浪微博令牌保存在 SharedPreferences 中。
 */
public class SinaSessionHelper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    public static void saveAccessToken(Context context, WeiboAccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("token", token.getToken());
        editor.putLong("expiresTime", token.getExpiresTime());
        // commit writes synchronously, so the token is on disk once this returns.
        editor.commit();
    }

    /** 读取保存的令牌；从未保存时 token 为空，isSessionValid 为 false */
    public static WeiboAccessToken readAccessToken(Context context) {
        WeiboAccessToken token = new WeiboAccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // With nothing saved, the empty token makes isSessionValid false whatever the expiry.
        token.setToken(pref.getString("token", ""));
        token.setExpiresTime(pref.getLong("expiresTime", 0));
        return token;
    }

    /** 清除保存的令牌 */
    public static void logout(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this file, not only the two written above.
        editor.clear();
        editor.commit();
    }
}
