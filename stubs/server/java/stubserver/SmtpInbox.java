/*
 * Stand-in for the mail server that receives the app's crash reports (SMTP), which can't be
 * reached from here. A small SMTP receiver on 127.0.0.1, used only by the tests: it takes each
 * message the client sends (HELO/EHLO, MAIL, RCPT, DATA, QUIT) and keeps it in memory.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmtpInbox {

    /** Each message received (its data, as sent), and the envelope recipients of each. */
    public final List<String> messages = new CopyOnWriteArrayList<String>();
    public final List<String> recipients = new CopyOnWriteArrayList<String>();
    private final ServerSocket socket;

    public SmtpInbox() throws IOException {
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    session(s);
                } catch (IOException e) {
                    // the next client gets a new session
                }
            }
        }, "smtp-inbox");
        t.setDaemon(true);
        t.start();
    }

    /** host:port of the receiver. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    private void session(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = s.getOutputStream();
        reply(out, "220 127.0.0.1 ESMTP");
        StringBuilder rcpt = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            String cmd = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
            if (cmd.equals("DATA")) {
                reply(out, "354 end with .");
                StringBuilder data = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    data.append(line.startsWith("..") ? line.substring(1) : line).append('\n');
                }
                recipients.add(rcpt.toString());
                messages.add(data.toString());
                rcpt.setLength(0);
                reply(out, "250 queued");
            } else if (cmd.equals("QUIT")) {
                reply(out, "221 bye");
                return;
            } else if (cmd.equals("RCPT")) {
                rcpt.append(line.substring(line.indexOf(':') + 1).trim());
                reply(out, "250 ok");
            } else if (cmd.equals("EHLO") || cmd.equals("HELO") || cmd.equals("MAIL") || cmd.equals("RSET")
                    || cmd.equals("NOOP")) {
                reply(out, "250 ok");
            } else {
                reply(out, "502 not implemented");
            }
        }
    }

    private static void reply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
