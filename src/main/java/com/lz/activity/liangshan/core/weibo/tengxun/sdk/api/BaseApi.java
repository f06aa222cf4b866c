/*
 * Shared base for Tencent weibo API calls. baseParams builds the common OAuth2 parameter map from
 * the access token and the saved CLIENT_ID and OPEN_ID. request runs execute on a new thread and
 * posts the resulting ModelResult to the callback on the main looper. execute sends the map as a
 * GET query, a form-encoded POST body or a multipart POST with a JPEG picture, and maps the HTTP
 * status and the JSON ret and errcode fields to success or failure.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.TencentAuthHelper;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.ModelResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 腾讯微博开放接口的公共部分：附加 OAuth2 参数，在后台线程发出请求，在主线程上把 ModelResult 交给回调。
 */
public abstract class BaseApi {
    /** 腾讯微博开放平台服务器（netconfig.properties 的 TENCENT_WEIBO_SERVER） */
    public static final String API_SERVER = ServerConfig.tencentWeiboServer;
    /**
     * Every request path is appended to this base.
     */
    protected static final String API_BASE = API_SERVER + "/api/";

    /**
     * Marks part boundaries in multipart bodies; it must not appear inside any part.
     */
    private static final String BOUNDARY = "7d4a6d158c9";

    protected final String accessToken;

    protected BaseApi(String accessToken) {
        this.accessToken = accessToken;
    }

    /** 授权后保存的公共参数与 accessToken */
    protected Map<String, String> baseParams(Context context, String format) {
        // LinkedHashMap keeps insertion order, so the encoded query lists parameters in the order
        // they are put.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("oauth_version", "2.a");
        // getValue returns "" when nothing has been saved, so an unauthorised client sends empty
        // values rather than leaving the keys out.
        params.put("oauth_consumer_key", TencentAuthHelper.getValue(context, "CLIENT_ID"));
        params.put("access_token", accessToken == null ? "" : accessToken);
        params.put("openid", TencentAuthHelper.getValue(context, "OPEN_ID"));
        params.put("clientip", "127.0.0.1");
        params.put("scope", "all");
        params.put("format", format == null ? "json" : format);
        return params;
    }

    /**
     * 在新线程中请求 API_BASE + path；pic 不为 null 时以 multipart 上传图片。
     */
    protected void request(final String path, final String method, final Map<String, String> params,
                           final Bitmap pic, final HttpCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // request.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // One new thread per call; requests are not queued or limited.
        new Thread() {
            @Override
            public void run() {
                final ModelResult result = execute(API_BASE + path, method, params, pic);
                // With a null callback the request still runs and its result is discarded.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        }.start();
    }

    static ModelResult execute(String url, String method, Map<String, String> params, Bitmap pic) {
        HttpURLConnection conn = null;
        try {
            boolean post = "POST".equalsIgnoreCase(method);
            String query = encode(params);
            if (!post) {
                // GET sends the parameters only in the URL, with no body.
                url = url + "?" + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 20-second connect and 30-second read limits; a timeout surfaces as an IOException
            // and becomes a failed result.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(30000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (pic != null) {
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    OutputStream out = conn.getOutputStream();
                    // With a picture, the parameters travel as multipart form fields instead of
                    // the url-encoded query.
                    writeMultipart(out, params, pic);
                    out.close();
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(query.getBytes("UTF-8"));
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            // Error responses are read from the error stream so the body can still be drained;
            // read returns "" if that stream is null.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = read(in);
            if (code < 200 || code >= 300) {
                // Any non-2xx status fails with the message "HTTP " plus the code, for example
                // "HTTP 404", and no JSON.
                return new ModelResult(false, "HTTP " + code, null);
            }
            JSONObject json = new JSONObject(body);
            // Success needs ret equal to 0 and errcode 0 or absent: {"ret":0,"errcode":0} is ok,
            // while a body without ret reads -1 and fails.
            boolean ok = json.optInt("ret", -1) == 0 && json.optInt("errcode", 0) == 0;
            return new ModelResult(ok, json.optString("msg", ""), json);
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // passing a null message.
            return new ModelResult(false, String.valueOf(e.getMessage()), null);
        } catch (JSONException e) {
            return new ModelResult(false, String.valueOf(e.getMessage()), null);
        } finally {
            if (conn != null) {
                // Runs on every path, including failures, so the connection is always released.
                conn.disconnect();
            }
        }
    }

    static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are skipped: {a="1", b=null, c="x y"} encodes to "a=1&c=x+y", since
            // URLEncoder turns a space into +.
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, Map<String, String> params, Bitmap pic) throws IOException {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            String part = "--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n";
            out.write(part.getBytes("UTF-8"));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The picture is always sent as JPEG at quality 90, whatever format the bitmap came from.
        pic.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        String head = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"pic\"; filename=\"pic.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        out.write(bos.toByteArray());
        // The closing boundary has a trailing "--", which ends the multipart body.
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // read returns -1 at end of stream; with a non-empty buffer it does not return 0, so the
        // loop stops only at the end.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return new String(bos.toByteArray(), "UTF-8");
    }
}
