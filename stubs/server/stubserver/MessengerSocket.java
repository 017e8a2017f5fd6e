/*
 * STAND-IN for the backend's realtime endpoint (part of the stub server, see StubServer): STOMP 1.2 over a
 * WebSocket on its own port, path /ws, the WebSocket served by OkHttp's MockWebServer (its answer upgrades the
 * request). CONNECT with the session's credentials (login = user id, passcode = token) -> CONNECTED; SUBSCRIBE and
 * UNSUBSCRIBE per connection; MESSAGE frames to a user's subscriptions (chat messages, typing, notifications) and
 * to a topic's (/topic/person-online/{id}: whether the person has a live connection); heart-beats both ways
 * (a client silent for three intervals is dropped).
 */
package stubserver;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class MessengerSocket extends Dispatcher {
    static final long HEARTBEAT_MS = 10_000;

    /** Whether the server sends its heart-beats (off: to its clients it has gone silent). */
    public volatile boolean heartbeats = true;
    /** Accepted CONNECT frames per user. */
    public final Map<Long, Integer> connects = new ConcurrentHashMap<>();

    private final StubServer server;
    private final MockWebServer web = new MockWebServer();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();
    private ScheduledExecutorService beats;

    MessengerSocket(StubServer server) {
        this.server = server;
        web.setDispatcher(this);
    }

    void start() throws java.io.IOException {
        web.start(InetAddress.getLoopbackAddress(), 0);
        beats = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stomp-heartbeats");
            t.setDaemon(true);
            return t;
        });
        beats.scheduleAtFixedRate(this::beat, HEARTBEAT_MS / 2, HEARTBEAT_MS / 2, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (beats != null) beats.shutdownNow();
        try {
            web.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    String url() {
        return "ws://127.0.0.1:" + web.getPort() + "/ws";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        return "/ws".equals(request.getPath()) ? new MockResponse().withWebSocketUpgrade(new Connection())
                : new MockResponse().setResponseCode(404);
    }

    /** A MESSAGE frame to each subscription to destination: the user's (a /user/queue), or everyone's (userId null, a topic). */
    public void send(Long userId, String destination, Map<String, Object> body) {
        Map<String, Object> json = new HashMap<>(body);
        json.put("message_uuid", java.util.UUID.randomUUID().toString());
        String text = server.gson.toJson(json);
        for (Connection c : connections) {
            if (c.userId == 0 || userId != null && c.userId != userId) continue;
            c.subscriptions.forEach((id, subscribed) -> {
                if (!subscribed.equals(destination)) return;
                long n = messageIds.incrementAndGet();
                c.socket.send("MESSAGE\ndestination:" + destination + "\nsubscription:" + id + "\nmessage-id:" + n
                        + "\nack:" + n + "\ncontent-type:application/json\n\n" + text + "\u0000");
            });
        }
    }

    public boolean online(long userId) {
        return connections.stream().anyMatch(c -> c.userId == userId);
    }

    /** Whether one of the user's connections subscribes to the destination. */
    public boolean subscribed(long userId, String destination) {
        return connections.stream().anyMatch(c -> c.userId == userId && c.subscriptions.containsValue(destination));
    }

    private void presence(long userId) {
        send(null, "/topic/person-online/" + userId, DataJson.map("person_id", userId, "online", online(userId)));
    }

    /** Heart-beats out; clients silent for three intervals are dropped. */
    private void beat() {
        long now = System.currentTimeMillis();
        for (Connection c : connections) {
            if (c.userId == 0) continue;
            if (now - c.heard > 3 * HEARTBEAT_MS && c.socket.close(1001, "silent")) c.gone();
            else if (heartbeats) c.socket.send("\n");
        }
    }

    private final class Connection extends WebSocketListener {
        WebSocket socket;
        volatile long userId;
        volatile long heard = System.currentTimeMillis();
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            connections.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            heard = System.currentTimeMillis();
            String frame = text.replaceFirst("^[\r\n]+", "");
            if (frame.isEmpty()) return; // a heart-beat
            int end = frame.indexOf("\n\n");
            String[] head = (end < 0 ? frame : frame.substring(0, end)).split("\n");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < head.length; i++) {
                int colon = head[i].indexOf(':');
                if (colon > 0) headers.putIfAbsent(head[i].substring(0, colon), head[i].substring(colon + 1));
            }
            switch (head[0]) {
                case "CONNECT", "STOMP" -> connect(headers);
                case "SUBSCRIBE" -> {
                    String destination = headers.get("destination");
                    subscriptions.put(headers.get("id"), destination);
                    if (destination.startsWith("/topic/person-online/")) {
                        long person = Long.parseLong(destination.substring(destination.lastIndexOf('/') + 1));
                        send(userId, destination, DataJson.map("person_id", person, "online", online(person)));
                    }
                }
                case "UNSUBSCRIBE" -> subscriptions.remove(headers.get("id"));
                case "DISCONNECT" -> socket.close(1000, null);
                default -> { } // ACK: the client has the message
            }
        }

        private void connect(Map<String, String> headers) {
            Long owner;
            synchronized (server) {
                owner = server.sessions.get(headers.get("passcode"));
            }
            if (owner == null || !String.valueOf(owner).equals(headers.get("login"))) {
                socket.send("ERROR\nmessage:not signed in\n\n\u0000");
                socket.close(1008, "not signed in");
                return;
            }
            userId = owner;
            connects.merge(owner, 1, Integer::sum);
            socket.send("CONNECTED\nversion:1.2\nheart-beat:" + HEARTBEAT_MS + "," + HEARTBEAT_MS + "\n\n\u0000");
            if (heartbeats) socket.send("\n");
            presence(owner);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        private void gone() {
            if (connections.remove(this) && userId != 0) presence(userId);
        }
    }
}
