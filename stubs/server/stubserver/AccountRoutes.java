/*
 * STAND-IN backend (part of the stub server, see StubServer): /hm/provisioning (the user's sign-in
 * accounts, device push token and notification settings), /hm/support (feedback tickets),
 * /hm/survey and the deletion of the user's account, on the shared Store.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    /** The notification flags in the order of Store.Settings.notifications. */
    static final String[] NOTIFICATION_KEYS = {
        "chat_messages_push_notifications_enabled", "friend_request_email_notification_enabled",
        "friend_request_push_notification_enabled", "mention_notification_enabled",
        "new_comment_push_notifications_enabled", "new_post_push_notifications_enabled",
        "new_reaction_push_notifications_enabled", "thread_joined_email_notification_enabled",
        "thread_joined_push_notification_enabled"
    };

    private final StubServer server;
    private final Store store;

    private AccountRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer s) {
        AccountRoutes r = new AccountRoutes(s);
        s.route("GET", "/hm/provisioning", r::provisioning);
        s.route("POST", "/hm/provisioning", r::provision);
        s.route("POST", "/hm/support", r::ticket);
        s.route("DELETE", "/hm/survey", c -> r.dismissSurvey(c));
        s.route("DELETE", "/hm/person/{id}/profile", r::deleteAccount);
    }

    static Map<String, Object> notifications(Store.Settings s) {
        Map<String, Object> m = DataJson.map();
        for (int i = 0; i < NOTIFICATION_KEYS.length; i++) m.put(NOTIFICATION_KEYS[i], s.notifications[i]);
        return m;
    }

    /** ProvisioningResponseDto: the phone and e-mail accounts, the device, the notification settings. */
    private Object provisioning(StubServer.Call c) {
        long viewer = c.userId();
        Store.Person p = store.person(viewer);
        Store.Settings s = store.settings(viewer);
        List<Object> accounts = new ArrayList<>();
        if (p.phone != null) {
            accounts.add(DataJson.map("dial_code", p.dialCode, "email", null, "id", 1, "national_number", p.phone,
                    "type", "PHONE", "valid", p.phoneVerified));
        }
        if (p.email != null) {
            accounts.add(DataJson.map("dial_code", null, "email", p.email, "id", 2, "national_number", null,
                    "type", "EMAIL", "valid", p.emailVerified));
        }
        List<String> model = c.headers.getOrDefault("X-hm-model", List.of());
        List<String> os = c.headers.getOrDefault("X-hm-osversion", List.of());
        List<String> maker = c.headers.getOrDefault("X-hm-manufacturer", List.of());
        Map<String, Object> device = DataJson.map("branch_info", null, "build_info", null, "fix_version", null,
                "major_version", null, "minor_version", null, "device_id", null, "platform", "ANDROID",
                "push_token", s.pushToken, "manufacturer", maker.isEmpty() ? null : maker.get(0),
                "model", model.isEmpty() ? null : model.get(0), "os_version", os.isEmpty() ? null : os.get(0));
        return DataJson.map("auth_accounts", accounts, "device", device, "notification_settings", notifications(s));
    }

    /** ProvisioningRequestDto: a push token (for an app id) and/or notification settings. */
    private Object provision(StubServer.Call c) {
        Store.Settings s = store.settings(c.userId());
        JsonObject body = c.json();
        if (ThreadRoutes.has(body, "push_token")) s.pushToken = body.get("push_token").getAsString();
        if (ThreadRoutes.has(body, "app_id")) s.appId = body.get("app_id").getAsString();
        if (ThreadRoutes.has(body, "notification_settings")) {
            JsonObject n = body.getAsJsonObject("notification_settings");
            for (int i = 0; i < NOTIFICATION_KEYS.length; i++) {
                if (ThreadRoutes.has(n, NOTIFICATION_KEYS[i])) s.notifications[i] = n.get(NOTIFICATION_KEYS[i]).getAsBoolean();
            }
        }
        return null;
    }

    /** SupportTicketRequestDto: kept with the user's tickets and logged; the photos must be uploads. */
    private Object ticket(StubServer.Call c) {
        long viewer = c.userId();
        JsonObject body = c.json();
        if (!ThreadRoutes.has(body, "content")) throw new StubServer.HttpError(400, null);
        List<String> photos = new ArrayList<>();
        for (JsonElement e : ThreadRoutes.array(body, "photo_guids")) {
            if (!store.uploads.containsKey(e.getAsString())) throw new StubServer.HttpError(400, null);
            photos.add(e.getAsString());
        }
        boolean consent = ThreadRoutes.has(body, "is_contact_consent") && body.get("is_contact_consent").getAsBoolean();
        store.settings(viewer).supportTickets.add(DataJson.map("content", body.get("content").getAsString(),
                "is_contact_consent", consent, "photo_guids", photos));
        server.log("support ticket from " + viewer + " with " + photos.size() + " photo(s)");
        return null;
    }

    /** Deletes the caller's own account: its sessions end, its posts and friendships go, its phone or e-mail finds no account. */
    private Object deleteAccount(StubServer.Call c) {
        long me = c.userId();
        if (c.pathLong("id") != me) throw new StubServer.HttpError(403, null);
        server.sessions.values().removeIf(id -> id == me);
        store.posts.values().removeIf(post -> post.authorId == me);
        for (long friend : new ArrayList<>(store.friendsOf(me))) store.unfriend(me, friend);
        store.people.remove(me);
        return null;
    }

    private Object dismissSurvey(StubServer.Call c) {
        store.settings(c.userId()).surveyDismissed = true;
        return null;
    }
}
