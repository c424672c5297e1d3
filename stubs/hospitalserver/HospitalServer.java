/*
 * Stand-in for the hospital's web server, which can't be had here. One small HTTP server (the JDK's
 * com.sun.net.httpserver) bound to 127.0.0.1 on the port it is given (0 = any free one). It answers each
 * URL the app calls from hospital-data.json beside it and from what earlier requests stored.
 * Each area of the app registers its URLs in its own *Routes class.
 */
package hospitalserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class HospitalServer {

    /** What a route gets: the method, the path, query and form values merged, and the raw body. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;

        Req(String method, String path, String query, String body, String contentType) {
            this.method = method;
            this.path = path;
            this.body = body;
            parseForm(query);
            if (contentType != null && contentType.contains("x-www-form-urlencoded")) parseForm(body);
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** A value from the query, the form, or a JSON body. */
        public String get(String name) {
            String v = params.get(name);
            if (v == null && body != null && body.trim().startsWith("{")) {
                JsonElement e = json().get(name);
                v = e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
            return v;
        }

        /** The named values (all query and form values when none is named) as a JSON object. */
        public JsonObject values(String... names) {
            JsonObject o = new JsonObject();
            for (String n : names.length == 0 ? params.keySet().toArray(new String[0]) : names) o.addProperty(n, get(n));
            return o;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** One URL's answer: a String, or a JsonElement sent as JSON text. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static final Path DATA = Paths.get("stubs", "hospitalserver", "hospital-data.json");

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final JsonObject data;
    private final Map<String, JsonArray> stored = new ConcurrentHashMap<>();

    private HospitalServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        LoginRoutes.register(this);
        OpdRoutes.register(this);
        TeleRoutes.register(this);
        BillingRoutes.register(this);
        LabRoutes.register(this);
        RxRoutes.register(this);
        StaffRoutes.register(this);
        AbhaRoutes.register(this);
        http.start();
    }

    public static HospitalServer start(int port) throws IOException {
        return new HospitalServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's constants build on. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path (without the leading slash), e.g. "AHIMSG5/hissso/appointment/list"; returns the route it replaces. */
    public Route route(String path, Route route) {
        return routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    /** The data file's top-level entry. */
    public JsonElement data(String key) {
        return data.get(key);
    }

    /** What earlier requests stored under this name. */
    public JsonArray stored(String table) {
        return stored.computeIfAbsent(table, t -> new JsonArray());
    }

    /** A JSON object of name, value pairs (values: text, numbers, booleans or JSON); put adds them to a record. */
    public static JsonObject obj(Object... pairs) {
        return put(new JsonObject(), pairs);
    }

    public static JsonObject put(JsonObject record, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) record.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return record;
    }

    /** An answer of "status": "1" and these name, value pairs. */
    public static JsonObject ok(Object... pairs) {
        return put(obj("status", "1"), pairs);
    }

    /** The record's field as text; "" when the record or the field is absent or null. */
    public static String str(JsonElement record, String key) {
        JsonElement v = record == null ? null : record.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The records whose fields have these values (name, value pairs), e.g. the records of one patient. */
    public static JsonArray where(JsonArray list, String... pairs) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) match &= str(e, pairs[i]).equals(pairs[i + 1]);
            if (match) found.add(e);
        }
        return found;
    }

    public static JsonObject find(JsonArray list, String... pairs) {
        JsonArray found = where(list, pairs);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    public static JsonObject need(JsonObject record, Exception failure) throws Exception {
        if (record == null) throw failure;
        return record;
    }

    public static JsonObject pick(JsonObject record, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, record.get(k));
        return o;
    }

    public static JsonArray map(JsonArray list, Function<JsonObject, JsonElement> turn) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(turn.apply(e.getAsJsonObject()));
        return out;
    }

    /** A person's first and last name; "" for no person. */
    public static String name(JsonObject person) {
        return (str(person, "firstName") + " " + str(person, "lastName")).trim();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        int code = 200;
        try {
            Route route = routes.get(path);
            if (route == null) {
                code = 404;
                out = ("no such URL: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
                Object answer;
                synchronized (this) {
                    answer = route.handle(req);
                }
                out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** Starts the server on the given port (default 8080) and waits. */
    public static void main(String[] args) throws IOException {
        HospitalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("hospital server at " + s.baseUrl());
    }
}
