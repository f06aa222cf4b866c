/*
 * Stand-in for the app server's usage statistics upload (wendao/statistics/uploadActionData.action),
 * part of StubServer: it reads the statistics file from the multipart form field actionData and
 * keeps, per upload, the device id and the action ids it lists.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {

    /** Each accepted upload: "deviceid: actionid actionid ...". */
    public static final List<String> received = new CopyOnWriteArrayList<String>();

    private static final Pattern DEVICE = Pattern.compile("<deviceid>([^<]+)</deviceid>");
    private static final Pattern ACTION = Pattern.compile("<action>\\s*<id>([^<]*)</id>");

    /** 200 when the body holds a statistics file with a device id, else 400. */
    static int upload(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (!text.contains("name=\"actionData\"")) {
            return 400;
        }
        Matcher d = DEVICE.matcher(text);
        if (!d.find()) {
            return 400;
        }
        List<String> ids = new ArrayList<String>();
        Matcher a = ACTION.matcher(text);
        while (a.find()) {
            ids.add(a.group(1));
        }
        received.add(d.group(1) + ":" + (ids.isEmpty() ? "" : " " + String.join(" ", ids)));
        return 200;
    }
}
