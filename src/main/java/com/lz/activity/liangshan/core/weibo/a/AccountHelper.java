/*
 * Persists and restores a QQ login session in the cache_preference store. saveSession parses the
 * login JSON and writes openid, token, expiry and login_style. restoreSession pushes the stored
 * values back into a Tencent instance. logout blanks them and ends a live SDK session, and
 * getSavedOpenId reports based on the stored login style.
 */
package com.lz.activity.liangshan.core.weibo.a;

import android.content.Context;
import android.util.Log;

import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class AccountHelper {
    private static String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Returns the stored QQ openid when login_style is VALUE_ONE, an empty string when it is
     * VALUE_TWO, and null for any other value.
     */
    public static String getSavedOpenId(Context context) {
        int loginStyle = PreferenceUtils.getInt("cache_preference", context, "login_style");
        if (loginStyle == PreferenceUtils.VALUE_ONE) {
            return PreferenceUtils.getString("cache_preference", context, "QQopenid");
        } else if (loginStyle == PreferenceUtils.VALUE_TWO) {
            return "";
        } else {
            return null;
        }
    }

    public static void restoreSession(Tencent qqAuth, Context context) {
        if (qqAuth != null) {
            String openId = PreferenceUtils.getString("cache_preference", context, "QQopenid");
            if (openId != null) qqAuth.setOpenId(openId);
            String accessToken = PreferenceUtils.getString("cache_preference", context, "QQ_Access_token");
            Long expiresIn = PreferenceUtils.getLong("cache_preference", context, "QQ_Expires_in");
            // The stored expiry is passed as its decimal string, so 7776000 becomes "7776000"; the
            // token is set only when one was found.
            if (accessToken != null) qqAuth.setAccessToken(accessToken, Long.toString(expiresIn));
        }
    }

    public static void saveSession(JSONObject json, Context context) {
        QQToken token = new QQToken().parse(json);
        Log.i("qqJSon:Object", token.openid + "\n" + token.expiresIn);

        // Saves only when the parsed openid is non-blank; login_style is set to VALUE_ONE, which
        // getSavedOpenId reads afterwards.
        if (token != null && token.openid.trim().length() != 0)  // token is vaild.
        {
            PreferenceUtils.putString("cache_preference", context,
                    "QQopenid", token.openid);
            PreferenceUtils.putString("cache_preference", context,
                    "QQ_Access_token", token.accessToken);
            PreferenceUtils.putLong("cache_preference", context,
                    "QQ_Expires_in", token.expiresIn);
            PreferenceUtils.putInt("cache_preference", context,
                    "login_style", PreferenceUtils.VALUE_ONE);
        }
    }

    public static boolean logout(Tencent qqAuth, Context context) {
        boolean ret = false;
        // Blanks the stored openid, token and expiry but leaves login_style unchanged. Returns
        // true only if the SDK session was still valid and was logged out.
        PreferenceUtils.putString("cache_preference", context,
                "QQopenid", "");
        PreferenceUtils.putString("cache_preference", context,
                "QQ_Access_token", "");
        PreferenceUtils.putLong("cache_preference", context,
                "QQ_Expires_in", 0L);
        if (qqAuth.isSessionValid()) {
            qqAuth.logout(context.getApplicationContext());
            ret = true;
        }
        return ret;
    }
}
