/*
 * STAND-IN backend (part of the stub server, see StubServer): the /hm/messenger endpoints of the app's
 * MessengerController that the chat list reads: the signed-in user's conversations, the latest
 * message first, paged by offset/limit. Conversations and messages are kept in Store.conversations.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MessengerRoutes {
    private final Store store;
    private final DataJson json;

    private MessengerRoutes(StubServer server, DataJson json) {
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        MessengerRoutes r = new MessengerRoutes(s, json);
        s.route("GET", "/hm/messenger/conversation", r::list);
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
