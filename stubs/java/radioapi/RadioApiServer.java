// Stand-in for the radio API server that Constant.BASE_URL names (not reachable here), JDK only.
// It answers every `set=` the fragments call from stubs/stations.tsv, filtering and paging
// (offset per page, page, total_pages), and serves each station's stream at /stream/<id>: silent
// MP3 frames paced at 128 kbit/s, with ICY metadata when asked (Icy-MetaData: 1), for STREAM_SECONDS.
package radioapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class RadioApiServer {
    static final int STREAM_SECONDS = 60;
    static final int ICY_METAINT = 8000;
    // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, no padding: 417 bytes; all-zero side info is silence
    static final byte[] SILENT_FRAME = new byte[417];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0x44;
    }

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "radio-api-stub");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer server;
    private final ServerSocket streams;
    private final List<String[]> cities = new ArrayList<>();
    private final List<String[]> genres = new ArrayList<>();
    private final List<String[]> stations = new ArrayList<>();
    /** Paths and queries of the requests seen, in order. */
    public final List<String> requested = Collections.synchronizedList(new ArrayList<>());

    private RadioApiServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("city")) cities.add(f);
            else if (f[0].equals("genre")) genres.add(f);
            else if (f[0].equals("station")) stations.add(f);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(pool);
        server.createContext("/api.php", this::api);
        server.start();
        streams = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    /** Starts the stand-in on a free port of 127.0.0.1 with the stations of the given data file. */
    public static RadioApiServer start(Path data) throws IOException {
        return new RadioApiServer(data);
    }

    /** The value for Constant.BASE_URL (system property radio.api.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php?";
    }

    private void api(HttpExchange ex) throws IOException {
        requested.add(ex.getRequestURI().toString());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String set = q.getOrDefault("set", "");
        List<String> rows = new ArrayList<>();
        switch (set) {
            case "Radios":
                stations.forEach(s -> rows.add(station(s)));
                break;
            case "Recent":
                List<String[]> newest = new ArrayList<>(stations);
                newest.sort(Comparator.comparingInt((String[] s) -> Integer.parseInt(s[1])).reversed());
                newest.forEach(s -> rows.add(station(s)));
                break;
            case "RadioByGenre":
                filter(s -> s[3].equals(q.get("gid")), rows);
                break;
            case "RadioByCategory":
                filter(s -> s[4].equals(q.get("cid")), rows);
                break;
            case "Search":
                String name = q.getOrDefault("name", "").toLowerCase();
                filter(s -> !name.isEmpty() && s[2].toLowerCase().contains(name), rows);
                break;
            case "genre":
                cities.forEach(c -> rows.add("{\"genre_id\":" + json(c[1]) + ",\"genre_name\":" + json(c[2]) + ",\"genre_image\":\"\"}"));
                break;
            case "category":
                genres.forEach(g -> rows.add("{\"cid\":" + json(g[1]) + ",\"category_name\":" + json(g[2]) + ",\"category_image\":\"\"}"));
                break;
            default:
                break;
        }
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : Math.max(1, rows.size());
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int totalPages = (rows.size() + offset - 1) / offset;
        List<String> data = rows.subList(Math.min(rows.size(), (page - 1) * offset), Math.min(rows.size(), page * offset));
        String body = "{\"status\":" + json(data.isEmpty() ? "failed" : "success") + ",\"result\":{\"page\":" + page
                + ",\"total_pages\":" + totalPages + ",\"data\":[" + String.join(",", data) + "]}}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void filter(Predicate<String[]> keep, List<String> rows) {
        stations.stream().filter(keep).forEach(s -> rows.add(station(s)));
    }

    private String station(String[] s) {
        return "{\"id\":" + json(s[1]) + ",\"radio_name\":" + json(s[2]) + ",\"radio_image\":\"\",\"radio_url\":"
                + json(streamUrl(s[1])) + "}";
    }

    /** The stream of the station with the id. */
    public String streamUrl(String id) {
        return "http://127.0.0.1:" + streams.getLocalPort() + "/stream/" + id;
    }

    // streams are served on a plain socket: HttpServer would send "Icy-metaint", and the JDK's
    // HttpURLConnection (ExoPlayer's under Robolectric) matches header names case-sensitively
    private void accept() {
        try {
            while (true) {
                Socket socket = streams.accept();
                pool.execute(() -> stream(socket));
            }
        } catch (IOException e) {
            // the stand-in stops with the JVM
        }
    }

    private void stream(Socket socket) {
        try (socket; OutputStream out = socket.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String path = in.readLine().split(" ")[1];
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                icy |= line.toLowerCase().replace(" ", "").equals("icy-metadata:1");
            }
            requested.add(path);
            String[] station = stations.stream().filter(s -> path.equals("/stream/" + s[1])).findFirst().orElse(null);
            if (station == null) {
                out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n"
                    + (icy ? "icy-metaint: " + ICY_METAINT + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] title = ("StreamTitle='" + station[5].replace("'", "") + "';").getBytes(StandardCharsets.UTF_8);
            byte[] meta = new byte[1 + (title.length + 15) / 16 * 16];
            meta[0] = (byte) ((meta.length - 1) / 16);
            System.arraycopy(title, 0, meta, 1, title.length);
            int sinceMeta = 0;
            boolean titleSent = false;
            long end = System.currentTimeMillis() + STREAM_SECONDS * 1000L;
            while (System.currentTimeMillis() < end) {
                for (int frame = 0; frame < 4; frame++) { // 4 frames a tenth of a second: about 128 kbit/s
                    for (byte b : SILENT_FRAME) {
                        out.write(b);
                        if (icy && ++sinceMeta == ICY_METAINT) {
                            // the title once, then empty blocks while it stays the same
                            out.write(titleSent ? new byte[1] : meta);
                            titleSent = true;
                            sinceMeta = 0;
                        }
                    }
                }
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // the listener went away
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
