/*
 * Reads openid, access_token and expires_in from login JSON into public fields. A missing key
 * stops parsing at that point, leaving later fields null or 0, and the method still returns this.
 */
package com.lz.activity.liangshan.core.weibo.a;

import org.json.JSONException;
import org.json.JSONObject;

public class QQToken {
    public String openid;
    public String accessToken;
    public long expiresIn;
    public QQToken parse(JSONObject json) {
        try {
            this.openid = json.getString("openid");
            this.accessToken = json.getString("access_token");
            this.expiresIn = json.getLong("expires_in");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
