/*
 * Part of the stand-in server (see StubServer): the Sina Weibo open API v2 that core.weibo.sina
 * calls (SINA_API_SERVER) and its mobile profile pages (SINA_WAP_SERVER), answered from
 * stubs/server/data/weibo/sina (users.txt, statuses.txt, comments.txt, pic/). The OAuth2 authorize
 * page is a plain stand-in: it signs in the first user of users.txt and redirects to the app's
 * redirect_uri with a new token in the fragment. Posts, reposts and comments sent with a token it
 * issued are kept in memory and listed with the data set's.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class SinaFeed {

    /** Tokens handed out by the authorize page: token → user id. */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Posts sent while the server runs, as rows of statuses.txt. */
    static final List<String[]> posted = new CopyOnWriteArrayList<>();
    /** Comments sent while the server runs, as rows of comments.txt. */
    static final List<String[]> commented = new CopyOnWriteArrayList<>();
    /** Pictures uploaded with a post: post id → bytes. */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private static final String DAY = "yyyy-MM-dd HH:mm:ss";

    private final File dir;
    private final String host;

    SinaFeed(File data, String host) {
        dir = new File(data, "weibo/sina");
        this.host = host;
    }

    static boolean serves(String path) {
        return path.startsWith("/2/statuses/") || path.startsWith("/2/comments/") || path.equals("/oauth2/authorize")
                || path.startsWith("/n/") || path.startsWith("/weibo/sina/upload/");
    }

    void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        Map<String, String> p = new java.util.LinkedHashMap<>(q);
        byte[] pic = null;
        if ("POST".equals(ex.getRequestMethod())) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                pic = multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
            } else {
                p.putAll(StubServer.query(new String(body, StandardCharsets.UTF_8)));
            }
        }
        if (path.equals("/oauth2/authorize")) {
            authorize(ex, p);
        } else if (path.startsWith("/n/")) {
            profile(ex, path.substring(3));
        } else if (path.startsWith("/weibo/sina/upload/")) {
            byte[] b = uploads.get(path.substring(19));
            StubServer.send(ex, b == null ? 404 : 200, "image/png", b == null ? new byte[0] : b);
        } else {
            api(ex, path, p, pic);
        }
    }

    /** The sign-in: a new token for the first user of users.txt, in the redirect's fragment. */
    private void authorize(HttpExchange ex, Map<String, String> p) throws IOException {
        String redirect = p.get("redirect_uri");
        // Only response_type=token is accepted, and client_id merely has to be present; the real
        // authorize endpoint also serves the authorization-code flow and checks the app key
        // against registered apps.
        if (redirect == null || redirect.isEmpty() || p.get("client_id") == null || !"token".equals(p.get("response_type"))) {
            error(ex, 400, 21323, "invalid_request", "/oauth2/authorize");
            return;
        }
        // No sign-in or consent page is shown and the redirect comes at once, whereas the real
        // service first asks the user to log in and approve the app.
        String uid = rows("users.txt").get(0)[0];
        String token = "2.00" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        // Nothing here ever removes a token from tokens, so the stated lifetime of 86400 seconds
        // is never enforced, unlike the real service, where a token stops working once it expires.
        ex.getResponseHeaders().set("Location", redirect + "#access_token=" + token + "&expires_in=86400&uid=" + uid);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private void api(HttpExchange ex, String path, Map<String, String> p, byte[] pic) throws IOException {
        String token = p.get("access_token");
        String me = token == null ? null : tokens.get(token);
        boolean write = "POST".equals(ex.getRequestMethod());
        if (me == null && (write || token != null || p.get("source") == null || p.get("source").isEmpty())) {
            error(ex, 401, 21332, "invalid_access_token", path);
            return;
        }
        List<String[]> statuses = statuses();
        String now = new SimpleDateFormat(DAY).format(new Date());
        if (path.equals("/2/statuses/user_timeline.json") && !write) {
            String uid = p.getOrDefault("uid", "0").equals("0") ? me : p.get("uid");
            List<String[]> mine = new ArrayList<>();
            for (String[] s : statuses) {
                if (s[1].equals(uid)) {
                    mine.add(s);
                }
            }
            StringBuilder sb = new StringBuilder("{\"statuses\":[");
            page(mine, p, sb, statuses, null);
            json(ex, 200, sb.append("],\"total_number\":").append(mine.size()).append('}').toString());
        } else if (path.equals("/2/comments/show.json") && !write) {
            String[] s = find(statuses, p.get("id"));
            if (s == null) {
                error(ex, 400, 20101, "target weibo does not exist!", path);
                return;
            }
            List<String[]> list = comments(s[0]);
            StringBuilder sb = new StringBuilder("{\"comments\":[");
            page(list, p, sb, statuses, "comment");
            json(ex, 200, sb.append("],\"total_number\":").append(list.size()).append('}').toString());
        } else if ((path.equals("/2/statuses/update.json") || path.equals("/2/statuses/upload.json")) && write) {
            String text = p.getOrDefault("status", "");
            if (text.trim().isEmpty() || text.length() > 140) {
                error(ex, 400, 20012, "Text too long, please input text less than 140 characters!", path);
                return;
            }
            if (path.endsWith("upload.json") && (pic == null || pic.length == 0)) {
                error(ex, 400, 20008, "content is null!", path);
                return;
            }
            String id = nextId(statuses);
            if (pic != null && path.endsWith("upload.json")) {
                uploads.put(id, pic);
            }
            String[] s = {id, me, now, "凉山日报客户端", text, pic != null && path.endsWith("upload.json") ? "upload" : "", "0"};
            posted.add(s);
            statuses.add(s);
            json(ex, 200, status(s, statuses));
        } else if (path.equals("/2/statuses/repost.json") && write) {
            String[] of = find(statuses, p.get("id"));
            if (of == null) {
                error(ex, 400, 20101, "target weibo does not exist!", path);
                return;
            }
            String text = p.getOrDefault("status", "转发微博");
            String[] s = {nextId(statuses), me, now, "凉山日报客户端", text, "", of[6].equals("0") ? of[0] : of[6]};
            posted.add(s);
            statuses.add(s);
            // Any value other than "0" adds one comment, and only on the weibo that was reposted;
            // in the real API, 2 comments on the original weibo and 3 on both.
            if (!"0".equals(p.getOrDefault("is_comment", "0"))) {
                commented.add(new String[] {nextComment(), of[0], me, now, "凉山日报客户端", text});
            }
            json(ex, 200, status(s, statuses));
        } else if (path.equals("/2/comments/create.json") && write) {
            String[] of = find(statuses, p.get("id"));
            String text = p.getOrDefault("comment", "");
            if (of == null || text.trim().isEmpty()) {
                error(ex, 400, of == null ? 20101 : 20008, of == null ? "target weibo does not exist!" : "content is null!", path);
                return;
            }
            String[] c = {nextComment(), of[0], me, now, "凉山日报客户端", text};
            commented.add(c);
            json(ex, 200, comment(c));
        } else {
            error(ex, 404, 10014, "Request api not found!", path);
        }
    }

    /** The page of the list asked for (newest first): since_id, max_id, count, page. */
    private void page(List<String[]> list, Map<String, String> p, StringBuilder sb, List<String[]> statuses, String kind)
            throws IOException {
        list.sort((a, b) -> Long.compare(Long.parseLong(b[0]), Long.parseLong(a[0])));
        long since = Long.parseLong(p.getOrDefault("since_id", "0"));
        long max = Long.parseLong(p.getOrDefault("max_id", "0"));
        int count = Integer.parseInt(p.getOrDefault("count", "20"));
        int skip = (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * count;
        int n = 0;
        for (String[] s : list) {
            long id = Long.parseLong(s[0]);
            if (id <= since || (max > 0 && id > max) || skip-- > 0) {
                continue;
            }
            if (n++ == count) {
                break;
            }
            sb.append(n > 1 ? "," : "").append(kind == null ? status(s, statuses) : comment(s));
        }
    }

    private String status(String[] s, List<String[]> statuses) throws IOException {
        int reposts = 0;
        for (String[] o : statuses) {
            reposts += o[6].equals(s[0]) ? 1 : 0;
        }
        StringBuilder sb = new StringBuilder("{\"id\":").append(s[0]).append(",\"idstr\":\"").append(s[0])
                .append("\",\"created_at\":\"").append(time(s[2])).append("\",\"text\":\"").append(esc(s[4]))
                .append("\",\"source\":\"").append(esc("<a href=\"http://weibo.com/\" rel=\"nofollow\">" + s[3] + "</a>"))
                .append("\",\"reposts_count\":").append(reposts).append(",\"comments_count\":").append(comments(s[0]).size())
                .append(",\"user\":").append(user(s[1]));
        if (!s[5].isEmpty()) {
            String url = s[5].equals("upload") ? host + "/weibo/sina/upload/" + s[0] : host + "/weibo/sina/pic/" + s[5];
            // All three picture sizes and pic_urls point to the same full image, whereas the real
            // API gives thumbnail, medium and original URLs of different sizes.
            sb.append(",\"thumbnail_pic\":\"").append(url).append("\",\"bmiddle_pic\":\"").append(url)
                    .append("\",\"original_pic\":\"").append(url).append("\",\"pic_urls\":[{\"thumbnail_pic\":\"")
                    .append(url).append("\"}]");
        }
        String[] of = s[6].equals("0") ? null : find(statuses, s[6]);
        if (of != null) {
            sb.append(",\"retweeted_status\":").append(status(of, statuses));
        }
        return sb.append('}').toString();
    }

    private String comment(String[] c) throws IOException {
        return "{\"id\":" + c[0] + ",\"idstr\":\"" + c[0] + "\",\"created_at\":\"" + time(c[3]) + "\",\"text\":\""
                + esc(c[5]) + "\",\"source\":\"" + esc("<a href=\"http://weibo.com/\" rel=\"nofollow\">" + c[4] + "</a>")
                + "\",\"user\":" + user(c[2]) + "}";
    }

    private String user(String id) throws IOException {
        for (String[] u : rows("users.txt")) {
            if (u[0].equals(id)) {
                // Only a handful of user fields are sent, and name and screen_name both come from
                // the same column; the real user object carries many more.
                return "{\"id\":" + u[0] + ",\"name\":\"" + esc(u[1]) + "\",\"screen_name\":\"" + esc(u[1])
                        + "\",\"profile_image_url\":\"" + host + "/weibo/sina/pic/" + u[3] + "\",\"verified\":" + u[2] + "}";
            }
        }
        return "{\"id\":" + id + ",\"name\":\"\",\"screen_name\":\"\",\"profile_image_url\":\"\",\"verified\":false}";
    }

    /** The mobile profile page of a user (by name): the name and the user's newest posts. */
    private void profile(HttpExchange ex, String name) throws IOException {
        name = java.net.URLDecoder.decode(name, StandardCharsets.UTF_8);
        for (String[] u : rows("users.txt")) {
            if (u[1].equals(name)) {
                StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(u[1]).append("的微博</title></head><body><h1>").append(u[1]).append("</h1>");
                List<String[]> statuses = statuses();
                statuses.sort((a, b) -> Long.compare(Long.parseLong(b[0]), Long.parseLong(a[0])));
                for (String[] s : statuses) {
                    if (s[1].equals(u[0])) {
                        sb.append("<p>").append(s[4].replace("<", "&lt;")).append("</p>");
                    }
                }
                StubServer.send(ex, 200, "text/html; charset=utf-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        StubServer.send(ex, 404, "text/html; charset=utf-8", "<html><body>用户不存在</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private List<String[]> statuses() throws IOException {
        List<String[]> all = rows("statuses.txt");
        all.addAll(posted);
        return all;
    }

    private List<String[]> comments(String statusId) throws IOException {
        List<String[]> out = new ArrayList<>();
        List<String[]> all = rows("comments.txt");
        all.addAll(commented);
        for (String[] c : all) {
            if (c[1].equals(statusId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static String[] find(List<String[]> statuses, String id) {
        for (String[] s : statuses) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static synchronized String nextId(List<String[]> statuses) {
        long max = 0;
        for (String[] s : statuses) {
            max = Math.max(max, Long.parseLong(s[0]));
        }
        return String.valueOf(Math.max(max, 3600000000L + posted.size()) + 1);
    }

    private static String nextComment() {
        return String.valueOf(4200000001L + commented.size());
    }

    /** The text fields of a multipart body into p; returns the bytes of the "pic" part. */
    private static byte[] multipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] pic = null;
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (key.equals("pic")) {
                pic = bytes;
            } else {
                p.put(key, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return pic;
    }

    private static String time(String day) {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new SimpleDateFormat(DAY).parse(day));
        } catch (ParseException e) {
            return day;
        }
    }

    private static void error(HttpExchange ex, int code, int errorCode, String error, String request) throws IOException {
        json(ex, code, "{\"error\":\"" + esc(error) + "\",\"error_code\":" + errorCode + ",\"request\":\"" + request + "\"}");
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        StubServer.send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private List<String[]> rows(String name) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\\|", -1));
            }
        }
        return out;
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }
}
