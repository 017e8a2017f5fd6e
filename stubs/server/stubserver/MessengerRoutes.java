/*
 * STAND-IN backend (part of the stub server, see StubServer): the /hm/messenger endpoints of the app's
 * MessengerController: the signed-in user's conversations (the latest message first, paged by
 * offset/limit), one conversation, a new one with chosen members, its messages (newest first, older
 * than before_id), sending (contents, or an uploaded photo), typing, read and mute state. Conversations and messages
 * are kept in Store.conversations. A message sent, or typing, reaches the other members live over the realtime
 * endpoint (MessengerSocket), with a notification to those who have not muted the chat.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MessengerRoutes {
    private final StubServer server;
    private final Store store;
    private final DataJson json;

    private MessengerRoutes(StubServer server, DataJson json) {
        this.server = server;
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        MessengerRoutes r = new MessengerRoutes(s, json);
        s.route("GET", "/hm/messenger/conversation", r::list);
        s.route("POST", "/hm/messenger/conversation", r::create);
        s.route("GET", "/hm/messenger/conversation/{id}", c -> r.conversation(c.userId(), r.mine(c)));
        s.route("POST", "/hm/messenger/conversation/{id}/mute", r::mute);
        s.route("POST", "/hm/messenger/conversation/{id}/read", r::read);
        s.route("GET", "/hm/messenger/conversation/{id}/message", r::messages);
        s.route("POST", "/hm/messenger/conversation/{id}/message", r::send);
        s.route("GET", "/hm/messenger/conversation/{id}/status", r::typing);
    }

    private static long lastActivity(Store.Conversation conversation) {
        return conversation.messages.isEmpty() ? 0 : conversation.messages.get(conversation.messages.size() - 1).created();
    }

    private Object list(StubServer.Call c) {
        long viewer = c.userId();
        List<Store.Conversation> mine = new ArrayList<>();
        for (Store.Conversation conversation : store.conversations.values()) {
            if (conversation.members.contains(viewer)) mine.add(conversation);
        }
        mine.sort(Comparator.comparingLong(MessengerRoutes::lastActivity).reversed());
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "20"));
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) page.add(conversation(viewer, mine.get(i)));
        return page;
    }

    /** The conversation of the path's id, if the caller is one of its members; else 404. */
    private Store.Conversation mine(StubServer.Call c) {
        Store.Conversation conversation = store.conversations.get(c.pathLong("id"));
        if (conversation == null || !conversation.members.contains(c.userId())) throw new StubServer.HttpError(404, null);
        return conversation;
    }

    /** The caller's chat with exactly these members, or a new one. */
    private Object create(StubServer.Call c) {
        long viewer = c.userId();
        java.util.Set<Long> wanted = new java.util.HashSet<>();
        wanted.add(viewer);
        for (com.google.gson.JsonElement id : c.json().getAsJsonArray("member_ids")) {
            if (store.people.get(id.getAsLong()) == null) throw new StubServer.HttpError(404, null);
            wanted.add(id.getAsLong());
        }
        for (Store.Conversation conversation : store.conversations.values()) {
            if (new java.util.HashSet<>(conversation.members).equals(wanted)) return conversation(viewer, conversation);
        }
        Store.Conversation created = store.newConversation();
        created.members.addAll(wanted);
        return conversation(viewer, created);
    }

    private Object mute(StubServer.Call c) {
        Store.Conversation conversation = mine(c);
        if (Boolean.parseBoolean(c.query.get("muted"))) conversation.mutedBy.add(c.userId());
        else conversation.mutedBy.remove(c.userId());
        return conversation(c.userId(), conversation);
    }

    private Object read(StubServer.Call c) {
        mine(c).readBy.add(c.userId());
        return null;
    }

    /** Up to limit messages older than before_id (all when absent), newest first. */
    private Object messages(StubServer.Call c) {
        List<Store.Message> messages = mine(c).messages;
        String before = c.query.get("before_id");
        int end = messages.size();
        for (int i = 0; before != null && i < messages.size(); i++) if (messages.get(i).id().equals(before)) end = i;
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "50"));
        List<Object> page = new ArrayList<>();
        for (int i = end - 1; i >= Math.max(0, end - limit); i--) page.add(message(c.userId(), messages.get(i)));
        return page;
    }

    /** Stores each content (or the uploaded photo of media_guid) as a message of the caller; answers with the last one. */
    private Object send(StubServer.Call c) {
        Store.Conversation conversation = mine(c);
        com.google.gson.JsonObject body = c.json();
        List<String> contents = new ArrayList<>();
        if (body.has("contents")) for (com.google.gson.JsonElement content : body.getAsJsonArray("contents")) contents.add(content.getAsString());
        if (body.has("media_guid")) {
            String guid = body.get("media_guid").getAsString();
            if (!store.uploads.containsKey(guid)) throw new StubServer.HttpError(404, null);
            contents.add(server.gson.toJson(DataJson.map("type", "PHOTO", "id", 0, "photo", json.photo(guid), "created", DataJson.time(System.currentTimeMillis()))));
        }
        if (contents.isEmpty()) throw new StubServer.HttpError(400, null);
        Store.Message last = null;
        for (String content : contents) {
            last = store.newMessage(conversation, c.userId(), content);
            for (long member : conversation.members) {
                if (member == c.userId()) continue;
                server.socket.send(member, "/user/queue/messenger/message", message(member, last));
                if (!conversation.mutedBy.contains(member)) server.socket.send(member, "/user/queue/notification", DataJson.map("id", last.created(),
                        "type", "MESSAGE_ADDED", "objId", String.valueOf(conversation.id), "title", json.person(c.userId()).firstName, "body", ""));
            }
        }
        return message(c.userId(), last);
    }

    /** The caller is typing: the other members are told. */
    private Object typing(StubServer.Call c) {
        Store.Conversation conversation = mine(c);
        for (long member : conversation.members) {
            if (member != c.userId()) server.socket.send(member, "/user/queue/messenger/typing", DataJson.map("conversation_id", conversation.id,
                    "date", DataJson.time(System.currentTimeMillis()), "author", json.person(member, json.person(c.userId()))));
        }
        return null;
    }

    /** PersonConversationViewResponseDto: the last message (or null), every member, the viewer's muted and read state. */
    Map<String, Object> conversation(long viewer, Store.Conversation conversation) {
        List<Store.Message> messages = conversation.messages;
        return DataJson.map("conversation_id", conversation.id, "channel_id", "conversation-" + conversation.id,
                "message", messages.isEmpty() ? null : message(viewer, messages.get(messages.size() - 1)),
                "members", json.people(viewer, conversation.members), "is_muted", conversation.mutedBy.contains(viewer),
                "is_read", conversation.readBy.contains(viewer), "is_writeable", true);
    }

    /** ConversationMessageResponseDto. */
    Map<String, Object> message(long viewer, Store.Message message) {
        return DataJson.map("message_id", message.id(), "author", json.person(viewer, json.person(message.authorId())),
                "date", DataJson.time(message.created()), "content", message.content(), "conversation_id", message.conversationId());
    }
}
