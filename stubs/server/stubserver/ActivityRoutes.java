/*
 * STAND-IN backend (part of the stub server, see StubServer): the activity list the app's
 * NotificationController reads: the signed-in user's notifications, newest first, paged by
 * offset/limit, and marking one read. Entries are kept in Store.activities.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ActivityRoutes {
    private final Store store;

    private ActivityRoutes(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer s) {
        ActivityRoutes r = new ActivityRoutes(s);
        s.route("GET", "/hm/notification", r::list);
        s.route("POST", "/hm/notification/{id}/read", r::read);
    }

    private Object list(StubServer.Call c) {
        List<Map<String, Object>> newestFirst = new ArrayList<>(store.activities.getOrDefault(c.userId(), List.of()));
        Collections.reverse(newestFirst);
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "20"));
        int from = Math.min(offset, newestFirst.size());
        return newestFirst.subList(from, Math.min(newestFirst.size(), from + limit));
    }

    private Object read(StubServer.Call c) {
        long id = c.pathLong("id");
        for (Map<String, Object> entry : store.activities.getOrDefault(c.userId(), List.of())) {
            if (((Number) entry.get("id")).longValue() == id) entry.put("read", true);
        }
        return null;
    }
}
