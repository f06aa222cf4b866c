/*
 * Part of the stand-in server (see StubServer): stand-in for the Tencent Weibo open platform
 * (open.t.qq.com) and for the newspapers' mobile weibo pages. Answers from
 * stubs/server/data/weibo/tencent (users.txt, tweets.txt, pic/), read anew on each request:
 * - the OAuth2 authorize page (/cgi-bin/oauth2/authorize, response_type=token): the user with an
 *   openid in users.txt is signed in, so the page redirects to redirect_uri with a new token in
 *   the fragment;
 * - /api/statuses/user_timeline and /api/t/re_list (paging by pageflag, pagetime and last id);
 * - /api/t/add, /api/t/add_pic (multipart with pic), /api/t/re_add and /api/t/comment: each post
 *   of a token this server handed out is kept in memory and listed from then on;
 * - the pictures (/weibo/tencent/pic/<name>/<size>) and a user's page (/<name>), as the WebView
 *   of the newspaper weibo tabs asks for it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes each request by path, as serves decides: the pictures and a user's HTML page are rendered
 * directly, GET API calls go to list and POST calls go to post, after url-encoded or multipart
 * form fields (all but pic) are merged into the query map. users.txt and tweets.txt are re-read as
 * pipe-separated rows on every call, and tweets appends the in-memory sent list, so posts appear
 * in listings and counts at once. sent, sentPictures, tokens and the id counter are static, so
 * they are shared by every instance and outlive it. An API call passes only with a token from
 * authorize together with the matching openid.
 */
public class TencentFeed {

    /** Posts, reposts and comments taken in, each a tweets.txt row (the tests read and clear it). */
    public static final List<String[]> sent = new CopyOnWriteArrayList<>();
    /** Pictures of the posts sent, by name. */
    static final Map<String, byte[]> sentPictures = new ConcurrentHashMap<>();
    /** Tokens handed out by the authorize page, with the user name they stand for. */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(9000000);

    private final File dir;
    private final String host;

    TencentFeed(File data, String host) {
        this.dir = new File(data, "weibo/tencent");
        this.host = host;
    }

    boolean serves(String path) throws IOException {
        return path.equals("/cgi-bin/oauth2/authorize") || path.startsWith("/api/statuses/")
                || path.startsWith("/api/t/") || path.startsWith("/weibo/tencent/pic/")
                || (path.matches("/\\w+") && user(path.substring(1)) != null);
    }

