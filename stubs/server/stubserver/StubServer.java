/*
 * STAND-IN for the app's backend server (it can't be had here): a small in-memory HTTP server on
 * 127.0.0.1 that serves the /hm/... endpoints the app calls, doing their work on in-memory data.
 * Tests start it in-process; `main` runs it alone (see README). Each area registers its endpoints
 * in its own *Routes class, called from the constructor.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public interface Handler {
        /** Returns the response body (serialised to JSON; null = empty 200), or throws {@link HttpError}. */
        Object handle(Call call) throws Exception;
    }

    /** An error answer: status code and an optional JSON body. */
    public static final class HttpError extends RuntimeException {
        final int status;
        final Object body;

        public HttpError(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    /** One request as a handler sees it. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Call(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.headers = exchange.getRequestHeaders();
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement element = gson.fromJson(text(), JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public <T> T json(Class<T> type) {
            return gson.fromJson(text(), type);
        }

        public long pathLong(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, null);
            }
        }

        /** The user id of the Basic credentials (userId:token) when the token is a live session, else 401. */
        public long userId() {
            List<String> auth = headers.get("Authorization");
            if (auth != null && auth.get(0).startsWith("Basic ")) {
                String[] pair = new String(Base64.getDecoder().decode(auth.get(0).substring(6)), StandardCharsets.UTF_8).split(":", 2);
                Long owner = pair.length == 2 ? sessions.get(pair[1]) : null;
                if (owner != null && String.valueOf(owner).equals(pair[0])) {
                    Store.Person person = store.person(owner);
                    if (person != null && person.frozen) throw authRoutes.frozen(person); // frozen at any time: every call is refused
                    return owner;
                }
            }
            throw new HttpError(401, null);
        }
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    public final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    /** Session token -> user id. */
    public final Map<String, Long> sessions = new HashMap<>();
    /** The last code sent to each contact ("+1 5550100" or an email): what the SMS or mail would carry. */
    public final Map<String, String> sentCodes = new java.util.concurrent.ConcurrentHashMap<>();
    public volatile String lastSentCode;
    /** The data the endpoints share. */
    public final Store store = new Store();
    /** The realtime (STOMP) endpoint on its own port. */
    public final MessengerSocket socket = new MessengerSocket(this);
    private final List<Route> routes = new ArrayList<>();
    /** The oldest app version served (X-HM-Version); an older app gets 426 on every call. Null: all. */
    public volatile String minimumAppVersion;
    private HttpServer server;
    private final AuthRoutes authRoutes;

    public StubServer() {
        // each area's endpoints
        authRoutes = AuthRoutes.register(this);
        DataJson data = new DataJson(this);
        PersonRoutes.register(this, data);
        ThreadRoutes.register(this, data);
        MediaRoutes.register(this); // before PostRoutes: /hm/content/gif is not a content id
        PostRoutes.register(this, data);
        AccountRoutes.register(this);
        ProfileRoutes.register(this, data);
        FeedRoutes.register(this, data);
        ActivityRoutes.register(this);
        CommentRoutes.register(this, data);
        MessengerRoutes.register(this, data);
    }

    /** Registers a handler; the path may hold {name} parts, read back from {@link Call#params}. */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([a-zA-Z]+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        socket.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        socket.stop();
    }

    /** The base URL the app's server setting takes, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The messenger host the app's server setting takes (the STOMP endpoint). */
    public String messengerUrl() {
        return socket.url();
    }

    public void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer = null;
        try (InputStream in = exchange.getRequestBody()) {
            Call call = new Call(exchange, readAll(in));
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(call.path);
                if (r.method.equals(call.method) && m.matches()) {
                    route = r;
                    for (int i = 0; i < r.names.size(); i++) call.params.put(r.names.get(i), decode(m.group(i + 1)));
                    break;
                }
            }
            List<String> version = call.headers.get("X-HM-Version");
            if (minimumAppVersion != null && version != null && olderThan(version.get(0), minimumAppVersion)) {
                throw new HttpError(426, null);
            }
            if (route == null) {
                status = 404;
            } else {
                synchronized (this) {
                    answer = route.handler.handle(call);
                }
            }
            log(call.method + " " + call.path + " -> " + status);
        } catch (HttpError e) {
            status = e.status;
            answer = e.body;
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        } catch (Exception e) {
            status = 500;
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " failed: " + e);
        }
        byte[] out = answer == null ? new byte[0] : answer instanceof Store.Upload ? ((Store.Upload) answer).bytes()
                : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof Store.Upload ? ((Store.Upload) answer).contentType() : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Compares dotted version numbers ("4.3.15" < "4.10"). */
    static boolean olderThan(String version, String minimum) {
        String[] a = version.split("\\."), b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Runs the server alone: `main [port]` (default 8080). */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        int port = stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        stub.log("listening on " + stub.baseUrl() + " (port " + port + "), messenger " + stub.messengerUrl());
        Thread.currentThread().join();
    }
}
