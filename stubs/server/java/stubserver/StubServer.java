/*
 * Stand-in for the newspaper group's app server, which can't be reached from here. A small HTTP
 * server on the JDK (com.sun.net.httpserver), bound to 127.0.0.1 and used only by the start command
 * and the tests. Every answer is computed per request from the data set in stubs/server/data.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    private final HttpServer server;
    private volatile File data;

    public StubServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free port of 127.0.0.1 and returns its base URL, ending in "/". */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves another data set from now on (a test's own call, e.g. a copy with one more article). */
    public void use(File data) {
        this.data = data;
    }

    public void stop() {
        server.stop(0);
    }

    /** The data set beside this source: stubs/server/data of the project. */
    public static File defaultData() {
        return new File(System.getProperty("stub.data", "stubs/server/data"));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        PaperFeed paper = new PaperFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host"));
        String body;
        try {
            if (path.endsWith("/client/syncLoadingAction.action")) {
                xml(ex, loading(q));
            } else if (path.endsWith("/updateVersion/getVersionByDitch.action")) {
                send(ex, 200, "text/plain", version(q.get("ditch")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/npcms/")) {
                body = new NewsFeed(data).answer(path.substring(7), q);
                if (body == null) {
                    send(ex, 404, "text/plain", ("no action " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    xml(ex, body);
                }
            } else if (ServiceFeed.serves(path)) {
                String xml = new ServiceFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host")).answer(path, q);
                send(ex, xml == null ? 404 : 200, "text/xml; charset=utf-8",
                        (xml == null ? "no action " + path : xml).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/paper/bundle/") || path.startsWith("/paper/region/")) {
                byte[] zip = path.startsWith("/paper/bundle/") ? paper.bundle(path) : paper.region(path);
                if (zip == null) {
                    send(ex, 404, "text/plain", ("no plate " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/zip", zip);
                }
            } else if (LibraryFeed.serves(path)) {
                new LibraryFeed(data).handle(ex, path, q);
            } else if (SinaFeed.serves(path)) {
                new SinaFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host")).handle(ex, path, q);
            } else if (new TencentFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host")).serves(path)) {
                new TencentFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host")).handle(ex, path, q);
            } else if ((body = new AccountFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host")).answer(path, q, ex.getRequestBody().readAllBytes())) != null) {
                send(ex, 200, (body.startsWith("<!DOCTYPE") ? "text/html" : "text/xml") + "; charset=utf-8",
                        body.getBytes(StandardCharsets.UTF_8));
            } else if (ShareFeed.serves(path)) {
                xml(ex, new ShareFeed(data, "http://" + ex.getRequestHeaders().getFirst("Host")).answer(q));
            } else if (path.startsWith("/wendao/") && (body = paper.answer(path, q)) != null) {
                xml(ex, body);
            } else if (path.startsWith("/data/cityinfo/") || path.startsWith("/data/sk/")) {
                weather(ex, path);
            } else {
                file(ex, path);
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The boot image: the loading pictures of the data set, newest name first. */
    private String loading(Map<String, String> q) {
        String[] names = new File(data, "loading").list();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>");
        if (names != null) {
            Arrays.sort(names);
            for (int i = names.length - 1; i >= 0; i--) {
                sb.append("<loading><loadingFilePath>loading/").append(names[i])
                        .append("</loadingFilePath></loading>");
            }
        }
        return sb.append("</root>").toString();
    }

    /** The newest version code released on a channel (ditch); empty when the channel is unknown. */
    private String version(String ditch) throws IOException {
        java.util.Properties p = new java.util.Properties();
        try (java.io.Reader r = Files.newBufferedReader(new File(data, "versions.txt").toPath(), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        return ditch == null ? "" : p.getProperty(ditch, "");
    }

    /** City forecast (cityinfo) or current conditions (sk) of the city named in the path. */
    private void weather(HttpExchange ex, String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        for (String line : Files.readAllLines(new File(data, "weather.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (line.startsWith("#") || f.length < 12 || !f[0].equals(id)) {
                continue;
            }
            String time = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
            String json = path.startsWith("/data/sk/")
                    ? "{\"weatherinfo\":{\"city\":\"" + f[1] + "\",\"cityid\":\"" + f[0] + "\",\"temp\":\"" + f[7]
                            + "\",\"WD\":\"" + f[8] + "\",\"WS\":\"" + f[9] + "\",\"SD\":\"" + f[10]
                            + "\",\"WSE\":\"" + f[11] + "\",\"time\":\"" + time + "\"}}"
                    : "{\"weatherinfo\":{\"city\":\"" + f[1] + "\",\"cityid\":\"" + f[0] + "\",\"temp1\":\"" + f[3]
                            + "\",\"temp2\":\"" + f[4] + "\",\"weather\":\"" + f[2] + "\",\"img1\":\"" + f[5]
                            + "\",\"img2\":\"" + f[6] + "\",\"ptime\":\"" + time + "\"}}";
            send(ex, 200, "text/html; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain", ("no city " + id).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        File f = new File(data, path.substring(1));
        if (path.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void xml(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i);
            String v = i < 0 ? "" : p.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }
}
