/*
 * Part of the stand-in server (see StubServer): the news system's /npcms/ actions, answered from
 * stubs/server/data/news (channels.txt, items.txt), read anew on each request.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class NewsFeed {

    private final File dir;
    /** Channel names by id. */
    private Map<String, String> names;

    NewsFeed(File data) {
        dir = new File(data, "news");
    }

    /** The XML answer of one action, or null when the action is unknown. */
    String answer(String action, Map<String, String> q) throws IOException {
        names = new java.util.HashMap<>();
        for (String[] c : rows("channels.txt")) {
            names.put(c[0], c[1]);
        }
        switch (action) {
            case "queryChannel.action":
                return channels(c -> c[3].equals("0"), Integer.MAX_VALUE);
            case "queryNewZTChannel.action":
                // 专题：上级频道的类型与 type 相同
                List<String[]> all = rows("channels.txt");
                return channels(c -> all.stream().anyMatch(p -> p[0].equals(c[3]) && p[2].equals(q.get("type"))),
                        size(q, 20));
            case "queryNews.action":
                return newsSet(items(q.get("channelId"), false), Integer.parseInt(q.getOrDefault("start", "0")), size(q, 25));
            case "getNewsListRefresh.action":
                return newsSet(filter(items(q.get("channelId"), false), n -> n[4].compareTo(q.get("publishTime")) >= 0
                        && !n[0].equals(q.get("newsId"))), 0, size(q, 100));
            case "getNewsListMore.action":
                return newsSet(filter(items(q.get("channelId"), false), n -> n[4].compareTo(q.get("publishTime")) <= 0
                        && !n[0].equals(q.get("newsId"))), 0, size(q, 15));
            case "queryTopOrAds.action":
                return newsSet(items(q.get("channelId"), true), 0, size(q, 4));
            case "queryNewsById.action":
                for (String[] n : rows("items.txt")) {
                    if (n[0].equals(q.get("newsId"))) {
                        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<news>" + news(n)
                                + "<sharedHtml>/npcms/html/" + n[0] + ".html</sharedHtml></news>";
                    }
                }
                return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<news></news>";
            default:
                return null;
        }
    }

    private static int size(Map<String, String> q, int def) {
        String s = q.get("size");
        return s == null || s.isEmpty() ? def : Integer.parseInt(s);
    }

    private String channels(java.util.function.Predicate<String[]> which, int size) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<newsChannels>");
        int count = 0;
        for (String[] c : rows("channels.txt")) {
            if (which.test(c) && count++ < size) {
                sb.append("<newsChannel><id>").append(c[0]).append("</id><name>").append(esc(c[1]))
                        .append("</name><desc>").append(esc(c[1])).append("</desc><thumbnail>")
                        .append(c[3].equals("0") ? "" : "/news/pic/small.png").append("</thumbnail><type>")
                        .append(c[2]).append("</type><parentId>").append(c[3]).append("</parentId><updateTime>")
                        .append("</updateTime></newsChannel>");
            }
        }
        return sb.append("</newsChannels>").toString();
    }

    /** A channel's news, newest first: ads only, or everything but ads. */
    private List<String[]> items(String channelId, boolean ads) throws IOException {
        List<String[]> out = filter(rows("items.txt"), n -> n[1].equals(channelId) && n[6].equals(String.valueOf(ads)));
        out.sort(Comparator.comparing((String[] n) -> n[4]).reversed());
        return out;
    }

    private static List<String[]> filter(List<String[]> in, java.util.function.Predicate<String[]> p) {
        List<String[]> out = new ArrayList<>();
        for (String[] n : in) {
            if (p.test(n)) {
                out.add(n);
            }
        }
        return out;
    }

    private String newsSet(List<String[]> list, int start, int size) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<newsSet>");
        for (int i = start; i < list.size() && i < start + size; i++) {
            sb.append("<news>").append(news(list.get(i))).append("</news>");
        }
        return sb.append("</newsSet>").toString();
    }

    private String news(String[] n) {
        return "<id>" + n[0] + "</id><channelId>" + n[1] + "</channelId><channelName>" + esc(names.getOrDefault(n[1], ""))
                + "</channelName><channeName>" + esc(names.getOrDefault(n[1], "")) + "</channeName><title>" + esc(n[2])
                + "</title><source>" + esc(n[3]) + "</source><isTop>" + n[5] + "</isTop><isAds>" + n[6]
                + "</isAds><topPictureName></topPictureName><topPictureAddress>" + n[8]
                + "</topPictureAddress><sequence_no>" + n[0] + "</sequence_no><thumbnailName></thumbnailName>"
                + "<thumbnailAddress>" + n[9] + "</thumbnailAddress><publishTime>" + n[4] + "</publishTime><linkTo>"
                + n[7] + "</linkTo><contentAbstract>" + esc(n[10]) + "</contentAbstract><content>" + esc(n[11])
                + "</content>";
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
