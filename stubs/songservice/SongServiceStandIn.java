// Stands in for the piano app's song service (com.FenmeTix.service.PianoAPI): issues session tokens,
// counts per song how often each melody line was chosen, answers the statistics and keeps problem
// reports. Started by the tests and the start command on loopback, never by the app.
package songservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class SongServiceStandIn {
    public static final int DEFAULT_PORT = 8357;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Set<String> tokens = new HashSet<>();
    /** song id -> melody line -> times chosen */
    private final Map<Integer, Map<Integer, Integer>> counts = new HashMap<>();
    private final Map<Integer, List<String>> reports = new HashMap<>();

    private SongServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static SongServiceStandIn start(int port) throws IOException {
        SongServiceStandIn s = new SongServiceStandIn(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** The messages reported for an id, oldest first. */
    public synchronized List<String> getReports(int id) {
        List<String> r = reports.get(id);
        return r == null ? Collections.<String>emptyList() : new ArrayList<>(r);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        boolean post = "POST".equals(ex.getRequestMethod());
        boolean stats = path.length == 3 && "stats".equals(path[1]);
        boolean report = path.length == 3 && "report".equals(path[1]) && post;
        try {
            if (path.length == 2 && "token".equals(path[1]) && post) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                reply(ex, 200, message(token));
            } else if (!stats && !report) {
                reply(ex, 404, message("not found"));
            } else if (!tokens.contains(params.get("token"))) {
                reply(ex, 401, message("unknown token"));
            } else if (report) {
                int id = Integer.parseInt(path[2]);
                if (!reports.containsKey(id))
                    reports.put(id, new ArrayList<String>());
                reports.get(id).add(params.containsKey("message") ? params.get("message") : "");
                reply(ex, 200, message("reported"));
            } else {
                int songId = Integer.parseInt(path[2]);
                if (!counts.containsKey(songId))
                    counts.put(songId, new TreeMap<Integer, Integer>());
                Map<Integer, Integer> lines = counts.get(songId);
                if (post) {
                    int line = Integer.parseInt(params.get("musicpath"));
                    lines.put(line, lines.containsKey(line) ? lines.get(line) + 1 : 1);
                    reply(ex, 200, message("counted"));
                } else {
                    List<Map<String, Integer>> answer = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> e : lines.entrySet()) {
                        Map<String, Integer> stat = new HashMap<>();
                        stat.put("musicpath", e.getKey());
                        stat.put("counter", e.getValue());
                        answer.add(stat);
                    }
                    reply(ex, 200, answer);
                }
            }
        } catch (NumberFormatException e) {
            reply(ex, 400, message("bad number"));
        }
    }

    private static Map<String, String> message(String text) {
        return Collections.singletonMap("message", text);
    }

    private void reply(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty())
            return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs on the port given, or on DEFAULT_PORT (the app's service_base_url), until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Song service stand-in on http://127.0.0.1:" + port + "/");
    }
}
