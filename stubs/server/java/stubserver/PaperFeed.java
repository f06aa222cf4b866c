/*
 * Part of the stand-in server (see StubServer): the e-paper system, answered from
 * stubs/server/data/paper (papers.txt, volumes.txt, plates.txt, cover/), read anew on each
 * request. Products, the plate lists of an issue, and each plate's page bundle, zipped from the
 * data as it is asked for.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class PaperFeed {

    private final File dir;
    /** This server's own address as the client asked for it, e.g. http://127.0.0.1:4711. */
    private final String base;

    PaperFeed(File data, String base) {
        this.dir = new File(data, "paper");
        this.base = base;
    }

    /** The XML answer of an action, or null when the action is not the e-paper's. */
    String answer(String path, Map<String, String> q) throws IOException {
        if (path.endsWith("/queryProductsByCustomerCodeAction.action")) {
            return products();
        } else if (path.endsWith("/loadSecondHomeAction.action")) {
            List<String[]> volumes = volumes(q.get("productId"));
            return volumes.isEmpty() ? "<contact></contact>" : contact(volumes.get(0)[0], volumes, volumes.get(0));
        } else if (path.endsWith("/queryPreviewAction.action")) {
            // 预览：第一份报纸最新一期的版面，地址相对于资源服务器（客户端的 AppConfig.resourceUrl）
            List<String[]> volumes = volumes(rows("papers.txt").get(0)[0]);
            return new PaperFeed(dir.getParentFile(), "").contact(volumes.get(0)[0], volumes, volumes.get(0));
        } else if (path.endsWith("/queryPlateContentAction.action")) {
            // 版面上文章的正文
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<article><content>");
            for (String[] pl : plates(q.get("volumelId"))) {
                if (pl[1].equals(q.get("plateId"))) {
                    for (String a : pl[4].isEmpty() ? new String[0] : pl[4].split(";")) {
                        sb.append(a.split("=", 2)[1]);
                    }
                }
            }
            return sb.append("</content></article>").toString();
        } else if (path.endsWith("/searchRegionAction.action")) {
            return hotRegion(q.get("regionId"));
        } else if (path.endsWith("/searchPlateAction.action")) {
            List<String[]> volumes = volumes(q.get("productId"));
            for (String[] v : volumes) {
                if (v[1].equals(q.get("volumelId"))) {
                    return contact(v[0], volumes, v);
                }
            }
            return "<contact></contact>";
        }
        return null;
    }

    private String products() throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<contact><products>");
        for (String[] p : rows("papers.txt")) {
            List<String[]> volumes = volumes(p[0]);
            String[] last = volumes.isEmpty() ? new String[] {p[0], "", "", ""} : volumes.get(0);
            sb.append("<product><id>").append(p[0]).append("</id><name>").append(p[1]).append("</name><pay>")
                    .append(p[2]).append("</pay><volumelId>").append(last[1]).append("</volumelId><volumelName>")
                    .append(last[2]).append("</volumelName><printingDate>").append(last[3])
                    .append("</printingDate><plateNum>").append(plates(last[1]).size()).append("</plateNum><type>")
                    .append(p[3]).append("</type><facepath>").append(base).append("/paper/cover/").append(p[0])
                    .append(".png</facepath></product>");
        }
        return sb.append("</products><serialId>1</serialId></contact>").toString();
    }

    /** The plate list of one issue, with every issue of the paper. */
    private String contact(String paperId, List<String[]> volumes, String[] volume) throws IOException {
        String paperName = "";
        for (String[] p : rows("papers.txt")) {
            if (p[0].equals(paperId)) {
                paperName = p[1];
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<contact><volumels>");
        for (String[] v : volumes) {
            sb.append("<volumel><id>").append(v[1]).append("</id><name>").append(v[2]).append("</name><publishDate>")
                    .append(v[3]).append("</publishDate></volumel>");
        }
        sb.append("</volumels><plates>");
        long files = 0;
        long total = 0;
        for (String[] pl : plates(volume[1])) {
            files += zip(pl[2] + ".htm", page(pl)).length;
            total += zip(pl[2] + ".down.htm", page(pl), pl[2] + ".down.xml", regions(pl[1])).length
                    + regions(pl[1]).length();
            sb.append("<plate><id>").append(pl[1]).append("</id><name>").append(pl[2]).append("</name><path>")
                    .append(base).append("/paper/bundle/").append(pl[1]).append('/').append(pl[2])
                    .append(".htm</path><thumbnail></thumbnail><productName>").append(paperName)
                    .append("</productName><isExistRegion>0</isExistRegion><subjectId>").append(pl[2])
                    .append("</subjectId><subjectName>").append(pl[3]).append("</subjectName><articles>");
            String[] articles = pl[4].isEmpty() ? new String[0] : pl[4].split(";");
            for (int i = 0; i < articles.length; i++) {
                sb.append("<article><serialNo>").append(i + 1).append("</serialNo><title>")
                        .append(articles[i].split("=")[0]).append("</title></article>");
            }
            sb.append("</articles></plate>");
        }
        for (String[] pl : plates(volume[1])) {
            sb.append("<regionFile>").append(base).append("/paper/region/").append(paperId).append('/')
                    .append(pl[1]).append(".xml</regionFile>");
        }
        return sb.append("</plates><regionSrc>").append(base).append("/paper/region/").append(paperId).append('/')
                .append(volume[1]).append("</regionSrc><totalSize>").append(total).append("</totalSize><filesSize>").append(files)
                .append("</filesSize></contact>").toString();
    }

    /**
     * A plate's page bundle (/paper/bundle/<plateId>/<name>.htm.zip): the page, zipped; the
     * download's variant (<name>.htm.down.zip) holds it as <name>.down.htm, with the plate's hot
     * regions beside it as <name>.down.xml (what the offline reader reads).
     */
    byte[] bundle(String path) throws IOException {
        String[] parts = path.split("/");
        String plateId = parts[3];
        boolean down = parts[4].endsWith(".htm.down.zip");
        String name = parts[4].replace(down ? ".htm.down.zip" : ".htm.zip", "");
        for (String[] pl : rows("plates.txt")) {
            if (pl[1].equals(plateId) && pl[2].equals(name)) {
                return down ? zip(name + ".down.htm", page(pl), name + ".down.xml", regions(plateId))
                        : zip(name + ".htm", page(pl));
            }
        }
        return null;
    }

    /** A plate's hot regions (regions.txt): the file the download fetches per plate. */
    private String regions(String plateId) throws IOException {
        StringBuilder sb = new StringBuilder("<regions plateId=\"" + plateId + "\">");
        for (String[] r : rows("regions.txt")) {
            if (r[0].equals(plateId)) {
                sb.append(region(r));
            }
        }
        return sb.append("</regions>").toString();
    }

    /**
     * The region bundle of an issue (/paper/region/<paperId>/<volumeId>.zip): the files of its
     * plates' regions that the data set holds, each under the last segment of its path (as the
     * app names an item's local file); or one plate's region file (/paper/region/<paperId>/<plateId>.xml).
     */
    byte[] region(String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.endsWith(".xml")) {
            String plateId = id.replace(".xml", "");
            for (String[] pl : rows("plates.txt")) {
                if (pl[1].equals(plateId)) {
                    return regions(plateId).getBytes(StandardCharsets.UTF_8);
                }
            }
            return null;
        }
        Map<String, File> files = new java.util.LinkedHashMap<>();
        for (String[] pl : plates(id.replace(".zip", ""))) {
            for (String[] r : rows("regions.txt")) {
                for (String item : r[0].equals(pl[1]) && !r[4].isEmpty() ? r[4].split(";") : new String[0]) {
                    File f = new File(dir, item.split("=", 2)[1]);
                    if (f.isFile()) {
                        files.put(f.getName(), f);
                    }
                }
            }
        }
        if (files.isEmpty()) {
            // a zip with no entries: only its end record
            return new byte[] {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, File> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(Files.readAllBytes(f.getValue().toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** One hot region with the files associated with it (regions.txt); no region for an id it does not hold. */
    private String hotRegion(String regionId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
        for (String[] r : rows("regions.txt")) {
            if (r[1].equals(regionId)) {
                return xml + region(r);
            }
        }
        return xml;
    }

    /**
     * A region element: its files as associated contents, or for a shade type (link, excel) as
     * the shade's content, the ';'-separated addresses, under no associate type.
     */
    private String region(String[] r) {
        boolean shade = r[2].equals("link") || r[2].equals("excel");
        StringBuilder sb = new StringBuilder("<region><region_id>").append(r[1]).append("</region_id><region_title>")
                .append(r[3]).append("</region_title><associateType>").append(shade ? "" : r[2])
                .append("</associateType>");
        List<String> urls = new ArrayList<>();
        StringBuilder items = new StringBuilder();
        String[] files = r[4].isEmpty() ? new String[0] : r[4].split(";");
        for (int i = 0; i < files.length; i++) {
            String[] item = files[i].split("=", 2);
            urls.add(base + "/paper/" + item[1]);
            items.append("<associateContent><associateContent_id>").append(r[1]).append(i)
                    .append("</associateContent_id><associateContent_name>").append(item[0])
                    .append("</associateContent_name><associateContent_path>").append(base).append("/paper/")
                    .append(item[1]).append("</associateContent_path></associateContent>");
        }
        if (shade) {
            sb.append("<shadeContent><shadeContent_type>").append(r[2]).append("</shadeContent_type><shadeContent_content>")
                    .append(String.join(";", urls)).append("</shadeContent_content></shadeContent>");
        } else {
            sb.append("<associateContents>").append(items).append("</associateContents>");
        }
        return sb.append("</region>").toString();
    }

    /**
     * The plate's page: its articles, each of which hands its text to the app's bridge, and its
     * hot regions, which hand their id to it.
     */
    private String page(String[] pl) throws IOException {
        String paperName = "";
        for (String[] v : rows("volumes.txt")) {
            if (v[1].equals(pl[0])) {
                for (String[] p : rows("papers.txt")) {
                    if (p[0].equals(v[0])) {
                        paperName = p[1];
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body><h3>")
                .append(pl[3]).append("</h3>\n");
        String[] articles = pl[4].isEmpty() ? new String[0] : pl[4].split(";");
        for (int i = 0; i < articles.length; i++) {
            String[] a = articles[i].split("=", 2);
            sb.append("<p><a href=\"#\" onclick=\"window.demo.clickOnAndroid('").append(a[1]).append("','")
                    .append(pl[1]).append(i + 1).append("','").append(paperName).append("','").append(a[0])
                    .append("')\">").append(a[0]).append("</a></p>\n");
        }
        for (String[] r : rows("regions.txt")) {
            if (r[0].equals(pl[1])) {
                // A link region hands over its ';'-separated addresses instead of an id.
                String id = r[1];
                if (r[2].equals("link")) {
                    List<String> urls = new ArrayList<>();
                    for (String item : r[4].split(";")) {
                        urls.add(base + "/paper/" + item.split("=", 2)[1]);
                    }
                    id = String.join(";", urls);
                }
                sb.append("<p><a href=\"#\" onclick=\"window.demo.clickGetHotId('").append(id).append("')\">")
                        .append(r[3]).append("</a></p>\n");
            }
        }
        return sb.append("</body></html>").toString();
    }

    private List<String[]> volumes(String paperId) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String[] v : rows("volumes.txt")) {
            if (v[0].equals(paperId)) {
                out.add(v);
            }
        }
        return out;
    }

    private List<String[]> plates(String volumeId) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String[] pl : rows("plates.txt")) {
            if (pl[0].equals(volumeId)) {
                out.add(pl);
            }
        }
        return out;
    }

    /** A zip of the given entries: name, text, name, text, ... */
    private static byte[] zip(String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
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
}
