/*
 * STAND-IN backend (part of the stub server, see StubServer): the endpoints of the profile,
 * friends and settings screens that the app's NotificationController, ContentReportController and
 * FriendshipController call: notification preferences, report categories and reports, friend
 * requests and the friends of a person, on the shared Store.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    /** The notification flags in Store.Settings.notifications order, by their JSON keys. */
    private static final String[] NOTIFICATION_KEYS = {
            "chat_messages_push_notifications_enabled", "friend_request_email_notification_enabled",
            "friend_request_push_notification_enabled", "mention_notification_enabled",
            "new_comment_push_notifications_enabled", "new_post_push_notifications_enabled",
            "new_reaction_push_notifications_enabled", "thread_joined_email_notification_enabled",
            "thread_joined_push_notification_enabled"};
    private static final String[] REPORT_CATEGORIES = {"SPAM", "HARASSMENT", "INAPPROPRIATE", "OTHER"};

    private final Store store;
    private final DataJson json;

    private ProfileRoutes(StubServer server, DataJson json) {
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        ProfileRoutes r = new ProfileRoutes(s, json);
        s.route("GET", "/hm/notification/preferences", r::preferences);
        s.route("POST", "/hm/notification/preferences", r::updatePreferences);
        s.route("GET", "/hm/report/categories", c -> r.categories());
        s.route("POST", "/hm/report", r::report);
        s.route("POST", "/hm/friendship/request/{personId}", r::request);
        s.route("POST", "/hm/friendship/{personId}/toggle", r::toggle);
        s.route("DELETE", "/hm/friendship/request/{personId}", r::decline);
        s.route("GET", "/hm/friendship/{personId}/mutual", c -> r.friends(c, true));
        s.route("GET", "/hm/friendship/{personId}/friends", c -> r.friends(c, false));
        s.route("POST", "/hm/friendship/manage", r::manage);
    }

    private Object preferences(StubServer.Call c) {
        boolean[] flags = store.settings(c.userId()).notifications;
        Map<String, Object> answer = new HashMap<>();
        for (int i = 0; i < NOTIFICATION_KEYS.length; i++) answer.put(NOTIFICATION_KEYS[i], flags[i]);
        return answer;
    }

    private Object updatePreferences(StubServer.Call c) {
        boolean[] flags = store.settings(c.userId()).notifications;
        JsonObject body = c.json();
        for (int i = 0; i < NOTIFICATION_KEYS.length; i++) {
            JsonElement value = body.get(NOTIFICATION_KEYS[i]);
            if (value != null && !value.isJsonNull()) flags[i] = value.getAsBoolean();
        }
        return null;
    }

    /** The reasons, titled by their names (the server's wording is not known here). */
    private Object categories() {
        List<Object> list = new ArrayList<>();
        for (String type : REPORT_CATEGORIES) list.add(DataJson.map("title", type, "type", type));
        return list;
    }

    /** Keeps the report; with block_user the reported person, or the author of the reported post, is blocked. */
    private Object report(StubServer.Call c) {
        long reporter = c.userId();
        JsonObject body = c.json();
        String type = body.has("type") ? body.get("type").getAsString() : null;
        Long targetId = body.has("target_id") && !body.get("target_id").isJsonNull() ? body.get("target_id").getAsLong() : null;
        if (type == null) throw new StubServer.HttpError(400, null);
        Map<String, Object> report = new HashMap<>();
        report.put("reporter", reporter);
        report.put("type", type);
        report.put("target_id", targetId);
        report.put("target_guid", body.has("target_guid") && !body.get("target_guid").isJsonNull() ? body.get("target_guid").getAsString() : null);
        report.put("category", body.has("category") && !body.get("category").isJsonNull() ? body.get("category").getAsString() : null);
        report.put("text", body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString() : null);
        store.reports.add(report);
        if ("true".equals(c.query.get("block_user")) && targetId != null) {
            Long blocked = null;
            if ("PERSON".equals(type)) blocked = targetId;
            else if ("POST".equals(type) && store.posts.containsKey(targetId)) blocked = store.posts.get(targetId).authorId;
            else if (store.comments.containsKey(targetId)) blocked = store.comments.get(targetId).authorId;
            if (blocked != null && blocked != reporter) store.settings(reporter).blocked.add(blocked);
        }
        return null;
    }

    /** Sends a friend request, or accepts the one the person sent. */
    private Object request(StubServer.Call c) {
        long me = c.userId();
        long other = c.pathLong("personId");
        json.person(other);
        store.request(me, other);
        return null;
    }

    /** One step: accept a received request, take back a sent one, else send one; friends are left as they are. */
    private Object toggle(StubServer.Call c) {
        long me = c.userId();
        long other = c.pathLong("personId");
        json.person(other);
        if (store.requested(me, other)) store.requests.get(me).remove(other);
        else return request(c);
        return null;
    }

    /** Declines a received request, or ends the friendship. */
    private Object decline(StubServer.Call c) {
        long me = c.userId();
        long other = c.pathLong("personId");
        Map<Long, Long> received = store.requests.get(other);
        if (received != null) received.remove(me);
        store.unfriend(me, other);
        return null;
    }

    /** FriendDto pages: the person's friends the caller also has (mutual), or the others. */
    private Object friends(StubServer.Call c, boolean mutual) {
        long me = c.userId();
        long personId = c.pathLong("personId");
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "20"));
        List<Object> page = new ArrayList<>();
        int index = 0;
        for (long id : store.friendsOf(personId)) {
            if (id == me) continue;
            if (store.areFriends(me, id) != mutual) continue;
            if (index++ < offset) continue;
            if (page.size() >= limit) break;
            Store.Person p = json.person(id);
            page.add(DataJson.map("id", p.id, "first_name", p.firstName, "last_name", p.lastName, "full_name", p.fullName(),
                    "nickname", p.nickname, "picture", json.photo(p.photoId),
                    "mutual_friends_count", json.mutualFriends(me, p.id).size(), "is_official", false,
                    "relation_status", json.relation(me, p.id)));
        }
        return page;
    }

    /** Sends requests to (or accepts) person_ids_to_establish, ends person_ids_to_break, invites invitations_to_add's phones. */
    private Object manage(StubServer.Call c) {
        long me = c.userId();
        JsonObject body = c.json();
        if (body.has("person_ids_to_establish") && body.get("person_ids_to_establish").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("person_ids_to_establish")) store.request(me, e.getAsLong());
        }
        if (body.has("person_ids_to_break") && body.get("person_ids_to_break").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("person_ids_to_break")) store.unfriend(me, e.getAsLong());
        }
        if (body.has("invitations_to_add") && body.get("invitations_to_add").isJsonObject()) {
            json.threads.invite(me, Store.FRIENDS_THREAD, body.getAsJsonObject("invitations_to_add"));
        }
        return DataJson.map("thread_id_to_focus", null);
    }
}
