/*
 * Part of the stand-in server (see StubServer): the member accounts (login, registration), the
 * prize records and the lucky-draw page, the reader tips (爆料: sent and listed per QQ account) and
 * the "dzzq" account service, answered from stubs/server/data/accounts (users.txt, prizes.txt,
 * tips.txt, pic/). Users registered and tips sent while the server runs are kept in memory.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountFeed {

    /** Users registered while the server runs: the rows of users.txt they would have. */
    static final List<String[]> registered = new CopyOnWriteArrayList<>();
    /** Tips sent while the server runs: the rows of tips.txt they would have. */
    static final List<String[]> sent = new CopyOnWriteArrayList<>();

    private static final Pattern FIELD = Pattern.compile("name=\"(\\w+)\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL);

    private final File dir;
    private final String host;

    AccountFeed(File data, String host) {
        dir = new File(data, "accounts");
        this.host = host;
    }

    /** The answer to one request, or null when the path is not one of these services. */
    String answer(String path, Map<String, String> q, byte[] post) throws IOException {
        String user = q.get("userName");
        if (path.endsWith("/wendao/user/memberLoginAction.action")) {
            String[] u = user(user, q.get("password"));
            return u == null ? "<r/>" : "<user><id>" + u[2] + "</id><grade>" + x(u[3]) + "</grade><points>" + u[4]
                    + "</points>" + (u[5].isEmpty() ? "" : "<ads_pic>" + pic(u[5]) + "</ads_pic>") + "</user>";
        } else if (path.endsWith("/wendao/user/userLoginAction.action")) {
            // 报纸阅读认证：密码为 md5；替身不报告任何购买，已登录的用户一律 isLevel 0（未付费）
            String[] u = user(user, q.get("password"));
            return u == null ? "<r><result>fail</result><message>用户名或密码错误</message></r>"
                    : "<r><userId>" + u[2] + "</userId><isLevel>0</isLevel></r>";
        } else if (path.endsWith("/wendao/nav/previewAction.action")) {
            return "<r><suc>" + (user(user, q.get("password")) != null) + "</suc></r>";
        } else if (path.endsWith("/wendao/user/userRegisterAction.action")) {
            return "<r><result>" + register(user, "md5:" + q.get("password")) + "</result><message/></r>";
        } else if (path.endsWith("/service/userservice2.aspx")) {
            String[] u = user(q.get("userid"), q.get("pwd"));
            return u == null ? "<user/>" : "<user userid=\"" + x(u[0]) + "\" pwd=\"" + q.get("pwd") + "\" membergrade=\"\" lock=\"false\"/>";
        } else if (path.endsWith("/service/useraddservice2.aspx")) {
            return register(q.get("userid"), q.get("pwd")) + "\n"; // 此服务收到的是密码本身
        } else if (path.endsWith("/wendao/prize/queryPrizeRecordsAction.action")) {
            StringBuilder sb = new StringBuilder("<items>");
            for (String[] p : rows("prizes.txt")) {
                if (p[1].equals(q.get("userId"))) {
                    sb.append("<prize><id>").append(p[0]).append("</id><name>").append(x(p[2])).append("</name><cdkey>")
                            .append(p[3]).append("</cdkey><isexchanged>").append(p[4]).append("</isexchanged><date>")
                            .append(p[5]).append("</date></prize>");
                }
            }
            return sb.append("</items>").toString();
        } else if (path.endsWith("/wendao/prize/queryPrizeByIdAction.action")) {
            for (String[] p : rows("prizes.txt")) {
                if (p[0].equals(q.get("prizeId"))) {
                    return "<prize><name>" + x(p[2]) + "</name><big_pic>" + pic(p[6]) + "</big_pic><begin_time>" + p[7]
                            + "</begin_time><expire_time>" + p[8] + "</expire_time><cdkey>" + p[3] + "</cdkey><way>"
                            + x(p[9]) + "</way><detail>" + x(p[10]) + "</detail></prize>";
                }
            }
            return "<r/>";
        } else if (path.equals("/zshg/cj/")) {
            return drawPage();
        } else if (path.endsWith("/queryNewsProvideAction.action") || path.endsWith("/queryMoreNewsProvideAction.action")) {
            // 列表地址在服务器地址后多一个 /（//newsProvideClient/…），其中 newsProvideClient 被读作主机名
            return tips(q.get("account"), q.getOrDefault("start", ""), Integer.parseInt(q.get("size")));
        } else if (path.endsWith("/newsProvideClient/saveNewsProvideAction.action")) {
            return save(new String(post, StandardCharsets.UTF_8));
        }
        return null;
    }

    /** The user row whose name and password (as its md5) match, or null. */
    private String[] user(String name, String md5) throws IOException {
        for (String[] u : users()) {
            // 注册的用户只留下了密码的 md5（记作 md5:…）
            if (u[0].equals(name) && (u[1].startsWith("md5:") ? u[1].substring(4) : md5(u[1])).equals(md5)) {
                return u;
            }
        }
        return null;
    }

    /** "success" and a new user with the next id, or "fail" when the name is empty or taken. */
    private synchronized String register(String name, String password) throws IOException {
        int id = 0;
        for (String[] u : users()) {
            if (u[0].equals(name)) {
                return "fail";
            }
            id = Math.max(id, Integer.parseInt(u[2]));
        }
        if (name == null || name.isEmpty() || password == null || password.isEmpty() || password.equals("md5:")) {
            return "fail";
        }
        registered.add(new String[] {name, password, "" + (id + 1), "Lv1", "0", ""});
        return "success";
    }

    private List<String[]> users() throws IOException {
        List<String[]> all = rows("users.txt");
        all.addAll(registered);
        return all;
    }

    /** The account's tips, newest first, older than start when it is given, at most size. */
    private String tips(String account, String start, int size) throws IOException {
        List<String[]> all = rows("tips.txt");
        all.addAll(sent);
        all.removeIf(t -> !t[0].equals(account) || !start.isEmpty() && t[2].compareTo(start) >= 0);
        all.sort((a, b) -> b[2].compareTo(a[2]));
        StringBuilder sb = new StringBuilder("<newsProvides>");
        for (String[] t : all.subList(0, Math.min(size, all.size()))) {
            sb.append("<newsProvide><id>").append(t[1]).append("</id><title>").append(x(t[3])).append("</title><date>")
                    .append(t[2]).append("</date><content>").append(x(t[4])).append("</content><status>").append(t[5])
                    .append("</status></newsProvide>");
        }
        return sb.append("</newsProvides>").toString();
    }

    /** Keeps a tip sent as a multipart form (values URL-encoded); title, content and account are needed. */
    private synchronized String save(String form) throws IOException {
        Map<String, String> f = new java.util.HashMap<>();
        Matcher m = FIELD.matcher(form);
        while (m.find()) {
            f.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
        if (f.getOrDefault("title", "").isEmpty() || f.getOrDefault("content", "").isEmpty()
                || f.getOrDefault("account", "").isEmpty()) {
            throw new IllegalArgumentException("title, content and account are needed");
        }
        List<String[]> all = rows("tips.txt");
        all.addAll(sent);
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        sent.add(new String[] {f.get("account"), "" + (all.size() + 1), date, f.get("title"), f.get("content"), "0"});
        return "";
    }

    /** The draw page: draws from the pool (prizes of user 0) and hands the result to window.demo. */
    private String drawPage() throws IOException {
        StringBuilder pool = new StringBuilder();
        for (String[] p : rows("prizes.txt")) {
            if (p[1].equals("0")) {
                pool.append("[\"").append(p[2]).append("\",\"").append(pic(p[6])).append("\",\"").append(p[7])
                        .append("\",\"").append(p[8]).append("\",\"").append(p[3]).append(p[0]).append("\",\"")
                        .append(p[9]).append("\"],");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>幸运抽奖</title><script>\n"
                + "var pool=[" + pool + "null];\n"
                + "function draw(){var p=pool[Math.floor(Math.random()*pool.length)];"
                + "document.getElementById('box').innerHTML=p?p[0]:'谢谢参与';"
                + "if(p){window.demo.showPrize(p[0],p[1],p[2],p[3],p[4],p[5]);}else{window.demo.noPrize();}}\n"
                + "function stopbox(){document.getElementById('box').innerHTML='';}\n"
                + "</script></head><body><p>用户 <span id=\"u\"></span></p><div id=\"box\"></div>"
                + "<button onclick=\"draw()\">抽奖</button>"
                + "<script>document.getElementById('u').innerHTML=window.demo.getUserId();</script></body></html>";
    }

    private String pic(String name) {
        return name.isEmpty() ? "" : host + "/accounts/pic/" + name;
    }

    private List<String[]> rows(String name) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isEmpty()) {
                out.add(line.split("\\|", -1));
            }
        }
        return out;
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String x(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
