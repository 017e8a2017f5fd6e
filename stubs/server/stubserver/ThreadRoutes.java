/*
 * STAND-IN backend (part of the stub server, see StubServer): the /hm/thread endpoints of the app's
 * ThreadController (threads, members, pins, invitations, relations, preferences), on the shared
 * Store. The friends thread (-2) is each user's own: its members are the user's friends.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ThreadRoutes {
    private final StubServer server;
    private final Store store;
    private final DataJson json;

    private ThreadRoutes(StubServer server, DataJson json) {
        this.server = server;
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        ThreadRoutes r = new ThreadRoutes(s, json);
        json.threads = r;
        s.route("POST", "/hm/thread", r::create);
        s.route("GET", "/hm/thread", c -> r.list(c, r.visible(c.userId(), Boolean.parseBoolean(c.query.get("is_only_postable")))));
        s.route("GET", "/hm/thread/latest", r::latest);
        s.route("GET", "/hm/thread/pinned", r::pinned);
        s.route("GET", "/hm/thread/common/{personId}", r::common);
        s.route("POST", "/hm/thread/pinned/{threadId}", c -> r.pin(c, true));
        s.route("DELETE", "/hm/thread/pinned/{threadId}", c -> r.pin(c, false));
        s.route("GET", "/hm/thread/{threadId}", c -> json.thread(c.userId(), r.memberOf(c)));
        s.route("POST", "/hm/thread/{threadId}", r::update);
        s.route("DELETE", "/hm/thread/{threadId}", r::delete);
        s.route("GET", "/hm/thread/{threadId}/members", r::members);
        s.route("DELETE", "/hm/thread/{threadId}/members", r::leave);
        s.route("GET", "/hm/thread/{threadId}/invitations", r::invitations);
        s.route("POST", "/hm/thread/{threadId}/invitations", r::invite);
        s.route("POST", "/hm/thread/{threadId}/invitations/link", r::link);
        s.route("POST", "/hm/thread/{threadId}/invitations/messages", r::messages);
        s.route("GET", "/hm/thread/{threadId}/relations", r::relations);
        s.route("POST", "/hm/thread/{threadId}/read", r::read);
        s.route("GET", "/hm/thread/{threadId}/preferences", r::preferences);
        s.route("POST", "/hm/thread/{threadId}/preferences", r::updatePreferences);
        s.route("GET", "/hm/thread/{threadId}/people/feed", r::peopleFeed);
    }

    /** The thread id of the path, when the caller is a member (404 otherwise). */
    private long memberOf(StubServer.Call c) {
        long viewer = c.userId();
        long id = c.pathLong("threadId");
        if (id != Store.FRIENDS_THREAD && !json.thread(id).members.contains(viewer)) throw new StubServer.HttpError(404, null);
        return id;
    }

    private Store.Thread owned(StubServer.Call c) {
        long id = memberOf(c);
        if (id == Store.FRIENDS_THREAD) throw new StubServer.HttpError(403, null);
        return json.thread(id);
    }

    /** The friends thread and the threads the user is in; postableOnly leaves out locked threads of others. */
    private List<Long> visible(long viewer, boolean postableOnly) {
        List<Long> ids = new ArrayList<>();
        ids.add(Store.FRIENDS_THREAD);
        for (Store.Thread t : store.threads.values()) {
            if (t.members.contains(viewer) && !(postableOnly && t.followOnly && t.creatorId != viewer)) ids.add(t.id);
        }
        return ids;
    }

    private List<Object> list(StubServer.Call c, List<Long> ids) {
        List<Object> answer = new ArrayList<>();
        for (long id : ids) answer.add(json.thread(c.userId(), id));
        return answer;
    }

    private long lastActivity(long viewer, long threadId) {
        long last = threadId == Store.FRIENDS_THREAD ? 0 : json.thread(threadId).created;
        for (Store.Post post : json.postsIn(viewer, threadId)) last = Math.max(last, post.created);
        return last;
    }

    private Object latest(StubServer.Call c) {
        long viewer = c.userId();
        List<Long> ids = visible(viewer, false);
        ids.sort(Comparator.comparingLong((Long id) -> lastActivity(viewer, id)).reversed());
        int limit = Integer.parseInt(c.query.getOrDefault("limit", String.valueOf(ids.size())));
        return list(c, ids.subList(0, Math.min(limit, ids.size())));
    }

    /** The pinned threads, the last pinned first (those pinned otherwise after them, as made). */
    private Object pinned(StubServer.Call c) {
        long viewer = c.userId();
        List<Long> ids = new ArrayList<>();
        for (long id : visible(viewer, false)) if (json.pinned(viewer, id)) ids.add(id);
        List<Long> order = pinOrder.getOrDefault(viewer, List.of());
        ids.sort(Comparator.comparingInt(id -> -order.indexOf(id)));
        return list(c, ids);
    }

    /** Per user, the threads in the order the user pinned them. */
    private final Map<Long, List<Long>> pinOrder = new java.util.HashMap<>();

    /** Threads (other than the friends thread) the caller and the person are both in. */
    private Object common(StubServer.Call c) {
        long viewer = c.userId();
        long other = c.pathLong("personId");
        List<Long> ids = new ArrayList<>();
        for (Store.Thread t : store.threads.values()) if (t.members.contains(viewer) && t.members.contains(other)) ids.add(t.id);
        return list(c, ids);
    }

    private Object pin(StubServer.Call c, boolean pin) {
        long viewer = c.userId();
        long id = memberOf(c);
        List<Long> order = pinOrder.computeIfAbsent(viewer, v -> new ArrayList<>());
        order.remove(id);
        if (pin) order.add(id);
        if (id == Store.FRIENDS_THREAD) {
            if (pin) json.friendsUnpinned.remove(viewer); else json.friendsUnpinned.add(viewer);
        } else if (pin) {
            json.thread(id).pinnedBy.add(viewer);
        } else {
            json.thread(id).pinnedBy.remove(viewer);
        }
        return pin ? json.thread(viewer, id) : null;
    }

    private Object create(StubServer.Call c) {
        long viewer = c.userId();
        Store.Thread t = store.newThread(viewer);
        t.pinnedBy.add(viewer);
        apply(c, t, c.json());
        return json.thread(viewer, t.id);
    }

    private Object update(StubServer.Call c) {
        if (memberOf(c) == Store.FRIENDS_THREAD) { // a member added to the friends thread: a friend request
            for (JsonElement e : array(c.json(), "members_to_add")) store.request(c.userId(), json.person(e.getAsJsonObject().get("id").getAsLong()).id);
            return json.thread(c.userId(), Store.FRIENDS_THREAD);
        }
        Store.Thread t = owned(c);
        apply(c, t, c.json());
        return json.thread(c.userId(), t.id);
    }

    /** ThreadCreateRequestDto / ThreadUpdateRequestDto: absent fields stay as they are. */
    private void apply(StubServer.Call c, Store.Thread t, JsonObject body) {
        long viewer = c.userId();
        if (has(body, "title")) t.title = body.get("title").getAsString();
        if (has(body, "details")) t.details = body.get("details").getAsString();
        if (has(body, "is_public")) t.locked = !body.get("is_public").getAsBoolean();
        if (has(body, "is_follow_only")) t.followOnly = body.get("is_follow_only").getAsBoolean();
        if (has(body, "cover_photo_guid")) {
            String cover = body.get("cover_photo_guid").getAsString();
            if (!store.uploads.containsKey(cover)) throw new StubServer.HttpError(400, null);
            t.coverId = cover;
        }
        for (JsonElement e : array(body, "members_to_add")) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            json.person(id);
            if (id != viewer && !mayAdd(viewer, id)) throw new StubServer.HttpError(403, null);
            if (!t.members.contains(id)) t.members.add(id);
        }
        for (JsonElement e : array(body, "members_to_remove")) {
            long id = e.getAsLong();
            if (id != t.creatorId && (t.creatorId == viewer || id == viewer)) t.members.remove(id);
        }
        if (has(body, "invitations_to_add")) invite(viewer, t.id, body.getAsJsonObject("invitations_to_add"));
        for (JsonElement e : array(body, "invitations_to_remove")) {
            store.invitations.values().removeIf(inv -> inv.threadId != null && inv.threadId == t.id && java.util.Objects.equals(inviteIds.get(inv.token), e.getAsLong()));
        }
    }

    /** The person's add-to-thread setting: NO_ONE, FRIENDS, or FRIENDS_OF_FRIENDS (a friend in common is enough). */
    private boolean mayAdd(long viewer, long id) {
        switch (store.settings(id).addToThread) {
            case "NO_ONE": return false;
            case "FRIENDS_OF_FRIENDS": return store.areFriends(viewer, id) || !json.mutualFriends(viewer, id).isEmpty();
            default: return store.areFriends(viewer, id);
        }
    }

    private Object delete(StubServer.Call c) {
        Store.Thread t = owned(c);
        if (t.creatorId != c.userId()) throw new StubServer.HttpError(403, null);
        store.threads.remove(t.id);
        store.posts.values().removeIf(post -> post.threadId == t.id);
        return null;
    }

    private Object leave(StubServer.Call c) {
        Store.Thread t = owned(c);
        t.members.remove(c.userId());
        t.pinnedBy.remove(c.userId());
        if (t.members.isEmpty()) store.threads.remove(t.id);
        return null;
    }

    private Object members(StubServer.Call c) {
        long viewer = c.userId();
        long id = memberOf(c);
        List<Long> members = json.members(viewer, id);
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", String.valueOf(members.size())));
        List<Object> list = new ArrayList<>();
        for (long member : members.subList(Math.min(offset, members.size()), Math.min(members.size(), offset + limit))) {
            list.add(json.member(viewer, id, member));
        }
        return list;
    }

    /** Invitation id by token, and who was invited (a phone number, or null for a link). */
    private final Map<String, Long> inviteIds = new java.util.HashMap<>();
    private final Map<String, String> invitedPhones = new java.util.HashMap<>();
    private final Map<String, Long> invitedAt = new java.util.HashMap<>();

    private Store.Invitation newInvitation(long sender, long threadId, String phone) {
        Store.Invitation inv = new Store.Invitation(UUID.randomUUID().toString(), sender);
        if (threadId != Store.FRIENDS_THREAD) {
            Store.Thread t = json.thread(threadId);
            inv.threadId = t.id;
            inv.threadTitle = t.title;
            inv.threadDetails = t.details;
        }
        store.invitations.put(inv.token, inv);
        inviteIds.put(inv.token, (long) inviteIds.size() + 1);
        invitedAt.put(inv.token, System.currentTimeMillis());
        if (phone != null) invitedPhones.put(inv.token, phone);
        server.log("invitation for " + (phone == null ? "a link" : phone) + ": " + server.baseUrl() + "invite/" + inv.token);
        return inv;
    }

    /** InvitationAddRequestDto: one invitation per phone number (tokens name invitations already made). */
    void invite(long viewer, long threadId, JsonObject body) {
        String dial = has(body, "dial_code") ? body.get("dial_code").getAsString().replaceAll("\\D", "") : "";
        for (JsonElement e : array(body, "phones")) newInvitation(viewer, threadId, "+" + dial + " " + e.getAsString().replaceAll("\\D", ""));
        for (JsonElement e : array(body, "tokens")) {
            Store.Invitation inv = store.invitations.get(e.getAsString());
            if (inv != null && threadId != Store.FRIENDS_THREAD) inv.threadId = threadId;
        }
    }

    private Object invite(StubServer.Call c) {
        invite(c.userId(), memberOf(c), c.json());
        return null;
    }

    /** InvitationResponseDto of each open invitation to the thread. */
    private Object invitations(StubServer.Call c) {
        long viewer = c.userId();
        long id = memberOf(c);
        List<Object> list = new ArrayList<>();
        for (Store.Invitation inv : store.invitations.values()) {
            boolean forThread = id == Store.FRIENDS_THREAD ? inv.threadId == null && inv.senderId == viewer : inv.threadId != null && inv.threadId == id;
            if (!forThread || inv.accepted != null || !inviteIds.containsKey(inv.token)) continue;
            list.add(DataJson.map("created", DataJson.time(invitedAt.get(inv.token)), "id", inviteIds.get(inv.token),
                    "key", inv.token, "user", null, "target_type", invitedPhones.containsKey(inv.token) ? "PHONE" : "LINK",
                    "thread", json.simpleThread(viewer, id), "type", inv.threadId == null ? "FRIENDSHIP" : "THREAD"));
        }
        return list;
    }

    private Object link(StubServer.Call c) {
        Store.Invitation inv = newInvitation(c.userId(), memberOf(c), null);
        return DataJson.map("link", server.baseUrl() + "invite/" + inv.token, "token", inv.token);
    }

    /** ThreadMessageDto list to share: a new invitation link, and the cover unless text_only. */
    private Object messages(StubServer.Call c) {
        long id = memberOf(c);
        Store.Invitation inv = newInvitation(c.userId(), id, null);
        List<Object> list = new ArrayList<>();
        list.add(DataJson.map("type", "TEXT", "text", server.baseUrl().replace("http:", "https:") + "invite/" + inv.token, "url", null));
        if (!Boolean.parseBoolean(c.query.get("text_only")) && id != Store.FRIENDS_THREAD && json.thread(id).coverId != null) {
            list.add(DataJson.map("type", "MEDIA", "text", null, "url", json.photo(json.thread(id).coverId).get("photo_url")));
        }
        return list;
    }

    /**
     * ThreadRelationsResponseDto: the members; the caller's friends who are not members (matching
     * the search); friend requests received and sent; open invitations.
     */
    private Object relations(StubServer.Call c) {
        long viewer = c.userId();
        long id = memberOf(c);
        String search = c.query.get("search_input");
        List<Long> members = json.members(viewer, id);
        List<Object> memberList = new ArrayList<>();
        for (long m : members) if (json.matches(json.person(m), search)) memberList.add(json.member(viewer, id, m));
        List<Long> others = new ArrayList<>();
        for (long f : store.friendsOf(viewer)) if (!members.contains(f) && json.matches(json.person(f), search)) others.add(f);
        List<Object> received = new ArrayList<>(), sent = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Long>> e : store.requests.entrySet()) {
            for (Map.Entry<Long, Long> to : e.getValue().entrySet()) {
                if (to.getKey() == viewer) {
                    received.add(DataJson.map("friend_request", DataJson.map("sender", json.person(viewer, json.person(e.getKey())),
                            "created", DataJson.time(to.getValue()), "threads", List.of()), "type", "FRIEND_REQUEST"));
                } else if (e.getKey() == viewer) {
                    sent.add(DataJson.map("friend_request", DataJson.map("receiver", json.person(viewer, json.person(to.getKey())),
                            "created", DataJson.time(to.getValue())), "type", "FRIEND_REQUEST"));
                }
            }
        }
        return DataJson.map("members", memberList, "others", json.people(viewer, others), "received", received,
                "sent", sent, "invitations", List.of());
    }

    private Object read(StubServer.Call c) {
        long viewer = c.userId();
        for (Store.Post post : json.postsIn(viewer, memberOf(c))) post.readBy.add(viewer);
        return null;
    }

    private boolean[] prefs(StubServer.Call c) {
        long id = memberOf(c);
        Store.Thread t = id == Store.FRIENDS_THREAD ? friendsPrefsHolder : json.thread(id);
        return t.preferences.computeIfAbsent(c.userId(), u -> new boolean[]{true, true, true, true, true});
    }

    /** The friends threads' preferences, per user. */
    private final Store.Thread friendsPrefsHolder = new Store.Thread(Store.FRIENDS_THREAD, Store.FRIENDS_GUID, 0, 0);

    private Object preferences(StubServer.Call c) {
        boolean[] p = prefs(c);
        return DataJson.map("comments_on_my_post", p[0], "mention", p[1], "new_members", p[2], "new_posts", p[3], "react_to_my_post", p[4]);
    }

    private Object updatePreferences(StubServer.Call c) {
        boolean[] p = prefs(c);
        JsonObject body = c.json();
        String[] keys = {"comments_on_my_post", "mention", "new_members", "new_posts", "react_to_my_post"};
        for (int i = 0; i < keys.length; i++) if (has(body, keys[i])) p[i] = body.get(keys[i]).getAsBoolean();
        return preferences(c);
    }

    /** PeopleFeedItemDto: the members (matching the search) with how many posts each has there, most first. */
    private Object peopleFeed(StubServer.Call c) {
        long viewer = c.userId();
        long id = memberOf(c);
        List<Store.Post> posts = json.postsIn(viewer, id);
        List<Object[]> rows = new ArrayList<>();
        for (long m : json.members(viewer, id)) {
            if (!json.matches(json.person(m), c.query.get("search_input"))) continue;
            rows.add(new Object[]{m, posts.stream().filter(p -> p.authorId == m).count()});
        }
        rows.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) list.add(DataJson.map("person", json.person(viewer, json.person((Long) row[0])), "post_count", row[1]));
        return list;
    }

    static boolean has(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull();
    }

    static JsonArray array(JsonObject body, String name) {
        return has(body, name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }
}
