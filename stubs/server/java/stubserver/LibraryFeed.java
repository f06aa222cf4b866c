/*
 * Part of the stand-in server (see StubServer): the servers of the bundled library
 * com.renbevel.library (statistics upload, release notes, APK download, push feed, nav categories,
 * the three-day forecast with its icons, the loading picture), answered from
 * stubs/server/data/library and data/versions.txt, read anew on each request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LibraryFeed {

    /** Statistics reports taken in, oldest first, each "deviceid|ditch|action ids" (the tests read it). */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private final File data;
    private final File dir;

    LibraryFeed(File data) {
        this.data = data;
        dir = new File(data, "library");
    }

    static boolean serves(String path) {
        return path.equals("/wendao/statistics/uploadActionData.action")
                || path.equals("/wendao/notice/getProductsChangeDetail.action")
                || path.equals("/wendao/nav/queryCategoryAction.action") || path.startsWith("/releaseNote/") || path.equals("/down.action")
                || path.startsWith("/v1/public/yql") || path.startsWith("/a/i/us/nws/weather/gr/")
                || path.startsWith("/picnews/");
    }

    void handle(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/wendao/statistics/uploadActionData.action")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String device = tag(body, "deviceid");
            String ditch = tag(body, "ditch");
            if (device.isEmpty() || version(ditch).isEmpty()) {
                StubServer.send(ex, 400, "text/plain", "unknown device or ditch".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String> ids = new ArrayList<String>();
            Matcher m = Pattern.compile("<action><id>([^<]*)</id>").matcher(body);
            while (m.find()) {
                ids.add(m.group(1));
            }
            reports.add(device + "|" + ditch + "|" + String.join(",", ids));
            StubServer.send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/releaseNote/")) {
            releaseNote(ex, path.substring(13).replace(".txt", ""));
        } else if (path.equals("/down.action")) {
            download(ex, q.get("ditch"), q.get("filename"));
        } else if (path.equals("/wendao/notice/getProductsChangeDetail.action")) {
            push(ex, q.get("deviceId"));
        } else if (path.equals("/wendao/nav/queryCategoryAction.action")) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<list>");
            for (String[] c : rows("categories.txt")) {
                sb.append("<category><id>").append(c[0]).append("</id><name>").append(c[1]).append("</name></category>");
            }
            xml(ex, sb.append("</list>").toString());
        } else if (path.startsWith("/v1/public/yql")) {
            forecast(ex, q.getOrDefault("q", ""));
        } else if (path.startsWith("/a/i/us/nws/weather/gr/")) {
            file(ex, new File(dir, "icons/" + path.substring(path.lastIndexOf('/') + 1)));
        } else {
            file(ex, new File(dir, path.substring(1)));
        }
    }

    /** The notes of the newest version released on the channel (data/versions.txt). */
    private void releaseNote(HttpExchange ex, String ditch) throws IOException {
        String newest = version(ditch);
        if (newest.isEmpty()) {
            StubServer.send(ex, 404, "text/plain", ("no channel " + ditch).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<items>");
        for (String[] n : rows("releasenotes.txt")) {
            if (n[0].equals(ditch) && n[1].equals(newest)) {
                sb.append("<item>").append(n[2]).append("</item>");
            }
        }
        xml(ex, sb.append("</items>").toString());
    }

    /** The package of a channel's newest version, zipped per request; 404 for an unknown channel or file name. */
    private void download(HttpExchange ex, String ditch, String filename) throws IOException {
        for (String[] p : rows("packages.txt")) {
            if (p[0].equals(ditch) && p[1].equals(filename) && !version(ditch).isEmpty()) {
                // The body is a zip with only two text entries (META-INF/version.txt and
                // assets/notes.txt), sent with the Android package content type. Unlike a real
                // APK, it has no AndroidManifest.xml and no code, so Android cannot install it.
                // Only its entries can be read back.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
                    zip.write(("versionCode=" + version(ditch) + "\nversionName=" + p[2] + "\n")
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                    zip.putNextEntry(new ZipEntry("assets/notes.txt"));
                    for (String[] n : rows("releasenotes.txt")) {
                        if (n[0].equals(ditch)) {
                            zip.write((n[1] + " " + n[2] + "\n").getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    zip.closeEntry();
                }
                StubServer.send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
                return;
            }
        }
        StubServer.send(ex, 404, "text/plain", ("no package " + filename).getBytes(StandardCharsets.UTF_8));
    }

    /** Messages for every device ("*") or for this one, and the papers with new volumes. */
    private void push(HttpExchange ex, String device) throws IOException {
        StringBuilder msgs = new StringBuilder();
        StringBuilder products = new StringBuilder();
        int num = 0;
        for (String[] r : rows("push.txt")) {
            if (r[0].equals("message") && (r[5].equals("*") || r[5].equals(device))) {
                num++;
                msgs.append("<message id=\"").append(r[1]).append("\" associateId=\"").append(r[2])
                        .append("\" associateVolumelId=\"").append(r[3]).append("\" associatePlateId=\"").append(r[4])
                        .append("\"><text>").append(r[6]).append("</text></message>");
            } else if (r[0].equals("product")) {
                products.append("<product id=\"").append(r[1]).append("\" name=\"").append(r[2]).append("\" date=\"")
                        .append(r[3]).append("\">");
                for (String v : r[4].split(";")) {
                    String[] f = v.split(":");
                    products.append("<volumel id=\"").append(f[0]).append("\" name=\"").append(f[1])
                            .append("\" date=\"").append(r[3]).append("\"/>");
                }
                products.append("</product>");
            }
        }
        xml(ex, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root><num>" + num + "</num><messages>" + msgs
                + "</messages><products>" + products + "</products></root>");
    }

    /** The forecast of the place (woeid in the query), one entry a day from today. */
    private void forecast(HttpExchange ex, String query) throws IOException {
        Matcher m = Pattern.compile("woeid\\s*=\\s*(\\d+)").matcher(query);
        String woeid = m.find() ? m.group(1) : "";
        Calendar day = Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat week = new SimpleDateFormat("EEE", Locale.ENGLISH);
        StringBuilder days = new StringBuilder();
        for (String[] f : rows("forecast.txt")) {
            if (!f[0].equals(woeid)) {
                continue;
            }
            days.append(days.length() == 0 ? "" : ",").append("{\"code\":\"").append(f[1]).append("\",\"date\":\"")
                    .append(date.format(day.getTime())).append("\",\"day\":\"").append(week.format(day.getTime()))
                    .append("\",\"high\":\"").append(f[2]).append("\",\"low\":\"").append(f[3])
                    .append("\",\"text\":\"").append(f[4]).append("\"}");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        String created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new java.util.Date());
        String json = "{\"query\":{\"count\":" + (days.length() == 0 ? 0 : 1) + ",\"created\":\"" + created
                + "\",\"results\":" + (days.length() == 0 ? "null"
                        : "{\"channel\":{\"item\":{\"forecast\":[" + days + "]}}}") + "}}";
        StubServer.send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, File f) throws IOException {
        if (f.getPath().contains("..") || !f.isFile()) {
            StubServer.send(ex, 404, "text/plain", ("not found: " + f.getName()).getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
        }
    }

    private String version(String ditch) throws IOException {
        Properties p = new Properties();
        try (java.io.Reader r = Files.newBufferedReader(new File(data, "versions.txt").toPath(), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        return ditch == null ? "" : p.getProperty(ditch, "");
    }

    private static String tag(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return m.find() ? m.group(1).trim() : "";
    }

    /** The rows of a data file: '|'-separated fields, without blank and # lines. */
    private List<String[]> rows(String name) throws IOException {
        List<String[]> out = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\\|", -1));
            }
        }
        return out;
    }

    private static void xml(HttpExchange ex, String body) throws IOException {
        StubServer.send(ex, 200, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
