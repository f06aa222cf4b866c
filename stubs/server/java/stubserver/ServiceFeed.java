/*
 * Part of the stand-in server (see StubServer): the convenience services (districts and business
 * circles, ad and store classifications, ads, stores), the videos, the picture journals, the
 * flash news and the topic search, answered from stubs/server/data/services, read anew on each request. Picture paths in
 * the data are served as files; the services hand them out as full URLs on the host the request came
 * to, the videos and journals as paths, which the app puts after its server.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class ServiceFeed {

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";

    private final File dir;
    /** http://host:port of the request, put before picture paths. */
    private final String host;

    ServiceFeed(File data, String host) {
        dir = new File(data, "services");
        this.host = host;
    }

    /** Whether the path is one of the parts served here. */
    static boolean serves(String path) {
        return path.startsWith("/wendao/store/") || path.startsWith("/wendao/ads/") || path.startsWith("/video/")
                || path.startsWith("/journal/") || path.startsWith("/wendao/newsFlashClient/")
                || path.equals("/wendao/nav/toSearch.action");
    }

    /** The XML answer for a path, or null when the path is not one of these actions. */
    String answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/wendao/store/queryBdAndTypeAction.action":
                return service();
            case "/wendao/ads/queryAdsAction.action":
                return adsItems(page(filter(rows("ads.txt"), a -> in(a, 1, q.get("typeId"))
                        && in(a, 2, q.get("areaId")) && in(a, 3, q.get("bdId"))), q, "pageSize"));
            case "/wendao/ads/queryAdsByIdAction.action":
                for (String[] a : rows("ads.txt")) {
                    if (a[0].equals(q.get("adsId"))) {
                        return HEAD + "<ads_item><id>" + a[0] + "</id><name>" + esc(a[5]) + "</name><big_pic>" + pic(a[7])
                                + "</big_pic><summary>" + esc(a[8]) + "</summary><phone>" + a[9] + "</phone><storeid>"
                                + a[4] + "</storeid></ads_item>";
                    }
                }
                return HEAD + "<none/>";
            case "/wendao/store/queryStoresAction.action":
                StringBuilder sb = new StringBuilder(HEAD + "<items>");
                for (String[] s : page(filter(rows("stores.txt"), s -> in(s, 1, q.get("typeId"))
                        && in(s, 2, q.get("areaId")) && in(s, 3, q.get("bdId"))), q, "page.pageSize")) {
                    sb.append("<bussiness_item><id>").append(s[0]).append("</id><name>").append(esc(s[4]))
                            .append("</name><small_pic>").append(pic(s[5])).append("</small_pic><address>")
                            .append(esc(s[7])).append("</address></bussiness_item>");
                }
                return sb.append("</items>").toString();
            case "/wendao/store/queryStoreByIdAction.action":
                return store(q.get("storeId"));
            case "/video/queryVideos.action":
                return list("videos", "video", filter(rows("videos.txt"), v -> v[1].equals(q.get("channelId"))), q);
            case "/video/queryVideoById.action":
                for (String[] v : rows("videos.txt")) {
                    if (v[0].equals(q.get("videoId"))) {
                        return HEAD + "<video><id>" + v[0] + "</id><title>" + esc(v[2]) + "</title><thumbnail>" + v[4]
                                + "</thumbnail><path>" + esc(v[5]) + "</path><content>" + esc(v[6])
                                + "</content><createTime>" + v[3] + "</createTime><original>" + esc(v[7])
                                + "</original></video>";
                    }
                }
                return HEAD + "<none/>";
            case "/journal/queryJournals.action":
                return list("journals", "journal", filter(rows("journals.txt"),
                        j -> j[1].equals(q.get("columnId")) && j[2].equals(q.get("type"))), q);
            case "/journal/queryJournalById.action":
                return journal(q.get("journalId"));
            case "/wendao/newsFlashClient/queryNewsFlashList.action":
                return flashItems(filter(rows("flash.txt"), f -> f[1].equals(q.get("columnId"))
                        && (q.getOrDefault("key", "").isEmpty() || f[2].contains(q.get("key")))), q);
            case "/wendao/newsFlashClient/getNewsFlashById.action":
                for (String[] f : rows("flash.txt")) {
                    if (f[0].equals(q.get("newsFlashId"))) {
                        return HEAD + "<newsFlash><image>" + f[4] + "</image><title>" + esc(f[2]) + "</title><contents>"
                                + esc(f[7]) + "</contents><date>" + f[5] + "</date></newsFlash>";
                    }
                }
                return HEAD + "<newsFlash></newsFlash>";
            case "/wendao/nav/toSearch.action":
                StringBuilder found = new StringBuilder(HEAD + "<articles>");
                List<String[]> hits = filter(rows("topics.txt"), t -> t[0].equals(q.get("group")) && t[1].equals(q.get("key")));
                int from = Integer.parseInt(q.getOrDefault("start", "0"));
                for (int i = from; i < hits.size() && i < from + Integer.parseInt(q.getOrDefault("length", "20")); i++) {
                    String[] t = hits.get(i);
                    found.append("<article><Title>").append(esc(t[3])).append("</Title><Abstract>").append(esc(t[4]))
                            .append("</Abstract><Date>").append(t[5]).append("</Date><Topic>").append(esc(t[1]))
                            .append("</Topic><url>").append(esc(t[2].equals("0") ? paperArticle(t) : t[7]))
                            .append("</url><type>").append(t[2])
                            .append("</type><NewsFlashId>").append(t[6]).append("</NewsFlashId><Content>").append(esc(t[4]))
                            .append("</Content>");
                    if (t[2].equals("0")) {
                        found.append("<ProductId>").append(t[8]).append("</ProductId><VolumeId>").append(t[9])
                                .append("</VolumeId><PlateId>").append(t[10]).append("</PlateId><ArticleId>")
                                .append(t[10]).append(i).append("</ArticleId><ProductName>").append(esc(t[7]))
                                .append("</ProductName>");
                    }
                    found.append("</article>");
                }
                return found.append("</articles>").toString();
            default:
                return null;
        }
    }

    /** A paper article's text: the plate content action of the paper server (PaperFeed). */
    private String paperArticle(String[] t) {
        return host + "/wendao/nav/queryPlateContentAction.action?productId=" + t[8] + "&volumelId=" + t[9]
                + "&plateId=" + t[10];
    }

    /** Districts with their business circles, then the ad and the store classifications. */
    private String service() throws IOException {
        StringBuilder sb = new StringBuilder(HEAD + "<service>");
        for (String[] a : rows("areas.txt")) {
            sb.append("<area><id>").append(a[0]).append("</id><name>").append(esc(a[1])).append("</name>");
            for (String c : a[2].split(",")) {
                String[] f = c.split(":");
                sb.append("<business_circle><id>").append(f[0]).append("</id><name>").append(esc(f[1]))
                        .append("</name></business_circle>");
            }
            sb.append("</area>");
        }
        for (String kind : new String[] {"adver", "store"}) {
            sb.append('<').append(kind).append('>');
            for (String[] t : filter(rows("types.txt"), t -> t[0].equals(kind))) {
                sb.append("<item><id>").append(t[1]).append("</id><name>").append(esc(t[2])).append("</name><icon>")
                        .append(pic(t[3])).append("</icon></item>");
            }
            sb.append("</").append(kind).append('>');
        }
        return sb.append("</service>").toString();
    }

    /** One store (it comes first, as the parser needs) and the ads it published. */
    private String store(String id) throws IOException {
        Map<String, String> names = new java.util.HashMap<>();
        for (String[] a : rows("areas.txt")) {
            names.put("a" + a[0], a[1]);
            for (String c : a[2].split(",")) {
                names.put("c" + c.split(":")[0], c.split(":")[1]);
            }
        }
        for (String[] s : rows("stores.txt")) {
            if (s[0].equals(id)) {
                return HEAD + "<r><bussiness_item><name>" + esc(s[4]) + "</name><big_pic>" + pic(s[6]) + "</big_pic><address>"
                        + esc(s[7]) + "</address><areaname>" + esc(names.getOrDefault("a" + s[2], ""))
                        + "</areaname><business_circle_name>" + esc(names.getOrDefault("c" + s[3], ""))
                        + "</business_circle_name><summary>" + esc(s[8]) + "</summary><isverify>" + s[10]
                        + "</isverify><phone>" + s[9] + "</phone></bussiness_item>"
                        + adsItems(filter(rows("ads.txt"), a -> a[4].equals(id))).substring(HEAD.length()) + "</r>";
            }
        }
        return HEAD + "<r></r>";
    }

    private String adsItems(List<String[]> ads) {
        StringBuilder sb = new StringBuilder(HEAD + "<items>");
        for (String[] a : ads) {
            sb.append("<ads_item><id>").append(a[0]).append("</id><name>").append(esc(a[5])).append("</name><small_pic>")
                    .append(pic(a[6])).append("</small_pic><summary>").append(esc(a[8])).append("</summary><publishdate>")
                    .append(a[10]).append("</publishdate></ads_item>");
        }
        return sb.append("</items>").toString();
    }

    /** Videos or journals from start, size of them: id, title, createTime, thumbnail (a path on the server, as the app adds the server). */
    private String list(String root, String tag, List<String[]> rows, Map<String, String> q) {
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "8"));
        StringBuilder sb = new StringBuilder(HEAD + "<" + root + ">");
        for (int i = start; i < rows.size() && i < start + size; i++) {
            String[] r = rows.get(i);
            int t = root.equals("videos") ? 2 : 3;
            sb.append('<').append(tag).append("><id>").append(r[0]).append("</id><title>").append(esc(r[t]))
                    .append("</title><createTime>").append(r[t + 1]).append("</createTime><thumbnail>")
                    .append(r[t + 2]).append("</thumbnail></").append(tag).append('>');
        }
        return sb.append("</").append(root).append('>').toString();
    }

    /** Flash items from start, size of them; the last one says whether it ends the column. */
    private String flashItems(List<String[]> rows, Map<String, String> q) {
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int end = Math.min(rows.size(), start + Integer.parseInt(q.getOrDefault("size", "20")));
        StringBuilder sb = new StringBuilder(HEAD + "<items>");
        for (int i = start; i < end; i++) {
            String[] f = rows.get(i);
            sb.append("<item><newsFlashId>").append(f[0]).append("</newsFlashId><image>").append(f[4])
                    .append("</image><title>").append(esc(f[2])).append("</title><abstract>").append(esc(f[3]))
                    .append("</abstract><isEnd>").append(i == rows.size() - 1 ? 1 : 0).append("</isEnd><date>")
                    .append(f[5]).append("</date><source>").append(esc(f[6])).append("</source></item>");
        }
        return sb.append("</items>").toString();
    }

    /** A journal with its pictures (journal_pictures.txt), in their order. */
    private String journal(String id) throws IOException {
        for (String[] j : rows("journals.txt")) {
            if (j[0].equals(id)) {
                StringBuilder sb = new StringBuilder(HEAD + "<journal><id>" + j[0] + "</id><title>" + esc(j[3])
                        + "</title><createTime>" + j[4] + "</createTime><content>" + esc(j[6]) + "</content><pictures>");
                for (String[] p : filter(rows("journal_pictures.txt"), p -> p[0].equals(id))) {
                    sb.append("<picture><thumbnail>").append(p[1]).append("</thumbnail><path>").append(p[2])
                            .append("</path><content>").append(esc(p[3])).append("</content></picture>");
                }
                return sb.append("</pictures></journal>").toString();
            }
        }
        return HEAD + "<none/>";
    }

    /** Rows of one page: currentPage counts from 1. */
    private static List<String[]> page(List<String[]> rows, Map<String, String> q, String sizeKey) {
        int size = Integer.parseInt(q.getOrDefault(sizeKey, "8"));
        int from = (Integer.parseInt(q.getOrDefault("currentPage", "1")) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** Column i matches the wanted id; -1 (all) or no id matches every row. */
    private static boolean in(String[] row, int i, String id) {
        return id == null || id.isEmpty() || id.equals("-1") || row[i].equals(id);
    }

    private String pic(String path) {
        return path.isEmpty() ? "" : host + path;
    }

    private static List<String[]> filter(List<String[]> in, Predicate<String[]> p) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : in) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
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
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