    void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/cgi-bin/oauth2/authorize")) {
            authorize(ex, q);
        } else if (path.startsWith("/weibo/tencent/pic/")) {
            String name = path.substring(19).split("/")[0];
            File f = new File(dir, "pic/" + name + ".png");
            byte[] pic = sentPictures.containsKey(name) ? sentPictures.get(name)
                    : name.matches("\\w+") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            StubServer.send(ex, pic == null ? 404 : 200, pic == null ? "text/plain" : "image/png",
                    pic == null ? ("no picture " + name).getBytes(StandardCharsets.UTF_8) : pic);
        } else if (path.startsWith("/api/")) {
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, byte[]> form = form(ex);
                for (Map.Entry<String, byte[]> e : form.entrySet()) {
                    if (!e.getKey().equals("pic")) {
                        q.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
                    }
                }
                json(ex, post(path.substring(5), q, form.get("pic")));
            } else {
                json(ex, list(path.substring(5), q));
            }
        } else {
            page(ex, user(path.substring(1)));
        }
    }

    /** The signed-in user's page: a token for him in the fragment of redirect_uri. */
    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String redirect = q.get("redirect_uri");
        String[] user = null;
        for (String[] u : rows("users.txt")) {
            if (user == null && !u[4].isEmpty()) {
                user = u;
            }
        }
        // client_id only has to be all digits here, and no registered app key is looked up,
        // whereas the real platform rejects an app it does not know.
        if (!"token".equals(q.get("response_type")) || redirect == null || redirect.isEmpty()
                || !q.getOrDefault("client_id", "").matches("\\d+") || user == null) {
            StubServer.send(ex, 400, "text/html; charset=utf-8",
                    "<html><body>授权参数错误</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + ids.incrementAndGet();
        tokens.put(token, user[0]);
        // expires_in is only reported: the token stays valid in tokens for as long as the server
        // runs, while the real service stops accepting a token once that time has passed.
        String location = redirect + "#access_token=" + token + "&expires_in=604800&openid=" + user[4]
                + "&openkey=K" + token + "&refresh_token=R" + token + "&state=" + q.getOrDefault("state", "")
                + "&name=" + user[0] + "&nick=" + URLEncoder.encode(user[1], StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Location", location);
        StubServer.send(ex, 302, "text/html; charset=utf-8", new byte[0]);
    }

    /** The user a request's token and openid stand for, or null. */
    private String[] caller(Map<String, String> q) throws IOException {
        String name = tokens.get(q.getOrDefault("access_token", ""));
        String[] u = name == null ? null : user(name);
        return u != null && u[4].equals(q.get("openid")) ? u : null;
    }

    private String list(String api, Map<String, String> q) throws IOException {
        if (caller(q) == null) {
            return error(3, 36, "access_token 无效");
        }
        List<String[]> items = new ArrayList<>();
        String[] user = null;
        if (api.equals("statuses/user_timeline")) {
            user = user(q.getOrDefault("name", ""));
            if (user == null) {
                return error(1, 4, "用户不存在");
            }
            for (String[] t : tweets()) {
                if (t[1].equals(user[0]) && (t[7].equals("1") || t[7].equals("2"))) {
                    items.add(t);
                }
            }
        } else if (api.equals("t/re_list")) {
            String flag = q.getOrDefault("flag", "0");
            for (String[] t : tweets()) {
                if (t[6].equals(q.get("rootid")) && (flag.equals("2") || t[7].equals(flag.equals("1") ? "7" : "2"))) {
                    items.add(t);
                }
            }
        } else {
            return error(1, 404, "no api " + api);
        }
        // Newest first; the page goes on from the row with the given time and id.
        items.sort((a, b) -> a[2].equals(b[2]) ? Long.compare(num(b[0]), num(a[0])) : Long.compare(num(b[2]), num(a[2])));
        String flag = q.getOrDefault("pageflag", "0");
        long time = num(q.getOrDefault("pagetime", "0"));
        long last = num(q.getOrDefault(api.equals("t/re_list") ? "twitterid" : "lastid", "0"));
        int reqnum = (int) Math.max(1, Math.min(70, num(q.getOrDefault("reqnum", "20"))));
        int from = 0;
        int to = items.size();
        if (flag.equals("1") || flag.equals("2")) {
            int at = 0;
            while (at < items.size() && (num(items.get(at)[2]) > time
                    || (num(items.get(at)[2]) == time && num(items.get(at)[0]) >= last))) {
                at++;
            }
            int same = at > 0 && num(items.get(at - 1)[0]) == last ? at - 1 : at;
            if (flag.equals("1")) {
                from = at;
            } else {
                to = same;
            }
        }
        List<String[]> page = flag.equals("2") ? items.subList(Math.max(from, to - reqnum), to)
                : items.subList(from, Math.min(to, from + reqnum));
        boolean more = flag.equals("2") ? to - reqnum > from : from + reqnum < to;
        if (page.isEmpty()) {
            return "{\"ret\":0,\"errcode\":0,\"msg\":\"have no tweet\",\"data\":null}";
        }
        StringBuilder sb = new StringBuilder("{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":{\"hasnext\":")
                .append(more ? 0 : 1).append(",\"timestamp\":").append(System.currentTimeMillis() / 1000)
                .append(",\"totalnum\":").append(items.size()).append(",\"info\":[");
        for (int i = 0; i < page.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(info(page.get(i), true));
        }
        sb.append("]");
        if (user != null) {
            sb.append(",\"user\":{").append(s(user[0])).append(":").append(s(user[1])).append("}");
        }
        return sb.append("}}").toString();
    }

    private String post(String api, Map<String, String> q, byte[] pic) throws IOException {
        String[] user = caller(q);
        if (user == null) {
            return error(3, 36, "access_token 无效");
        }
        String content = q.getOrDefault("content", "").trim();
        String type = api.equals("t/re_add") ? "2" : api.equals("t/comment") ? "7" : "1";
        String reid = type.equals("1") ? "0" : q.getOrDefault("reid", "");
        if (!api.equals("t/add") && !api.equals("t/add_pic") && type.equals("1")) {
            return error(1, 404, "no api " + api);
        } else if (content.isEmpty() && !type.equals("2") || content.codePointCount(0, content.length()) > 140) {
            return error(1, 4, "内容为空或超过 140 字");
        } else if (api.equals("t/add_pic") && (pic == null || pic.length == 0)) {
            return error(1, 9, "没有图片");
        } else if (!type.equals("1") && tweet(reid) == null) {
            return error(4, 20, "原微博不存在");
        }
        long id = ids.incrementAndGet();
        long now = System.currentTimeMillis() / 1000;
        String image = "";
        if (api.equals("t/add_pic")) {
            image = "sent" + id;
            sentPictures.put(image, pic);
        }
        // The from field is always the same fixed client name, whichever app posted, whereas the
        // real platform fills in the name of the posting app.
        sent.add(new String[] {String.valueOf(id), user[0], String.valueOf(now), content, "凉山新闻客户端", image, reid, type});
        return "{\"ret\":0,\"errcode\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + id + "\",\"time\":" + now + "}}";
    }

    /** One tweet as the API lists it, with its counts and (one level of) the tweet it reposts. */
    private String info(String[] t, boolean withSource) throws IOException {
        String[] u = user(t[1]);
        int reposts = 0;
        int comments = 0;
        for (String[] r : tweets()) {
            if (r[6].equals(t[0])) {
                reposts += r[7].equals("2") ? 1 : 0;
                comments += r[7].equals("7") ? 1 : 0;
            }
        }
        String[] orig = withSource && !t[6].equals("0") ? tweet(t[6]) : null;
        return "{\"id\":\"" + t[0] + "\",\"text\":" + s(t[3]) + ",\"origtext\":" + s(t[3]) + ",\"from\":" + s(t[4])
                + ",\"name\":" + s(t[1]) + ",\"nick\":" + s(u == null ? t[1] : u[1]) + ",\"head\":"
                + s(u == null ? "" : host + "/weibo/tencent/pic/" + u[2]) + ",\"isvip\":" + (u == null ? "0" : u[3])
                + ",\"image\":" + (t[5].isEmpty() ? "null" : "[" + s(host + "/weibo/tencent/pic/" + t[5]) + "]")
                + ",\"count\":" + reposts + ",\"mcount\":" + comments + ",\"timestamp\":" + t[2] + ",\"type\":" + t[7]
                + ",\"source\":" + (orig == null ? "null" : info(orig, false)) + "}";
    }

    /** A user's mobile weibo page: nick and newest tweets. */
    private void page(HttpExchange ex, String[] user) throws IOException {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(user[1])
                .append("的微博</title></head><body><h1>").append(user[1]).append("</h1>");
        List<String[]> own = new ArrayList<>();
        for (String[] t : tweets()) {
            if (t[1].equals(user[0]) && !t[7].equals("7")) {
                own.add(t);
            }
        }
        Collections.reverse(own);
        for (String[] t : own) {
            sb.append("<p>").append(t[3].replace("<", "&lt;")).append("</p>");
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String error(int ret, int errcode, String msg) {
        return "{\"ret\":" + ret + ",\"errcode\":" + errcode + ",\"msg\":" + s(msg) + ",\"data\":null}";
    }

    private List<String[]> tweets() throws IOException {
        List<String[]> all = rows("tweets.txt");
        all.addAll(sent);
        return all;
    }

    private String[] tweet(String id) throws IOException {
        for (String[] t : tweets()) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        return null;
    }

    private String[] user(String name) throws IOException {
        for (String[] u : rows("users.txt")) {
            if (u[0].equals(name)) {
                return u;
            }
        }
        return null;
    }

    private List<String[]> rows(String file) throws IOException {
        List<String[]> out = new ArrayList<>();
        File f = new File(dir, file);
        if (!f.isFile()) {
            return out;
        }
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                out.add(line.split("\\|", -1));
            }
        }
        return out;
    }

    /** The fields of a form post, url-encoded or multipart (values as bytes). */
    private static Map<String, byte[]> form(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> out = new ConcurrentHashMap<>();
        if (!type.startsWith("multipart/form-data")) {
            StubServer.query(new String(body, StandardCharsets.UTF_8))
                    .forEach((k, v) -> out.put(k, v.getBytes(StandardCharsets.UTF_8)));
            return out;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            out.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        StubServer.send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String s(String v) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }
}
