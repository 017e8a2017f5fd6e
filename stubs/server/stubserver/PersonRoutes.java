/*
 * STAND-IN backend (part of the stub server, see StubServer): the /hm/person endpoints the app's
 * PersonController and PersonSuggestController call (profiles, a person's posts, privacy, the
 * block / mute / hide switches, contacts and suggestions), on the shared Store. Nickname and
 * profile updates are AuthRoutes'.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PersonRoutes {
    static final int PAGE = 20;

    private final Store store;
    private final DataJson json;

    private PersonRoutes(StubServer server, DataJson json) {
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        PersonRoutes r = new PersonRoutes(s, json);
        s.route("GET", "/hm/person/{id}/profile", r::profile);
        s.route("GET", "/hm/person/{id}/feed/initial", c -> r.feed(c, null, "DOWN"));
        s.route("GET", "/hm/person/{id}/feed/sibling/{guid}", c -> r.feed(c, c.params.get("guid"), c.query.getOrDefault("direction", "DOWN")));
        s.route("POST", "/hm/person/visible", c -> r.visible(c, true));
        s.route("DELETE", "/hm/person/visible", c -> r.visible(c, false));
        s.route("GET", "/hm/person/blocked", c -> json.people(c.userId(), r.settings(c).blocked));
        s.route("POST", "/hm/person/block/{personId}", c -> r.toggle(c, r.settings(c).blocked, true));
        s.route("DELETE", "/hm/person/block/{personId}", c -> r.toggle(c, r.settings(c).blocked, false));
        s.route("POST", "/hm/person/hide-posts/{personId}", c -> r.toggle(c, r.settings(c).hiddenPostsOf, true));
        s.route("DELETE", "/hm/person/hide-posts/{personId}", c -> r.toggle(c, r.settings(c).hiddenPostsOf, false));
        s.route("POST", "/hm/person/mute/{personId}", c -> r.toggle(c, r.settings(c).muted, true));
        s.route("DELETE", "/hm/person/mute/{personId}", c -> r.toggle(c, r.settings(c).muted, false));
        s.route("GET", "/hm/person/privacy-settings", r::privacy);
        s.route("POST", "/hm/person/privacy-settings", r::updatePrivacy);
        s.route("POST", "/hm/person/contacts", r::contacts);
        s.route("GET", "/hm/person/suggest/thread-member", r::threadMemberSuggest);
        s.route("GET", "/hm/person/suggest/general", r::generalSuggest);
        s.route("POST", "/hm/person/suggest/friends", r::friendSuggest);
        s.route("GET", "/hm/person/suggest/mention", r::mentionSuggest);
    }

    private Store.Settings settings(StubServer.Call c) {
        return store.settings(c.userId());
    }

    private Object visible(StubServer.Call c, boolean visible) {
        settings(c).visible = visible;
        return null;
    }

    private Object toggle(StubServer.Call c, Set<Long> set, boolean on) {
        long personId = c.pathLong("personId");
        json.person(personId);
        if (on) set.add(personId); else set.remove(personId);
        return null;
    }

    /** PersonProfileDetailsResponseDto; phone and e-mail only on the user's own profile. */
    private Object profile(StubServer.Call c) {
        long viewer = c.userId();
        Store.Person p = json.person(c.pathLong("id"));
        boolean self = viewer == p.id;
        String status = json.relation(viewer, p.id);
        Store.Settings mine = store.settings(viewer);
        long posts = store.posts.values().stream().filter(post -> post.authorId == p.id && json.sees(viewer, post)).count();
        List<Long> mutual = json.mutualFriends(viewer, p.id);
        return DataJson.map("id", p.id, "first_name", p.firstName, "last_name", p.lastName, "nickname", p.nickname,
                "nickname_lock_seconds", self ? store.nicknameLock(p) : 0, "profile_picture", json.photo(p.photoId), "relation_status", status,
                "bio", p.bio, "address", p.address,
                "counts", DataJson.map("posts", posts, "friends", store.friendsOf(p.id).size(), "days", 0),
                "phone", self && p.phone != null ? "+" + p.dialCode + p.phone : null, "email", self ? p.email : null,
                "muted", mine.muted.contains(p.id),
                "mutual_friends_summary", DataJson.map("count", mutual.size(), "friends", json.people(viewer, mutual)),
                "is_hide_posts", mine.hiddenPostsOf.contains(p.id), "is_visible", store.settings(p.id).visible,
                "is_email_verified", p.emailVerified, "is_phone_verified", p.phoneVerified, "is_official", false,
                "is_blocked", mine.blocked.contains(p.id),
                // friendable: a request can be sent, or the person's own request accepted
                "manage_options", DataJson.map("deletable", false, "friendable", "NOT_FRIEND".equals(status) || "REQUIRED".equals(status),
                        "addable_to_threads", "FRIEND".equals(status)));
    }

    /**
     * A page of the person's posts the viewer may see, newest first: the first page, or the page
     * after (DOWN) / before (UP) the post with the anchor guid. A FETCH_MORE call to action closes a
     * page that has more after it.
     */
    private Object feed(StubServer.Call c, String anchor, String direction) {
        long viewer = c.userId();
        long personId = c.pathLong("id");
        json.person(personId);
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : store.posts.values()) if (post.authorId == personId && json.sees(viewer, post)) posts.add(post);
        posts.sort(Comparator.comparingLong((Store.Post p) -> p.created).reversed().thenComparing(p -> -p.id));
        int from = 0, to = posts.size();
        if (anchor != null) {
            int at = -1;
            for (int i = 0; i < posts.size(); i++) if (posts.get(i).guid.equals(anchor)) at = i;
            if (at < 0) throw new StubServer.HttpError(404, null);
            if ("UP".equals(direction)) {
                from = Math.max(0, at - PAGE);
                to = at;
            } else {
                from = at + 1;
            }
        }
        to = Math.min(to, from + PAGE);
        List<Object> items = new ArrayList<>();
        for (Store.Post post : posts.subList(from, to)) items.add(json.post(viewer, post));
        if (to < posts.size() && to > from) {
            items.add(DataJson.map("type", "CTA", "cta_type", "FETCH_MORE", "anchor", posts.get(to - 1).guid, "direction", "DOWN"));
        }
        return items;
    }

    private Object privacy(StubServer.Call c) {
        Store.Settings s = settings(c);
        return DataJson.map("add_to_thread", DataJson.map("setting", s.addToThread, "is_expiring", s.addToThreadExpiring),
                "search_and_friending", DataJson.map("setting", s.searchAndFriending, "is_expiring", s.searchAndFriendingExpiring));
    }

    private Object updatePrivacy(StubServer.Call c) {
        Store.Settings s = settings(c);
        JsonObject body = c.json();
        JsonObject add = body.getAsJsonObject("add_to_thread");
        JsonObject search = body.getAsJsonObject("search_and_friending");
        if (add == null || search == null) throw new StubServer.HttpError(400, null);
        s.addToThread = add.get("setting").getAsString();
        s.addToThreadExpiring = add.has("is_expiring") && add.get("is_expiring").getAsBoolean();
        s.searchAndFriending = search.get("setting").getAsString();
        s.searchAndFriendingExpiring = search.has("is_expiring") && search.get("is_expiring").getAsBoolean();
        return null;
    }

    private static List<String> strings(JsonObject body, String name) {
        List<String> list = new ArrayList<>();
        JsonArray array = body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    /** Keeps the contacts' numbers (digits only) and addresses for matching people. */
    private Object contacts(StubServer.Call c) {
        Store.Settings s = settings(c);
        JsonObject body = c.json();
        for (String phone : strings(body, "phones")) s.contacts.add(phone.replaceAll("\\D", ""));
        for (String email : strings(body, "emails")) s.contacts.add(email.toLowerCase());
        return null;
    }

    private boolean inContacts(Set<String> contacts, Store.Person p) {
        if (p.email != null && contacts.contains(p.email.toLowerCase())) return true;
        if (p.phone == null) return false;
        for (String number : contacts) if (!number.isEmpty() && (number.endsWith(p.phone) || (p.dialCode + p.phone).endsWith(number))) return true;
        return false;
    }

    /** People the viewer may find: not the viewer, not blocked either way. */
    private List<Store.Person> findable(long viewer) {
        List<Store.Person> list = new ArrayList<>();
        for (Store.Person p : store.people.values()) {
            if (p.id == viewer || store.settings(viewer).blocked.contains(p.id) || store.settings(p.id).blocked.contains(viewer)) continue;
            if ("NO_ONE".equals(store.settings(p.id).searchAndFriending) && !store.areFriends(viewer, p.id)) continue;
            list.add(p);
        }
        return list;
    }

    /** The viewer's friends who are not yet in the thread (ThreadMemberResponseDto). */
    private Object threadMemberSuggest(StubServer.Call c) {
        long viewer = c.userId();
        long threadId = Long.parseLong(c.query.getOrDefault("thread_id", "0"));
        List<Long> members = threadId == 0 ? List.of() : json.members(viewer, threadId);
        List<Object> list = new ArrayList<>();
        for (long id : store.friendsOf(viewer)) {
            if (!members.contains(id) && json.matches(json.person(id), c.query.get("search_input"))) list.add(json.member(viewer, threadId, id));
        }
        return page(list, c);
    }

    private static List<Object> page(List<Object> list, StubServer.Call c) {
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", String.valueOf(list.size())));
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + Math.max(0, limit)));
    }

    /** GeneralSuggestResponseDto: people in the viewer's contacts, then others matching the search. */
    private Object generalSuggest(StubServer.Call c) {
        long viewer = c.userId();
        String search = c.query.get("search_input");
        List<Long> matched = new ArrayList<>(), suggested = new ArrayList<>();
        for (Store.Person p : findable(viewer)) {
            if (store.areFriends(viewer, p.id) || !json.matches(p, search)) continue;
            if (inContacts(store.settings(viewer).contacts, p)) matched.add(p.id); else suggested.add(p.id);
        }
        return DataJson.map("matched_contacts", json.people(viewer, matched), "suggested", json.people(viewer, suggested));
    }

    /** PersonSuggestContactResponseDto: who asked the viewer, who is in the given contacts, who invited the viewer. */
    private Object friendSuggest(StubServer.Call c) {
        long viewer = c.userId();
        JsonObject body = c.json();
        Set<String> contacts = new java.util.HashSet<>();
        for (String phone : strings(body, "phones")) contacts.add(phone.replaceAll("\\D", ""));
        for (String email : strings(body, "emails")) contacts.add(email.toLowerCase());
        String search = body.has("search_input") && !body.get("search_input").isJsonNull() ? body.get("search_input").getAsString() : null;
        List<Object> pending = new ArrayList<>(), matched = new ArrayList<>(), invitations = new ArrayList<>();
        Set<Long> inviters = new java.util.HashSet<>();
        for (Store.Invitation inv : store.invitations.values()) if (inv.accepted != null && inv.accepted) inviters.add(inv.senderId);
        for (Store.Person p : findable(viewer)) {
            if (store.areFriends(viewer, p.id) || !json.matches(p, search)) continue;
            Map<String, Object> item = DataJson.map("person", json.person(viewer, p), "subtitle", null);
            if (store.requested(p.id, viewer)) pending.add(item);
            else if (inContacts(contacts, p)) matched.add(item);
            else if (inviters.contains(p.id)) invitations.add(item);
        }
        return DataJson.map("pending", pending, "matched_contacts", matched, "invitations", invitations);
    }

    /** Thread members (other than the viewer) whose name or nickname holds the search text. */
    private Object mentionSuggest(StubServer.Call c) {
        long viewer = c.userId();
        long threadId = Long.parseLong(c.query.getOrDefault("thread_id", String.valueOf(Store.FRIENDS_THREAD)));
        List<Object> list = new ArrayList<>();
        for (long id : json.members(viewer, threadId)) {
            Store.Person p = json.person(id);
            if (id != viewer && json.matches(p, c.query.get("search_input"))) list.add(json.person(viewer, p));
        }
        return page(list, c);
    }
}
