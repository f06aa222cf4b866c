/*
 * Sends Sina Weibo API requests over HttpURLConnection. request starts a new thread per call and
 * reports openUrl's result to the listener on that thread. openUrl appends the encoded parameters
 * to the URL for non-POST methods; for POST it writes them as a urlencoded body, or as multipart
 * when a pic parameter holds an image path. Both encodeUrl and writeMultipart leave pic out of the
 * text fields, and any status outside 2xx becomes a WeiboException carrying the response body and
 * code.
 */
package com.lz.activity.liangshan.core.weibo.sina.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 在新线程中执行微博请求：GET/POST 以表单编码发送参数，带 pic 的请求（upload.json）以 multipart 上传图片文件。
 */
public class WeiboRequestRunner {
    /** 新浪微博接口服务器（netconfig.properties 的 SINA_API_SERVER） */
    public static final String API_SERVER = com.lz.activity.liangshan.core.ServerConfig.sinaApiServer;

    /**
     * The same string is declared in the Content-Type header, opens each part and closes the body
     * in writeMultipart.
     */
    private static final String BOUNDARY = "7cd4a6d158c";

    public static void request(final String url, final NameValueList params, final String httpMethod,
                               final WeiboRequestListener listener) {
        // Each call gets its own thread, and callbacks are not posted to the main thread, so
        // listeners must hand UI work to a Handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    String resp = openUrl(url, httpMethod, params);
                    // With a null listener the result is dropped.
                    if (listener != null) {
                        listener.onSuccess(resp);
                    }
                } catch (WeiboException e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        }.start();
    }

    /**
     * 同步执行请求，返回响应文本；非 2xx 时抛出带状态码的 WeiboException。
     */
    public static String openUrl(String url, String method, NameValueList params) throws WeiboException {
        HttpURLConnection conn = null;
        try {
            boolean isPost = "POST".equalsIgnoreCase(method);
            // pic is read before encoding because encodeUrl drops it; in a GET the image path is
            // never sent.
            String pic = params == null ? null : params.getValue("pic");
            if (!isPost) {
                String query = encodeUrl(params);
                if (query.length() > 0) {
                    // Uses & when the URL already has a query, e.g. "a?x=1" plus "y=2" gives
                    // "a?x=1&y=2"; an empty query leaves the URL as is.
                    url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
                }
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 30-second limits for connecting and for each read.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (isPost) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out;
                // Multipart only when pic is present; otherwise the same pairs go as a urlencoded
                // body.
                if (pic != null) {
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    out = conn.getOutputStream();
                    writeMultipart(out, params, pic);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    out = conn.getOutputStream();
                    out.write(encodeUrl(params).getBytes("UTF-8"));
                }
                out.flush();
                // The body must be fully written before getResponseCode sends the request and
                // waits for the reply.
                out.close();
            }
            int code = conn.getResponseCode();
            // For 4xx and 5xx the input stream throws, so the error stream is read; it can be
            // null, which read turns into "".
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = read(in);
            // Only 200 through 299 return the body; e.g. a 400 with a JSON error message throws
            // with that text and code 400.
            if (code < 200 || code >= 300) {
                throw new WeiboException(body, code);
            }
            return body;
        } catch (IOException e) {
            // Timeouts, network failures and malformed URLs all become one WeiboException type for
            // callers.
            throw new WeiboException(e);
        } finally {
            if (conn != null) {
                // Runs after success and failure alike.
                conn.disconnect();
            }
        }
    }

    public static String encodeUrl(NameValueList params) {
        // Null params give "", so openUrl adds no '?'.
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            String key = params.getKey(i);
            String value = params.getValue(i);
            // Null values and pic are skipped, e.g. a=1, b=null, pic=/x.jpg, c=é encodes to
            // "a=1&c=%C3%A9".
            if (value == null || "pic".equals(key)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (IOException e) {
                // UTF-8 always exists
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, NameValueList params, String picPath) throws IOException {
        for (int i = 0; i < params.size(); i++) {
            String key = params.getKey(i);
            if ("pic".equals(key)) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("--").append(BOUNDARY).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"\r\n\r\n");
            // Values go out unencoded; a null value is written as the text "null".
            sb.append(params.getValue(i)).append("\r\n");
            out.write(sb.toString().getBytes("UTF-8"));
        }
        // Only the file name, not its directory, goes into the filename header.
        File file = new File(picPath);
        String head = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"pic\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        FileInputStream fin = new FileInputStream(file);
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = fin.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            fin.close();
        }
        // The closing boundary ends with "--" to mark the last part.
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    /**
     * Reads the whole response into memory and decodes it as UTF-8 whatever charset the server
     * declares.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return new String(bos.toByteArray(), "UTF-8");
    }
}
