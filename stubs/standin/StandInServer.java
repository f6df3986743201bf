/*
 * Stand-in for the app's servers, which cannot be had here: the event portal, the A/B, user-tag,
 * GRT-config and LUID hosts, the content API and the pictures' files. It listens on 127.0.0.1 at a
 * free port, records every request it gets (method, path, query, headers, body), answers GET requests
 * for configs with the small JSON files beside it in config/ (the user-tag one for the user the
 * request names), the app's uploads and the LUID request, hands content requests to ContentApi
 * (data in content/) and answers any other path 404. The system property named by app.net.BaseUrls
 * points the app's base URLs at it.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInServer {
    /** One request as received. */
    public static final class Recorded {
        public final String method, path, query, body;
        public final Map<String, String> headers = new HashMap<>();

        Recorded(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The value of one query parameter, or null. */
        public String param(String name) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) return pair.substring(eq + 1);
            }
            return null;
        }
    }

    private final HttpServer server;
    private final Path configDir;
    private final ContentApi content;
    private final List<Recorded> requests = new ArrayList<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private final Map<String, String> served = new HashMap<>();

    private StandInServer(Path configDir, Path contentFile) throws IOException {
        this.configDir = configDir;
        this.content = new ContentApi(contentFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private String previousSetting;

    /** Starts a server serving the configs in stubs/standin/config and the content in stubs/standin/content. */
    public static StandInServer start() throws IOException {
        return new StandInServer(Paths.get("stubs", "standin", "config"),
                Paths.get("stubs", "standin", "content", "content.json"));
    }

    /** Starts one and points the app's setting (the system property named) at it until stop. */
    public static StandInServer startFor(String property) throws IOException {
        StandInServer server = start();
        server.previousSetting = System.getProperty(property);
        server.property = property;
        System.setProperty(property, server.baseUrl());
        return server;
    }

    private String property;

    /** The base URL to put in the app's setting, e.g. http://127.0.0.1:40123. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (property != null) {
            if (previousSetting == null) System.clearProperty(property); else System.setProperty(property, previousSetting);
        }
    }

    /** Answers requests whose path starts with prefix with this HTTP code until cleared (0). */
    public synchronized void failWith(String prefix, int code) {
        if (code == 0) failing.remove(prefix); else failing.put(prefix, code);
    }

    /** Answers requests for the config file named (e.g. "abtest.json") with this JSON instead, until cleared (null). */
    public synchronized void serveConfig(String name, String json) {
        if (json == null) served.remove(name); else served.put(name, json);
    }

    public synchronized List<Recorded> requests(String pathPrefix) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests) if (r.path.startsWith(pathPrefix)) out.add(r);
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Recorded recorded = new Recorded(exchange.getRequestMethod(), path,
                exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
        exchange.getRequestHeaders().forEach((k, v) -> recorded.headers.put(k.toLowerCase(), v.get(0)));
        Integer fail = null;
        synchronized (this) {
            requests.add(recorded);
            for (Map.Entry<String, Integer> e : failing.entrySet()) {
                if (path.startsWith(e.getKey())) fail = e.getValue();
            }
        }
        ContentApi.Answer answer = fail != null ? null : content.answer(recorded.method, path, recorded,
                "http://" + exchange.getRequestHeaders().getFirst("Host"), recorded.headers.get("if-none-match"));
        if (answer != null) {
            exchange.getResponseHeaders().add("Content-Type", answer.type);
            if (answer.etag != null) exchange.getResponseHeaders().add("ETag", answer.etag);
            exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
            return;
        }
        int code = 200;
        String body;
        if (fail != null) {
            code = fail;
            body = "{\"status\":{\"code\":" + fail + "}}";
        } else if ("GET".equals(recorded.method)) {
            Path file = configFor(path);
            String config;
            synchronized (this) {
                config = file == null ? null : served.get(file.getFileName().toString());
            }
            if (config == null && file != null && Files.exists(file)) {
                config = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
            if (config != null) {
                if (path.startsWith("/usertag/")) config = forUser(config, recorded.param("user_id"));
                body = "{\"status\":{\"code\":0},\"data\":" + config + "}";
            } else {
                code = 404;
                body = "{\"status\":{\"code\":404}}";
            }
        } else if (path.equals("/luid")) {
            // The request is encrypted for the real server's key; a new id answers it.
            body = "{\"status\":{\"code\":0},\"data\":{\"luid\":\"" + UUID.randomUUID() + "\"}}";
        } else if (path.equals("/v1/event") || path.equals("/v1/debug-event") || path.equals("/hermes/v1/token_register")
                || path.equals("/track/v1/push-received")) {
            body = "{\"status\":{\"code\":0}}";
        } else {
            // No path the app calls.
            code = 404;
            body = "{\"status\":{\"code\":404}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user-tag answer for the user the request names (its user_id), or for a new user (a new id) when it names none. */
    private static String forUser(String config, String userId) {
        JsonObject json = JsonParser.parseString(config).getAsJsonObject();
        if (json.has("user_prop")) {
            json.getAsJsonObject("user_prop").addProperty("user_id",
                    userId != null ? URLDecoder.decode(userId, StandardCharsets.UTF_8) : UUID.randomUUID().toString());
        }
        return json.toString();
    }

    /** Which config file answers a GET path: the path's first segments name it. */
    private Path configFor(String path) {
        if (path.startsWith("/pm/abtest/")) return configDir.resolve("abtest.json");
        if (path.startsWith("/usertag/")) return configDir.resolve("usertag.json");
        if (path.startsWith("/grt/")) return configDir.resolve("grt.json");
        if (path.startsWith("/adconfig/")) return configDir.resolve("adconfig.json");
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }
}
