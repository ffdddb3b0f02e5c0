package com.ixmenex.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back-end server (the real one is not part of this project): the HTTP side.
 * It serves every route the app calls (IRxUsungService, UsungComonService and the DefRest services) from a
 * seeded SQLite store (see {@link Store}), bound to 127.0.0.1 only. Envelope routes answer
 * {"YN_SUCCESS","CD_ERROR" (200, or 426 update, 404/500 failure),"DS_MSG","RESULT"}; the DefRest routes answer bare JSON or text; the downloads answer
 * file bytes. Start it with {@code new StubServer(port).start()} (port 0 = a free one) or {@code main(port)}.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route's handler; it returns the envelope's RESULT, or a {@link Raw} / {@link Bare} reply. */
    interface Handler { Object handle(Req r) throws Exception; }

    /** A reply sent as it is: file bytes (status 200, or 404 when bytes is null) or text. */
    static final class Raw {
        final byte[] bytes; final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** A reply of the DefRest services: bare JSON, with no envelope. */
    static final class Bare {
        final JsonElement json;
        Bare(JsonElement json) { this.json = json; }
    }

    /** A refusal: the envelope with YN_SUCCESS false and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private static final class Route {
        final String method; final String[] parts; final Handler h;
        Route(String method, String path, Handler h) { this.method = method; this.parts = path.split("/"); this.h = h; }
    }

    /** One request: path values, query values (blank = absent), the JSON body and the caller's session. */
    static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        byte[] raw = new byte[0];
        Store.Session s;
        String url;
        /** The scheme, host and port the caller used, e.g. http://127.0.0.1:8123 */
        String base;

        String p(String key) { return path.get(key); }
        /** A date from the path, with any '-' taken out. */
        String d(String key) { String v = path.get(key); return v == null ? null : v.replace("-", ""); }
        String q(String key) { String v = query.get(key); return v == null || v.isEmpty() ? null : v; }
        JsonObject obj() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        Iterable<JsonElement> list() { return body.isJsonArray() ? body.getAsJsonArray() : new com.google.gson.JsonArray(); }
    }

    private final int requestedPort;
    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    /** A server on that port (0 = a free one) with its store in a new temp folder. */
    public StubServer(int port) throws Exception {
        this(port, null);
    }

    /** A server on that port whose store lives in the given folder (created and seeded when new). */
    public StubServer(int port, File folder) throws Exception {
        this.requestedPort = port;
        this.store = new Store(folder);
        CommonRoutes.register(this);
        ShopRoutes.register(this);
        WmsFactRoutes.register(this);
    }

    void route(String method, String path, Handler h) { routes.add(new Route(method, path, h)); }
    void get(String path, Handler h) { route("GET", path, h); }
    void post(String path, Handler h) { route("POST", path, h); }
    void delete(String path, Handler h) { route("DELETE", path, h); }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        store.close();
    }

    /** The port the server is bound to. */
    public int getPort() { return http.getAddress().getPort(); }

    /** The base URL to put in the app's server setting, e.g. http://127.0.0.1:8123 */
    public String getUrl() { return "http://127.0.0.1:" + getPort(); }

    /** The folder of the store (server.db, and uploads/ with the uploaded DB zips). */
    public File getFolder() { return store.folder; }

    /** The app version the server reports as the latest; an app with a lower CD_VERSION is told to update. */
    public void setLatestVersion(int cdVersion, String dsVersion) {
        store.exec("UPDATE APP_VERSION SET CD_VERSION=?, DS_VERSION=?", cdVersion, dsVersion);
    }

    private Route match(String method, String[] segs, Req r) {
        Route best = null; int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != segs.length) continue;
            int literals = 0; boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) continue;
                if (p.equals(segs[i])) literals++; else ok = false;
            }
            if (ok && literals > bestLiterals) { best = route; bestLiterals = literals; }
        }
        if (best != null)
            for (int i = 0; i < segs.length; i++)
                if (best.parts[i].startsWith("{"))
                    r.path.put(best.parts[i].substring(1, best.parts[i].length() - 1), segs[i]);
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            String rawPath = ex.getRequestURI().getRawPath();
            r.url = rawPath;
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String[] raw = rawPath.replaceAll("^/+|/+$", "").split("/");
            String[] segs = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segs[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null)
                for (String kv : query.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                    r.query.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            try (InputStream in = ex.getRequestBody()) { r.raw = in.readAllBytes(); }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (r.raw.length > 0 && (type == null || !type.startsWith("multipart"))) {
                try { r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)); } catch (RuntimeException ignored) { }
            }
            r.s = store.session(ex.getRequestHeaders());
            Route route = match(ex.getRequestMethod(), segs, r);
            if (route == null) {
                send(ex, 404, "application/json", envelope(false, 404, "없는 경로입니다: " + rawPath, null));
                return;
            }
            JsonObject update = store.needUpdate(r.s, rawPath, r.base);
            if (update != null) {
                send(ex, 426, "application/json", envelope(false, 426, "새 버전이 있습니다. 업데이트 해주세요.", update));
                return;
            }
            Object result;
            try {
                result = store.tx(() -> route.h.handle(r));
            } catch (Fail f) {
                send(ex, 200, "application/json", envelope(false, 500, f.getMessage(), null));
                return;
            }
            if (result instanceof Raw) {
                Raw raw1 = (Raw) result;
                if (raw1.bytes == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, raw1.type, raw1.bytes);
            } else if (result instanceof Bare) {
                send(ex, 200, "application/json", GSON.toJson(((Bare) result).json).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", envelope(true, 200, "", (JsonElement) result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(false, 500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    static byte[] envelope(boolean ok, int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("YN_SUCCESS", ok);
        o.addProperty("CD_ERROR", code);
        o.addProperty("DS_MSG", msg);
        o.add("RESULT", result == null ? JsonNull.INSTANCE : result);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** The rows a query on the store gives (for tests that check what the app sent). */
    public JsonArray rows(String sql, Object... args) {
        return store.rows(sql, args);
    }

    /** Starts the server on the port given as the first argument (0 or none = a free one) and prints its URL. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? new File(args[1]) : null).start();
        System.out.println(server.getUrl());
    }

    /** For tests: a number the store computes from its tables, e.g. a count of stored bills. */
    public int count(String sql, Object... args) { return store.num(sql, args); }
}
