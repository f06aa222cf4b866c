/*
 * Part of the stand-in server (see StubServer): what the sharing screens ask for. The picture of
 * a plate for a share (queryPlateImgAction): the plate's paper from stubs/server/data/paper, its
 * logo (the paper's cover) and the plate's picture from stubs/server/data/social/plate/ when the
 * data set has one. Read anew on each request.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

class ShareFeed {

    private final File data;
    /** This server's own address as the client asked for it, e.g. http://127.0.0.1:4711. */
    private final String base;

    ShareFeed(File data, String base) {
        this.data = data;
        this.base = base;
    }

    static boolean serves(String path) {
        return path.endsWith("/wendao/nav/queryPlateImgAction.action");
    }

    /** The plate's paper as a product with logo and plate picture; an empty root for an unknown plate. */
    String answer(Map<String, String> q) throws IOException {
        String plateId = q.get("plateId");
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>");
        for (String[] pl : rows("plates.txt")) {
            if (!pl[1].equals(plateId)) {
                continue;
            }
            for (String[] v : rows("volumes.txt")) {
                if (!v[1].equals(pl[0])) {
                    continue;
                }
                for (String[] p : rows("papers.txt")) {
                    if (p[0].equals(v[0])) {
                        sb.append("<product><id>").append(p[0]).append("</id><name>").append(p[1])
                                .append("</name><logoPath>").append(base).append("/paper/cover/").append(p[0])
                                .append(".png</logoPath>");
                        if (new File(data, "social/plate/" + plateId + ".jpg").isFile()) {
                            sb.append("<imgPath>").append(base).append("/social/plate/").append(plateId)
                                    .append(".jpg</imgPath>");
                        }
                        sb.append("</product>");
                    }
                }
            }
        }
        return sb.append("</root>").toString();
    }

    private java.util.List<String[]> rows(String name) throws IOException {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        for (String line : Files.readAllLines(new File(data, "paper/" + name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line.split("\\|", -1));
            }
        }
        return out;
    }
}
